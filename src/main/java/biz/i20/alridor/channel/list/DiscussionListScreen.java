/*
 * List screen for channels (discussions). Its model flow loads channel entities from the shared
 * ChannelUpdater, and its lifecycle hooks tell that updater when the list becomes visible or
 * hidden. onViewCreated adds a new-chat top bar icon when the session navigator enables it, then
 * triggers a refresh. Refresh signals force ChannelUpdater to reload, and a "discussionIsUpdated"
 * event refreshes it. Starting a new chat checks a project rule and then login, lets the user pick
 * someone, and navigates to a channel with that entity.
 */
package biz.i20.alridor.channel.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.education.ItemDividerFactory;
import biz.i20.alridor.eventtext.UserPickerList;
import biz.i20.alridor.people.display.SessionNavigator;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import media.types.OrganizationKey;
import media.types.TypeMatcher;
import app.tracking.TrackingKt;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

public final class DiscussionListScreen extends ListComponent {
    /**
     * Session navigator read once at construction; it decides whether the new-chat icon is added.
     */
    private final SessionNavigator menuAdapter;
    /**
     * True until the first onStart, so only later starts report onRestarted to ChannelUpdater.
     */
    private boolean isFirstResume;

    /**
     * Static bridges that the inner handler classes use to reach this screen's private methods.
     */
    public static final void onNewChatClick(DiscussionListScreen screen)
    {
        screen.startNewChat();
    }

    public static final void onUserSelected(DiscussionListScreen screen, EntityWrapper entity)
    {
        screen.onSelectedUserForNewChat(entity);
    }

    private final void startNewChat()
    {
        AccessInteractor access = AccessInteractor.Companion.getInstance();

        // In the "fmsh" project, a user with unsent transactions and without the required role
        // sees an error instead of the picker. All three conditions must hold for the error.
        if (AppUtils.isCurrentProject("fmsh") && access.hasNotSentTransactions() && !access.hasRequiredRole()) {
            this.showError(R.string.component_chat_only_verified_users_can_write_first);
        } else {
            // Regular flow
            UserManager userManager = UserManager.FACTORY.getInstance();

            // Logged-in users get the picker, and the return below skips the auth action. Anyone
            // else falls through to executeAction(authAction).
            if (userManager.isLoggedIn()) {
                // The picker result is observed on the main thread because the handler runs
                // navigation actions. A Maybe that completes with no value calls neither consumer,
                // so nothing navigates.
                Maybe selection = pickEntity(UserPickerList.FACTORY.channelUserPicker(), null).observeOn(AndroidSchedulers.mainThread());

                // Function reference to onSelectedUserForNewChat; since that method is private,
                // the call goes through the static onUserSelected bridge.
                class UserSelectedHandler extends FunctionReferenceImpl implements Function1 {
                    UserSelectedHandler(DiscussionListScreen screen) {
                        super(1, screen, DiscussionListScreen.class, "onSelectedUserForNewChat", "onSelectedUserForNewChat(Lbiz/i20/data/database/object/EntityObject;)V", 0);
                    }

                    @Override
                    public Object invoke(Object entity) {
                        this.onSelected((EntityWrapper) entity);
                        return Unit.INSTANCE;
                    }

                    public final void onSelected(EntityWrapper user) {
                        DiscussionListScreen.onUserSelected((DiscussionListScreen) this.receiver, user);
                    }
                }

                UserSelectedHandler handler = new UserSelectedHandler(this);
                // Both Kotlin functions are wrapped in ConsumerAdapter to fit Rx's subscribe;
                // picker errors are only logged.
                Disposable disposable = selection.subscribe(new ConsumerAdapter(handler), new ConsumerAdapter(ErrorLogReference.INSTANCE));
                TrackingKt.track(disposable, this);
                return;
            }

            executeAction(NavigationActions.instance.authAction());
        }
    }

    /**
     * Runs two actions in order: the default component action, then navigation to the channel for
     * the selected entity.
     */
    private final void onSelectedUserForNewChat(EntityWrapper entity) {
        executeAction(ComponentBuildersKt.createDefaultComponent());
        executeAction(NavigationActions.instance.channelAction(entity));
    }

