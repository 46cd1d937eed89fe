package biz.i20.alridor.componentdsl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import biz.alridor.ids.R;
import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.util.ZalveroUtil;
import biz.i20.data.database.d.q.likes.Likeable;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ZalveroViewsKt {
    public static final Context getAppContext() {
        return getApp().getContext();
    }

    public static final CharSequence commentsText(Context receiver, int commentsAmount) {
        Intrinsics.checkNotNullParameter(receiver, "ctx");

        final CharSequence text;

        // Zero or a negative count shows the "post comment" prompt instead of a plural count.
        if (commentsAmount > 0) {
            text = receiver.getResources().getQuantityString(
                    R.plurals.comments,
                    commentsAmount,
                    commentsAmount
            );
        } else text = receiver.getString(R.string.post_comment);

        return text;
    }

    public static final void bindLikes(CompoundButton cb, int likes, boolean isLiked) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        // Shows no number at all when likes are zero or negative.
        cb.setText(likes > 0 ? String.valueOf(likes) : "");
        cb.setChecked(isLiked);
    }

    public static final void bindLikesWith(Likeable $receiver, CompoundButton cb) {
        Intrinsics.checkNotNullParameter($receiver, "$this$bindLikesWith");
        Intrinsics.checkNotNullParameter(cb, "cb");
        bindLikes(cb, $receiver.getLikesCount(), $receiver.isLiked());
    }

    public static final ZalveroApplication getApp() {
        return ZalveroApplication.Companion.getInstance();
    }

    /**
     * Loads the drawable resource as a bitmap through ZalveroUtil and the application context, so
     * it does not depend on the caller's context.
     */
    public static final <TranscodeType> RequestBuilder<TranscodeType> loadVector(RequestBuilder<TranscodeType> $receiver, int resourceId) {
        Intrinsics.checkNotNullParameter($receiver, "$this$loadVector");
        RequestBuilder load = $receiver.load(ZalveroUtil.Companion.getBitmap(getAppContext(), resourceId));
        Intrinsics.checkNotNullExpressionValue(load, "load(ZalveroUtil.getBitma…ppContext(), resourceId))");
        return load;
    }

    public static final RequestBuilder<Drawable> loadVector(com.bumptech.glide.RequestManager $this$loadVector, int resourceId) {
        Intrinsics.checkNotNullParameter($this$loadVector, "$this$loadVector");
        final RequestBuilder<Drawable> drawable = $this$loadVector.load(ZalveroUtil.Companion.getBitmap(getAppContext(), resourceId));
        Intrinsics.checkNotNullExpressionValue(drawable, "load(ZalveroUtil.getBitma…ppContext(), resourceId))");
        return drawable;
    }

    /**
     * Sends a synthetic ACTION_UP at (0,0) to end a touch sequence; the event time is set 100 ms
     * after the down time.
     */
    public static final void touchUp(View v) {
        Intrinsics.checkNotNullParameter(v, "$this$touchUp");
        // The obtained MotionEvent is not recycled after dispatch.
        v.dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis() + 100,
                MotionEvent.ACTION_UP, 0f, 0f, 0));

    }
}
