/*
 * Turns a Partner into a list row model. create fills a missing name or comment with an empty
 * string and prepares a circular logo request, and bind sends that request into the icon view and
 * sets both texts. The request is only configured in create, and loading begins when bind calls
 * into.
 */
package biz.i20.alridor.ng.engine.component.list.entity.group

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.ui.text.setTextOrGone
import biz.i20.alridor.binding.TextImageTextBinding
import biz.i20.alridor.branding.ImageFrameProvider
import biz.i20.alridor.util.AppUtils
import biz.i20.data.database.catalog.Partner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.amulyakhare.textdrawable.TextDrawable
import java.util.Locale

/** View model for the group list item */
data class ListGroupVm(
    private val name: String,
    private val comment: String,
    private val requestBuilder: RequestBuilder<Drawable>
) {

    fun bind(binding: TextImageTextBinding) {
        requestBuilder.into(binding.iconImage)
        binding.name.setTextOrGone(name)
        binding.comment.setTextOrGone(comment)
    }

    companion object {
        fun create(ctx: Context, group: Partner): ListGroupVm {
            return ListGroupVm(
                name = group.name.orEmpty(),
                comment = group.comment.orEmpty(),
                requestBuilder = buildImageRequest(ctx, group)
            )
        }

        fun buildImageRequest(ctx: Context, group: Partner): RequestBuilder<Drawable> {
            // Null when the name is null or empty, otherwise its first character upper-cased in
            // the device locale.
            val initialChar = group.name?.firstOrNull()?.toString()?.uppercase(Locale.getDefault())
            // Masking with Int.MAX_VALUE clears the sign bit so the value is never negative; for
            // example, a hash of -5 becomes 2147483643. The same link always maps to the same
            // color, and groups without a link all share one color.
            val color = AppUtils.INSTANCE.getBubbleColor((group.link ?: "").hashCode() and Int.MAX_VALUE)
            val builder = TextDrawable.builder()
            val config = builder.beginConfig()
            config.textColor(-1)
            config.bold()
            config.useFont(ResourcesCompat.getFont(ctx, ImageFrameProvider.getInstance().getFontRes(ctx)))
            config.endConfig()
            // The generated initial drawable is both the placeholder and the value passed to error(),
            // so it stays shown while the logo loads.
            val placeholder = builder.buildRound(initialChar, color)
            return Glide.with(ctx)
                .load(group.logoImageUrl)
                .apply(RequestOptions.circleCropTransform().error(placeholder).placeholder(placeholder)
                )
        }
    }
}
