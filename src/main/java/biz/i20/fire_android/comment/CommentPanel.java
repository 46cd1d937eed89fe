/*
 * Builds and runs the comment panel for one act. The constructor creates an ActCommentInteractor
 * keyed by panelId, an optional CommentTimer sharing that interactor, and an empty submit listener
 * list. createView inflates or reuses a CommentViewHolder and wires three handlers. Typing stores
 * the text in the interactor and forwards it; focus changes update the timer, the send icon and
 * the outer listener; a send click builds a CommentModel from the stored text and the timer time
 * for every submit listener. clearInput and the send pause take effect only after createView has
 * set the holder.
 */
package biz.i20.fire_android.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.tracking.Trackable;
import biz.i20.fire_android.ui.TextChangedWatcher;
import biz.i20.fire_android.repository2.UserRepositoryImpl;
import biz.i20.fire_android.user.session.UserPrefs;
import biz.i20.fire_android.display.DisplayConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Act comment panel. */
public final class CommentPanel {

    private final int panelId;
    /**
     * When false there is no timer, and submitted models carry a null time.
     */
    private final boolean showTimer;
    private final Trackable rxTrackable;
    private final Function1<CharSequence, Unit> onCommentTextChange;
    private final Function1<Boolean, Unit> onOuterFocusChange;
    private final Config config;
    private final CommentTimer timer;
    private final ActCommentInteractor interactor;
    private final List<Function1<CommentModel, Unit>> listeners;
    private CommentViewHolder commentView;

    public CommentPanel(int panelId, boolean showTimer, Trackable rxTrackable, Function1<? super CharSequence, Unit> onCommentTextChangeListener, Function1<? super Boolean, Unit> onOuterFocusChangeListener, Config config) {
        Intrinsics.checkNotNullParameter(rxTrackable, "rxTrackable");
        Intrinsics.checkNotNullParameter(onCommentTextChangeListener, "onCommentTextChangeListener");
        Intrinsics.checkNotNullParameter(onOuterFocusChangeListener, "onOuterFocusChangeListener");
        Intrinsics.checkNotNullParameter(config, "config");

        this.panelId = panelId;
        this.showTimer = showTimer;
        this.rxTrackable = rxTrackable;
        this.onCommentTextChange = (Function1<CharSequence, Unit>) onCommentTextChangeListener;
        this.onOuterFocusChange = (Function1<Boolean, Unit>) onOuterFocusChangeListener;
        this.config = config;

        // init
        ActCommentInteractor interactor = new ActCommentInteractor(panelId, new UserRepositoryImpl(), new UserPrefs());
        this.interactor = interactor;
        // The timer shares the interactor, so its blank-text check sees the same draft as the send
        // button.
        timer = showTimer ? new CommentTimer(interactor) : null;
        listeners = new ArrayList<>();
    }

    // defaults: timer shown, no-op text and focus listeners
    public CommentPanel(int panelId, boolean showTimer, Trackable rxTrackable, Function1 onCommentTextChangeListener, Function1 onOuterFocusChangeListener, Config config, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument constructor: mask bit 2 forces showTimer to true, bit 8 swaps in
        // the no-op text listener and bit 0x10 the no-op focus listener; the other arguments pass
        // through unchanged.
        this(panelId, (mask & 2) != 0 ? true : showTimer, rxTrackable,
                (mask & 8) != 0 ? EmptyTextListener.INSTANCE : onCommentTextChangeListener,
                (mask & 0x10) != 0 ? EmptyFocusListener.INSTANCE : onOuterFocusChangeListener, config);
    }

    private void bindListeners(final CommentViewHolder vh, final ActCommentInteractor commentInteractor) {
        vh.getCommentInput().setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus freezes the timer's position; losing focus with a blank draft releases
            // it.
            CommentTimer timer = CommentPanel.this.getTimer();

            if (timer != null) {
                timer.onFocusChanged(hasFocus);
            }

            // The send icon shows while the input is focused, and at all times when checkEnabled
            // holds.
            vh.updateSendIcon(hasFocus || checkEnabled());

            CommentPanel.this.getFocusChangeListener().invoke(hasFocus);
        });

        vh.getCommentInput().addTextChangedListener(new TextChangedWatcher(new Function1<CharSequence, Unit>() {
            @Override
            public Unit invoke(final CharSequence s) {
                Intrinsics.checkNotNullParameter(s, "it");
                commentInteractor.setText(s);
                CommentPanel.this.getTextChangeListener().invoke(s);
                return Unit.INSTANCE;
            }
        }));

        vh.getSendBtn().setOnClickListener(v -> {
            final CharSequence text = commentInteractor.getText();

            // The frozen position wins over the live one; without a timer the time is null.
            final Long time = getTimer() != null ? getTimer().getTime() : null;
            CommentModel model = new CommentModel(text, time);
            // Listeners run in the order they were added, and a null or blank text is still
            // delivered to them.
            for (Function1<CommentModel, Unit> listener : listeners) {
                listener.invoke(model);
            }

            // The button is paused on every click, even when the text is blank.
            disableSendTemporarily();
            // the input is cleared only when something was typed
            if (text != null && !StringsKt.isBlank(text)) {
                clearInput();
            }
        });
    }

    private boolean checkEnabled() {
        // True only when the config asks for a permanent send button and the DisplayConfig feature
        // is off.
        return config.getAlwaysSendButton() && !DisplayConfig.INSTANCE.isFeatureEnabled();
    }

    private void disableSendTemporarily() {
        final CommentViewHolder view = commentView;
        if (view != null) {
            // The 3 is passed to the holder, which forwards it to ViewUtil as the duration.
            view.disableSendButtonTemporarily(3L);
        }
    }

    public final boolean addSubmitListener(Function1<? super CommentModel, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are allowed, so a listener added twice receives each model twice.
        return listeners.add((Function1<CommentModel, Unit>) listener);
    }

    public final void clearInput() {
        CommentViewHolder view = commentView;
        if (view != null) {
            final EditText et = view.getCommentInput();
            if (et != null) {
                et.setText(null);
                // A focused input loses focus here, so its focus handler runs with false.
                et.clearFocus();
            }
        }
    }

    public final CommentTimer getTimer() {
        return timer;
    }

    public final ActCommentInteractor getInteractor() {
        return interactor;
    }

    public final Function1<CharSequence, Unit> getTextChangeListener() {
        return onCommentTextChange;
    }

    public final Function1<Boolean, Unit> getFocusChangeListener() {
        return onOuterFocusChange;
    }

    public final CommentViewHolder getViewHolder() {
        return commentView;
    }

    public final void setCommentTime(long position) {
        final CommentTimer timer = this.timer;
        // Ignored when the panel has no timer.
        if (timer != null) {
            timer.setCommentTime(position);
        }
    }

    public final View createView(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        CommentViewHolder commentView = this.commentView;
        // A holder from an earlier call is kept, so repeated calls return the same root view; the
        // listeners are bound on every call.
        if (commentView == null) {
            commentView = CommentViewHolder.Companion.create(ctx, parent);
        }
        this.commentView = commentView;

        bindListeners(commentView, interactor);
        return commentView.getRoot();
    }

}
