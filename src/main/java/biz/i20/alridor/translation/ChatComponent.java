/*
 * Shows the chat channel that belongs to this screen's entity. createView builds a full-size
 * FrameLayout kept in chatContainer, and onViewCreated then shows a progress bar in it and
 * requests the entity's chat channels by type and id. The response is mapped to a Profile, then to
 * an EntityWrapper, and delivered on the main thread. A success builds a DiscussionScreen for the
 * channel and puts its view in place of the container's contents, while a failure is only logged.
 * createView has to run before onViewCreated, because every later step uses chatContainer.
 */
package biz.i20.alridor.translation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Broadcast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ChatComponent extends EntityScreen {
    /**
     * Builds the named ViewComponentObject that opens this screen for a Broadcast.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Null until createView runs; it is both the target of the progress bar and the parent of the
     * channel page.
     */
    private FrameLayout chatContainer;

    public ChatComponent(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);

        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    /**
     * Wraps the channel in a ViewComponentObject named "channel" and passes this component along
     * to the new DiscussionScreen.
     */
    private final DiscussionScreen createChannelPage(EntityWrapper channel) {
        ViewComponentObject object = new ViewComponentObject(channel);
        object.setName("channel");

        return new DiscussionScreen(object, this);
    }

    /**
     * Runs the page's steps in a fixed order: onCreate, then view creation against chatContainer,
     * then attaching, then onViewCreated, so the page gets onViewCreated only once its view is in
     * the container.
     */
    private final void renderChannel(EntityWrapper profile) {
        DiscussionScreen channelPage = createChannelPage(profile);
        channelPage.onCreate(null);

        ScreenActivity activity = getCurrentActivity();
        View createdView = channelPage.getOrCreateView(activity, chatContainer);

        // Clears whatever the container held before, so after a repeated fetch it still holds
        // exactly one channel page.
        chatContainer.removeAllViews();
        chatContainer.addView(createdView);

        channelPage.onViewCreated(createdView);
    }

    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        super.onViewCreated(v);

        ViewHelper.instance.showProgressBar(chatContainer);

        // The switch to the main thread comes before doOnEvent, so both the progress-bar hiding
        // and the page rendering touch views on that thread.
        Disposable disposable =
                ZalveroApiManager.Companion.getCurrent()
                        .getChatChannels(
                                getEntity().getType(),
                                getEntity().getId())
                        .map(ChannelExtractor.instance)
                        .map(new FunctionAdapter(EntityObjectMapper.instance))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEvent(
                                new BiConsumer<EntityWrapper, Throwable>() {
                                    @Override
                                    public final void accept(EntityWrapper it, Throwable error) {
                                        // This runs on success and on error, so the progress bar
                                        // does not stay visible after a failed request.
                                        ViewHelper.instance.hideProgressBarIn(chatContainer);
                                    }
                                })
                        .subscribe(
                                new ChannelConsumer(new ChannelFetchHandler(this)),
                                new ChannelConsumer(ErrorLogger.instance));

        // Registers the subscription with the base screen so it can be disposed together with the
        // component.
        addDisposable(disposable);
    }

    @Override
    public View createView(Context ctx, ViewGroup container) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        FrameLayout layout = new FrameLayout(ctx);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.chatContainer = layout;

        return chatContainer;
    }

    /**
     * Function object bound to a ChatComponent; invoke casts the success value to EntityWrapper
     * and hands it to that component's renderChannel.
     */
    private static final class ChannelFetchHandler extends FunctionReferenceImpl implements Function1 {
        ChannelFetchHandler(ChatComponent c) {
            super(1, c, ChatComponent.class, "onChannelFetch", "onChannelFetch(Lbiz/i20/data/database/object/EntityObject;)V", 0);
        }

        @Override
        public Object invoke(Object channel) {
            this.onChannelFetch((EntityWrapper) channel);
            return Unit.INSTANCE;
        }

        public final void onChannelFetch(EntityWrapper channel) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            ((ChatComponent) this.receiver).renderChannel(channel);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is not read.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ViewComponentObject create(Broadcast t) {
            Intrinsics.checkNotNullParameter(t, "t");
            ViewComponentObject object = new ViewComponentObject(t);
            object.setName("TRANSLATION_CHAT");
            return object;
        }
    }
}
