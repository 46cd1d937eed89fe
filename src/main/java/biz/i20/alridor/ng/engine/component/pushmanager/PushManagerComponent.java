/*
 * List screen of scheduled pushes, loaded page by page from the remote API with limit and offset.
 * Its lifecycle callbacks report to the shared ChannelUpdater, and onDestroy unregisters it. The
 * toolbar add button waits for the first channel list from ChannelUpdater behind a progress bar,
 * then opens item creation; signed-out users are sent to authentication instead. A result intent
 * from Companion carrying a positive EXTRA_JUST_CREATED_PUSH id makes the list refresh.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import media.types.OrganizationKey;
import media.types.TypeMatcher;
import android.content.Intent;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.channel.list.ChannelUpdater;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.flow.PagedEntityCollection;
import biz.i20.alridor.entitysource.RemoteApiGenerator;
import biz.i20.alridor.filter.paging.limit.LimitOffset;
import biz.i20.alridor.filter.paging.limit.LimitOffsetPagedSource;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

public final class PushManagerComponent extends ListComponent {
  public static final Companion Companion = new Companion(null);

  public PushManagerComponent(ViewComponentObject obj, Component parent) {
    super(obj, parent);
  }

  @Override
  protected EntityCollection createModelFlow() {
    // Loads one page of pushes from the remote API
    final class PageLoader extends Lambda<Single<List<? extends EntityWrapper>>>
        implements Function1<LimitOffset, Single<List<? extends EntityWrapper>>> {
      PageLoader() {
        super(1);
      }

      @Override
      public final Single<List<? extends EntityWrapper>> invoke(LimitOffset limitOffset) {
        // Each page becomes a relative URL, e.g. limit 20 and offset 40 give
        // pushes?limit=20&offset=40.
        String url = PushManagerComponent.this.pushesUrl(limitOffset.getLimit(), limitOffset.getOffset());
        // Only the loader's first emission is used; firstOrError makes the Single fail if the
        // stream ends with nothing.
        Single<List<? extends EntityWrapper>> single =
            (Single) new RemoteApiGenerator(url, null, "push", 2, null).load(Unit.INSTANCE).take(1L).firstOrError();
        return single;
      }
    }
    // PageLoader is handed to LimitOffsetPagedSource as its page function, and the source's status
    // is overridden with an OrganizationKey for push.
    return PagedEntityCollection.Factory.create$default(PagedEntityCollection.Companion,
        this, null, new LimitOffsetPagedSource((Function1) new PageLoader()) {
          @Override
          public boolean isLoading() {
            return true;
          }

          @Override
          public TypeMatcher getStatus() {
            return new OrganizationKey("push");
          }
        }, 2, null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data, String originSource) {
    super.onActivityResult(requestCode, resultCode, data, originSource);
    // A null intent or a missing extra yields -1, and 0 is ignored too; only a positive id, e.g.
    // 17, triggers a refresh.
    if ((data != null ? data.getIntExtra("EXTRA_JUST_CREATED_PUSH", -1) : -1) > 0) {
      refresh();
    }
  }

  @Override
  public List<ActionItem> buildToolbarActions() {
    // Bound reference to onAddClick on the given component; invoke runs it and returns Unit.
    final class AddClickAction extends FunctionReferenceImpl implements Function0 {
      AddClickAction(PushManagerComponent component) {
        super(0, component, PushManagerComponent.class, "onAddClick", "onAddClick()V", 0);
      }

      @Override
      public Object invoke() {
        performClick();
        return Unit.INSTANCE;
      }

      public final void performClick() {
        ((PushManagerComponent) receiver).onAddClick();
      }
    }
    // The add button, drawn with ic_add, comes after whatever actions the base list component
    // supplies.
    return CollectionsKt.plus(super.buildToolbarActions(), ActionItem.Companion.create(DrawableIds.ic_add,
        new AddClickAction(this)));
  }

  @Override
  protected String getEmptyMessage() {
    return getString(StringIds.component_push_manager_gap);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs after the base teardown, removing this component from the shared ChannelUpdater.
    ChannelUpdater.instance.unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    ChannelUpdater.instance.onResumed(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    ChannelUpdater.instance.onRestarted(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    ChannelUpdater.instance.onRestarted(this);
  }

  public final String pushesUrl(int limit, int offset) {
    return "pushes?limit=" + limit + "&offset=" + offset;
  }

  public final void onAddClick() {
    // Signed-in users go on to item creation; others get a message and the auth screen.
    if (UserManager.FACTORY.get().isLoggedIn()) {
      ViewHelper.INSTANCE.showActivityProgressBar();
      // Takes only the first channel list; an error becomes an empty list so the consumer still
      // runs, and the progress bar is hidden once the Single ends or is disposed.
      Single single =
          ChannelUpdater.instance.registerSubscriber(this)
              .firstOrError()
              .onErrorReturn(EmptyListOnError.INSTANCE)
              .observeOn(AndroidSchedulers.mainThread())
              .doFinally(HideProgressAction.INSTANCE);
      Consumer<List<? extends Channel>> consumer =
          new Consumer<List<? extends Channel>>() {
            @Override
            public final void accept(List<? extends Channel> channels) {
              // The channel list itself is unused; its arrival only signals that item creation may
              // open.
              PushManagerComponent.this.executeAction(NavigationActions.createItemAction$default(
                  NavigationActions.instance, null, 1, null));
            }
          };
      Disposable disposable = single.subscribe(consumer, new FunctionConsumer(ErrorLogFunction.INSTANCE));
      // Keeps the subscription with the component's other disposables.
      addDisposable(disposable);
      // The refresh comes after subscribing, so the subscriber is in place before any list it
      // triggers.
      ChannelUpdater.instance.refresh();
    } else {
      showDebugRes(StringIds.component_push_manager_you_must_auth);
      executeAction(NavigationActions.instance.authAction());
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * onActivityResult refreshes the list only when this id is above 0.
     */
    public final Intent buildResultIntent(int id) {
      Intent putExtra = new Intent().putExtra("EXTRA_JUST_CREATED_PUSH", id);
      return putExtra;
    }
  }
}
