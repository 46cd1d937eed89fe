/*
 * Renders the header item by writing the comment count as text and showing or hiding a question
 * icon from an app-wide flag, both on every bind.
 */
package biz.i20.fire_android.video.comments;

import android.widget.ImageView;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.binding.CommentsFooterBinding;
import biz.i20.fire_android.adapter.BindingViewHolder;

public final class CommentsCountHeaderHolder extends BindingViewHolder<Integer, CommentsFooterBinding> {
    public CommentsCountHeaderHolder(CommentsFooterBinding binding) {
        super(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
    }

    @Override
    public void bind(Integer item) {
        super.bind(item);
        CommentsFooterBinding binding = getBinding();
        TextView textView = binding.commentsCount;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.commentsCount");
        // A null item would print as the text "null".
        textView.setText(String.valueOf(item));
        ImageView imageView = binding.question;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "binding.question");
        // Invoking the flag provider on every bind means a changed flag shows up the next time the
        // row is bound, and the result is cast to Boolean.
        ViewExtensionsKt.setVisibleOrGone(imageView, (Boolean) AppHolder.companion.getInstance().getFlagProvider().invoke());
    }
}