    @Override
    public Observable<Unit> createRefreshSignal()
    {
        // Each refresh tick from the base signal also forces ChannelUpdater to reload; if the base
        // signal is null, this returns null.
        Observable signal = super.createRefreshSignal();
        return signal != null ? signal.doOnNext(ChannelUpdateConsumer.INSTANCE) : null;
    }

    @Override
    public boolean handlePush(BaseNotification pushController) {
        // Claims only ChannelMessageAction pushes and returns false for every other notification.
        return pushController instanceof ChannelMessageAction;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters after the base teardown, so the updater no longer holds this screen.
        ChannelUpdater.instance.unregister(this);
    }

    @Override
    public List<RecyclerView.ItemDecoration> createItemDecorations(Context ctx, List<EntityWrapper> entities) {
        return CollectionsKt.listOf(ItemDividerFactory.INSTANCE.createDefaultDivider(ctx));
    }

    @Override
    public void dispatchEvent(Event eventObject) {
        String eventType = eventObject.getEventType();
        // The hash check comes before equals, and equals makes the match exact. Only
        // "discussionIsUpdated" refreshes the updater; every other event goes to the base class.
        if (eventType.hashCode() == 274709737 && eventType.equals("discussionIsUpdated")) {
            ChannelUpdater.instance.refresh();
        } else {
            super.dispatchEvent(eventObject);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports to the updater that this list is visible again.
        ChannelUpdater.instance.onResumed(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Paused lists count as hidden; the next onResume marks them visible again.
        ChannelUpdater.instance.onRestarted(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The first start after construction is skipped; each later start reports onRestarted,
        // just as onPause does.
        if (this.isFirstResume) {
            this.isFirstResume = false;
        } else {
            ChannelUpdater.instance.onRestarted(this);
        }

    }

    @Override
    public void onViewCreated(View v)
    {
        super.onViewCreated(v);
        // The icon is added only when the navigator enables the user list button and the presenter
        // has a top bar.
        if (this.menuAdapter.isUserListButtonEnabled()) {
            TopBarComponent topBar = this.findPresenter().getTopBar();

            if (topBar != null) {
                final class NewChatAction extends Lambda implements Function0 {
                    NewChatAction() {
                        super(0);
                    }

                    public final void openNewChat() {
                        onNewChatClick(DiscussionListScreen.this);
                    }

                    @Override
                    public Object invoke() {
                        openNewChat();
                        return Unit.INSTANCE;
                    }
                }

                // Tapping the icon runs startNewChat through the static onNewChatClick bridge.
                topBar.addActionIcon(R.drawable.ic_new_chat, new NewChatAction(), null);
            }
        }

        // Refreshes each time the view is created, whether or not the icon was added.
        ChannelUpdater.instance.refresh();
    }

    @Override
    protected CollectionFlow createModelFlow() {
        CollectionFlow.Factory flowFactory = CollectionFlow.factory;

        // Generator for "channel" entities: registering this screen with ChannelUpdater yields
        // channel lists, which EntityListMapper turns into entity lists. isLoading always reports
        // true.
        EntityGenerator entityGenerator = new EntityGenerator() {

            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            public TypeMatcher getStatus() {
                return new OrganizationKey("channel");
            }

            @Override
            public Observable<List<EntityWrapper>> load(Unit params) {
                Observable channels = ChannelUpdater.instance.registerSubscriber(DiscussionListScreen.this).map(EntityListMapper.INSTANCE);
                return channels;
            }
        };

        // Only the generator is supplied. Mask 58 (binary 111010) sets bits 1, 3, 4 and 5, the
        // positions of the null arguments after this, so those parameters keep their defaults.
        return CollectionFlow.Factory.createDefault(flowFactory, this, null, entityGenerator, null, null, null, 58, null);
    }

    public DiscussionListScreen(ViewComponentObject obj, Component parent)
    {
        super(obj, parent);
        this.isFirstResume = true;
        this.menuAdapter = SessionNavigator.Companion.getCurrent();
    }
}
