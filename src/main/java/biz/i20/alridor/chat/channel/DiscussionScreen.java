/*
 * Screen for a single discussion channel that first shows a preparation view, then swaps in the
 * channel UI once a ChannelController finishes connecting. createView builds the root FrameLayout
 * that onViewCreated and later steps write into, so createView must run first. The connect Single
 * is observed on the main thread. Success builds a ChannelItemPresenter whose view replaces the
 * preparation view. Failure logs the error, shows a toast and executes a default component. Until
 * success, presenter is null, and the busy, push and activity-result hooks fall back to doing
 * nothing.
 */
package biz.i20.alridor.chat.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.channel.source.ChannelController;
import biz.i20.alridor.channel.source.ChannelConnection;
import biz.i20.alridor.channel.chat.view.ChannelItemPresenter;
import biz.i20.alridor.channel.chat.view.ChannelPostsInteractor;
import biz.i20.alridor.channel.chat.view.ChannelReadyView;
import biz.i20.alridor.feed.source.FeedSource;
import biz.i20.alridor.feed.source.PostSources;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public final class DiscussionScreen extends EntityScreen {

    /**
     * Supplies both the preparation view and the connect Single, created with this screen as its
     * owner.
     */
    private final ChannelController prepareState;

    private ViewGroup rootFrame;
    /**
     * Null until the channel data arrives and showChannel runs.
     */
    private ChannelItemPresenter presenter;

    public DiscussionScreen(PageViewModel<?, ?> obj, Component c) {
        super(obj, c);
        prepareState = new ChannelController(this);
    }

    @Override
    public boolean isBusy() {
        ChannelItemPresenter p = presenter;
        if (p == null) {
            return false;
        }
        ChannelReadyView viewHolder = p.getViewHolder();
        if (viewHolder == null) {
            return false;
        }

        return viewHolder.cancelEdit();
    }

    @Override
    public boolean handlePush(BaseNotification pushController) {
        if (!(pushController instanceof ChannelMessageAction)) {
            return false;
        }

        ChannelItemPresenter p = presenter;
        if (p == null) {
            return false;
        }

        ChannelPostsInteractor interactor = p.getInteractor();
        if (interactor == null) {
            return false;
        }

        PostSources ps = interactor.getTools();
        if (ps == null) {
            return false;
        }

        FeedSource fs = ps.getFeedSource();
        if (fs == null) {
            return false;
        }

        return  fs.isAllowed((ChannelMessageAction) pushController);
    }

    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, String referrer) {
        super.onActivityResult(requestCode, resultCode, data, referrer);

        ChannelItemPresenter p = presenter;
        if (p != null) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);

        // Shows the preparation view until the channel data arrives
        rootFrame.addView(prepareState
                .obtainView(v.getContext(), rootFrame)
                .getRoot());

        // Observed on the main thread because both callbacks touch views.
        Single<ChannelConnection> preparedData = prepareState.connect()
                .observeOn(AndroidSchedulers.mainThread());
        Disposable cs = (preparedData.subscribe(this::onChannelPrepared, this::onChannelPrepareError));
        // Hands the subscription to the base screen's connect.
        connect(cs);
    }

    private void onChannelPrepared(ChannelConnection preparedData) {
        showChannel(preparedData);
    }

    @Override
    public View createView(Context ctx, ViewGroup container) {
        FrameLayout framer = new FrameLayout(ctx);
        framer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        rootFrame = framer;
        return framer;
    }

    private void showPrepareError(Throwable e) {
        Timber.e(e);

        // Uses the current activity as the toast's context, and the exception message as its text.
        Context c = getCurrentActivity();
        Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
        // Leaves the screen by executing a default component after the failed preparation.
        executeAction(ComponentBuildersKt.createDefaultComponent());
    }

    private void showChannel(ChannelConnection preparedData) {
        // Stores the new presenter and keeps a local reference to it.
        ChannelItemPresenter p = presenter = ChannelItemPresenter.Companion
                .create(this, rootFrame, preparedData);

        // Clears the preparation view before adding the channel's root view.
        rootFrame.removeAllViews();
        rootFrame.addView(p.getViewHolder().getRoot());
    }

    private void onChannelPrepareError(Throwable e) {
        showPrepareError(e);
    }
}
