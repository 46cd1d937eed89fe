/*
 * Adapts a Kotlin two-argument function to MaterialRatingBar's rating-change listener, passing the
 * bar and new rating straight through.
 */
package biz.i20.alridor.poll.choice;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.jetbrains.annotations.NotNull;

final class RatingChangeAdapter implements MaterialRatingBar.OnRatingChangeListener {
    private final Function2 listener;

    RatingChangeAdapter(@NotNull Function2 listener) {
        this.listener = listener;
    }

    public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        // The function's return value is only null-checked and then dropped; PollRatingBlock's
        // function returns Unit.INSTANCE.
        Intrinsics.checkExpressionValueIsNotNull(this.listener.invoke(ratingBar, rating), "invoke(...)");
    }
}
