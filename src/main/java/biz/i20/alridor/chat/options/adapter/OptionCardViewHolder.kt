/*
 * Binds an OptionModel's action item onto a single button: its title with a line limit, a tinted
 * icon above the text, the click action, the enabled state, and text and background colours taken
 * from resources. bind runs the text and icon steps first, then wires the click listener, enabled
 * flags and colour state lists. The icon is tinted with the same colour resource the button text
 * uses, so the icon and label match.
 */
package biz.i20.alridor.chat.options.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import biz.alridor.ids.DimenRes
import biz.i20.alridor.menu.actions.ActionItem
import biz.i20.alridor.adapter.BindingViewHolder
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.binding.ButtonBinding

class OptionCardViewHolder(
    binding: ButtonBinding
) : BindingViewHolder<OptionModel, ButtonBinding>(binding) {
    override fun bind(model: OptionModel) {
        super.bind(model)
        val context = binding.getContext()
        val actionItem = model.option
        bindText(actionItem)
        bindIcon(context, actionItem)
        val actionButton = binding.actionButton
        // The listener reads model.option when clicked, from the model captured in this bind call,
        // so binding a new model replaces it with one for that model.
        actionButton.setOnClickListener {
            model.option.action()
        }
        // Both flags follow isEnabled, so a disabled item ignores clicks and the colour state
        // lists set below can style its disabled look.
        actionButton.isClickable = actionItem.isEnabled
        actionButton.isEnabled = actionItem.isEnabled

        actionButton.setTextColor(
            ContextCompat.getColorStateList(
                context,
                actionItem.textColor
            )
        )
        actionButton.backgroundTintList = ContextCompat.getColorStateList(
            context,
            actionItem.backgroundColor
        )
    }


    private fun bindIcon(context: Context, actionItem: ActionItem) {
        val iconSize =
            context.resources.getDimensionPixelSize(
                DimenRes.option_item_icon_size
            )
        val drawable = ContextCompat.getDrawable(context, actionItem.iconRes)
        // SRC_IN keeps the icon's shape and fills it with one resolved colour, so the icon does
        // not switch colour with the button's state the way the text does.
        drawable?.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    context,
                    actionItem.textColor
                ),
                PorterDuff.Mode.SRC_IN
            )

        // Drawing into an iconSize square bitmap fixes the icon size whatever the drawable's own
        // size; if getDrawable returns null, icon stays null and the button shows no icon.
        val bitmap = drawable?.toBitmap(width = iconSize, height = iconSize)
        val icon = bitmap?.let {
            BitmapDrawable(context.resources, it)
        }
        binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            icon,
            null, null
        )
    }

    private fun bindText(actionItem: ActionItem) {
        val s = actionItem.title
        val text = s.trim()
        // Splitting on single spaces counts empty pieces: " Share " trims to "Share" and gives 1,
        // so one line; "Save  file" gives ["Save", "", "file"], which is 3, so up to two lines.
        val wordCount = text.split(" ").size
        // A single word stays on one line, longer titles may wrap to two.
        binding.actionButton.apply {
            this.text = text
            maxLines = if (wordCount == 1) 1 else 2
        }
    }

}
