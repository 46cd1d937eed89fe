/*
 * Wraps the inflated comment layout: it finds the input and the send button, picks the button
 * background and idle icon from the DisplayConfig feature flag, and dims the button while it is
 * disabled. CommentPanel reads the input and the button through the getters and calls
 * updateSendIcon and disableSendButtonTemporarily. The nested factory does the inflation.
 */
package biz.i20.fire_android.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import app.util.AppUtils;
import app.core.ui.util.ViewUtil;
import biz.talretix.fire_android.R;
import biz.i20.fire_android.display.DisplayConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fire view holder for label panel.
 */
public final class CommentViewHolder {
    public static final CommentViewHolderFactory Companion = new CommentViewHolderFactory(null);
    private final EditText commentInput;
    private final ImageButton sendBtn;
    private final View root;

    public CommentViewHolder(View root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        // The layout must contain views with the ids comment and send; the next line fails if the
        // send button is missing.
        this.commentInput = (EditText) root.findViewById(R.id.comment);
        this.sendBtn = (ImageButton) root.findViewById(R.id.send);
        this.sendBtn.setBackgroundResource(DisplayConfig.INSTANCE.isFeatureEnabled() ? R.drawable.feeleer_fire_comment_bg_replacer : R.drawable.fire_btn_gradient);
        // The idle icon is shown until focus changes.
        updateSendIcon(false);
    }

    public final io.reactivex.disposables.Disposable disableSendButtonTemporarily(long duration) {
        ImageButton imageButton = this.sendBtn;
        Intrinsics.checkNotNullExpressionValue(imageButton, "sendBtn");
        // The button dims at once; the alpha returns to 1 only when the disable observable emits.
        imageButton.setAlpha(0.3f);
        // The duration is narrowed to int for ViewUtil; results are observed on the main thread
        // because the handler changes the view.
        io.reactivex.Observable observableObserveOn = ViewUtil.instance.disableViewFor(this.sendBtn, (int) duration).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.functions.Consumer<View> onEnabled = new io.reactivex.functions.Consumer<View>() {
            @Override
            public final void accept(View view) {
                ImageButton imageButton2 = CommentViewHolder.this.getSendBtn();
                Intrinsics.checkNotNullExpressionValue(imageButton2, "sendBtn");
                imageButton2.setAlpha(1.0f);
            }
        };
        // Errors go to Timber through ErrorLogger, which FunctionConsumer adapts to an RxJava
        // Consumer.
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        Object errorConsumer = errorLogger;
        if (errorLogger != null) {
            errorConsumer = new FunctionConsumer(errorLogger);
        }
        io.reactivex.disposables.Disposable disposableSubscribe = observableObserveOn.subscribe(onEnabled, (io.reactivex.functions.Consumer) errorConsumer);
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "ViewUtil.disableViewForA… 1f\n        }, Timber::e)");
        // Disposing the returned handle cancels the pending restore of the alpha.
        return disposableSubscribe;
    }

    public final EditText getCommentInput() {
        return this.commentInput;
    }

    public final View getRoot() {
        return this.root;
    }

    public final ImageButton getSendBtn() {
        return this.sendBtn;
    }

    public final void setSendEnabled(boolean enabled) {
        ImageButton imageButton = this.sendBtn;
        Intrinsics.checkNotNullExpressionValue(imageButton, "sendBtn");
        imageButton.setEnabled(enabled);
        ImageButton imageButton2 = this.sendBtn;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "sendBtn");
        // The alpha follows the enabled state, using the same 0.3 dim as the temporary disable.
        imageButton2.setAlpha(enabled ? 1.0f : 0.3f);
    }

    public final void updateSendIcon(boolean checked) {
        // checked selects the send icon; otherwise the DisplayConfig feature picks between the two
        // idle icons.
        int i = checked ? R.drawable.ic_fire_send : DisplayConfig.INSTANCE.isFeatureEnabled() ? R.drawable.feeleer_fire_comment_replacer : R.drawable.fire_ic_fire;
        ImageButton imageButton = this.sendBtn;
        AppUtils appUtils = AppUtils.instance;
        View view = this.root;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        imageButton.setImageBitmap(appUtils.loadBitmap(context, i));
    }

    public static final class CommentViewHolderFactory {
        private CommentViewHolderFactory() {
        }

        public CommentViewHolderFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CommentViewHolder create(Context ctx, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            // attachToRoot is false, so the parent only supplies layout params and the caller must
            // add the root view itself.
            View view = LayoutInflater.from(ctx).inflate(R.layout.comment_componentt, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "root");
            return new CommentViewHolder(view);
        }
    }
}
