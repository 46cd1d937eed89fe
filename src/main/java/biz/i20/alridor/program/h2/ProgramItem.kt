/*
 * Shows one program entry as a list card. The view model is derived from the entity once, when the
 * item is constructed. inflateView creates the item_program binding, and bindData copies the
 * model's name, place, dates, arrow flag and colour into that binding.
 */
package biz.i20.alridor.program.h2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.R
import biz.i20.alridor.binding.ItemProgramBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.cardholder.CardViewHolder
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.d.q.event.EventItem

class ProgramItem(obj: PageViewModel<*, *>, component: Component?) : BaseListItem(obj, component) {

    /**
     * This is built once per item and reused on every bind, so later rebinds do not recompute it
     * from the entity.
     */
    private val info = ListProgramVm.FACTORY.fromProgram(EventItem(entity), component)

    override fun bindData(ctx: Context, parentHolder: CardViewHolder, bundle: Bundle?, initial: Boolean) {
        super.bindData(ctx, parentHolder, bundle, initial)

        // The cast throws if the holder was not inflated by inflateView below.
        val b = parentHolder.binding as ItemProgramBinding

        b.setHeader(this)

        ProgramBadges.instance.loadBadge(entity.id, b.badge)

        b.arrow.setVisibleOrGone(info.isNeedToShowArrow)
        b.place.setTextOrGone(info.placeName)
        b.date.setTextOrGone(info.dates)
        b.event.text = info.name

        // tint the leading date icon with the program colour
        b.date.compoundDrawables.getOrNull(0)?.let { drawable ->
            DrawableCompat.setTint(drawable, info.programColor)
        }


    }

    override fun inflateView(context: Context, viewGroup: ViewGroup?): View {

        // attachToRoot is false, so the view is not added to viewGroup here and is left for the
        // list to attach; viewGroup is still passed.
        val binding = DataBindingUtil.inflate<ItemProgramBinding>(context.inflaterFrom(), R.layout.item_program, viewGroup, false)

        return binding.root
    }

}
