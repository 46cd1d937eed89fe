/*
 * Shows a collection of entities as a horizontal, snapping list of wide banners whose size comes
 * from the component's configuration. The flow built by createModelFlow feeds entities to
 * proceedDataFlowChain, which replaces the adapter contents on the main thread. createView sizes
 * the list, attaches that same adapter to it and turns a banner click into the entity's header
 * action.
 */
package biz.i20.alridor.list.footer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.collection.flow.CollectionFlow
import biz.i20.alridor.collection.flow.EntityCollection
import biz.i20.alridor.collection.rx.CollectionFlowComponent
import biz.i20.alridor.component.Component
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent
import biz.i20.alridor.binding.LineListBinding
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import app.ui.text.dpToPx
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber

class FooterComponent(obj : PageViewModel<*, *>, parent : Component?) : CollectionFlowComponent(obj,parent) {

    private val items = ItemAdapter<WideBannerItem>()


    /**
     * Completes once the items are set, and the hop to the main thread keeps the adapter update
     * off background threads. An empty list clears all banners.
     */
    override fun proceedDataFlowChain(entities: List<EntityWrapper>): Completable {
        return Single.just(entities)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer {
                   items.set(entities.map { WideBannerItem(it) })
                }).ignoreElement()
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        val binding: LineListBinding =  DataBindingUtil.inflate(ctx.inflaterFrom(), LayoutIds.component_footer_wide_banner, group, false)
        binding.setModel(this)
        val componentObject = componentObject

        val height = componentObject.getFloat("height")
        var ratio = componentObject.getFloat("ratio")

        Timber.d("FooterComponent height=$height and ratio=$ratio")
        // When both are missing or zero, the list falls back to a fixed default ratio, so the
        // branch below always has a size rule to apply.
        if ((height == null || height == 0f) && (ratio == null || ratio == 0f)) {
            ratio = 6.84f
            Timber.e("FooterComponent has no dimensions. Ratio set to default=6.84")
        }

        val params = binding.list.layoutParams as ConstraintLayout.LayoutParams
        // A nonzero height wins over ratio: height 48.7 gives dpToPx(48), because toInt drops the
        // fraction. Otherwise a height of 0 with a dimension ratio lets ConstraintLayout derive
        // the height from the width, so ratio 2.5 becomes "2.5".
        if (height != null && height != 0f) {
            params.height = dpToPx(height.toInt())
            params.dimensionRatio = null
        } else if (ratio != null) {
            params.height = 0
            params.dimensionRatio = ratio.toString()
        }
        // Snapping makes each fling settle on a single banner.
        PagerSnapHelper().apply {
            attachToRecyclerView(binding.list)
        }
        val fa = FastAdapter.with(items).apply {
            onClickListener = { _, _, item: WideBannerItem, _ ->
                val action = item.entity.header;
                if (action != null) {
                    // Inside a ScreenComponent the header action gets IS_FROM_MENU set before it
                    // runs. Returning true marks the click as handled even when the entity has no
                    // header.
                    if (parent is ScreenComponent) {
                        action.put("IS_FROM_MENU", true)
                    }
                    executeAction(action)
                }
                true
            }
        }
        binding.list.adapter = fa

        if (parent !is ScreenComponent){
            binding.root.setBackgroundColor(Color.WHITE)
        }

        return binding.root
    }

    override fun createModelFlow(): EntityCollection {
        return CollectionFlow.createDefault(this,null,null,null,null,null)
    }

}
