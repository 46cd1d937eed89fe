/*
 * Shows a refreshable list of current broadcasts and opens the one tapped. The screen reads a
 * playlist id or sub-URL from its ViewComponentObject and turns it into a feed request.
 * CurrentEventsInteractor combines that request with zalvero events, and each resulting
 * CurrentEventState becomes a list row. createView must run before onViewCreated, because it
 * assigns the binding that onViewCreated fills with the adapter and divider. onViewCreated
 * subscribes to the interactor and starts the first load, and later loads come from refresh.
 * refreshingState and loadingState are what the bound layout reads.
 */
package biz.i20.alridor.currentevents;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.navigation.screens.BroadcastScreen;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.activity.ActHostActivity;
import biz.i20.alridor.currentevent.model.CurrentEventState;
import biz.i20.alridor.currentevent.ui.CurrentEventItem;
import biz.i20.alridor.currentevent.ui.CurrentEventViewModel;
import biz.i20.alridor.core.view.component.scenes.ScenesFragment;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.binding.RefreshableListBinding;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.fire_android.adapter.BaseAdapter;
import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.repository2.ContentRemoteRepository;
import biz.i20.fire_android.feed.model.FeedPage;
import biz.i20.fire_android.model.StreamItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.tracking.TrackingKt;

public final class CurrentEventsScreen extends ViewComponentBase {

  /**
   * Builds the ViewComponentObject for this screen, using the same parameter keys that
   * currentPlaylistId and currentPlaylistSubUrl read back.
   */
  public static final RequestFactory Companion = new RequestFactory(null);

  /**
   * Set by the subscriber to whether a successful load returned an empty list, and cleared by
   * refresh.
   */
  private final ObservableBoolean loadingState = new ObservableBoolean();
  /**
   * True from the start of a load until a Result arrives, whether it succeeded or failed.
   */
  private final ObservableBoolean refreshingState = new ObservableBoolean();
  /**
   * Backing item list for the FastAdapter; showData replaces its whole contents.
   */
  private final ItemAdapter<BaseAdapter<?, ?>> adapterSubject = new ItemAdapter<>();

  private RefreshableListBinding binding;
  /**
   * Used only to parse each feed item's JSON into a StreamItem.
   */
  private final Gson gson;

  /**
   * Built in the constructor, so the playlist parameters are read once, when the screen is
   * created.
   */
  private final CurrentEventsInteractor interactor;

  public CurrentEventsScreen(ViewComponentObject obj, Component parent) {
    super(obj, parent);
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.serializeNulls();
    this.gson = gsonBuilder.create();
    this.interactor = createInteractor();
  }

  private final CurrentEventsInteractor createInteractor() {
    ContentRemoteRepository repository = new ContentRemoteRepository();
    Integer playlistId = currentPlaylistId();
    String playlistSubUrl = currentPlaylistSubUrl();
    Single<FeedPage> request;
    // A playlist id takes precedence over a sub-URL; with neither, Single.never() means no load
    // ever completes and the refreshing indicator stays on.
    if (playlistId != null) {
     request = repository.fetchContentsCount(playlistId.intValue(), 1000,0);
    } else  if (playlistSubUrl != null) {
      request = repository.searchContents(playlistSubUrl, 1000,0);
    } else {
      request = Single.never();
    }
    // The request Single is built once above and the lambda only maps it, so every refresh reuses
    // that same request.
    return new CurrentEventsInteractor(
            () -> request.map(new Function<FeedPage, List<StreamItem>>() {
                  @Override
                  public List<StreamItem> apply(FeedPage it) {
                    Iterable<JsonObject> items = it.getFeedItems();
                    ArrayList<StreamItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

                    // Items are converted in order: an item whose meta holds a reference_entity
                    // object is parsed from that object instead, and an item without meta is
                    // parsed as it is.
                    for (JsonObject item : items) {
                      JsonObject json = item.getAsJsonObject("meta");
                      if (json != null) {
                        // a referenced entity replaces the item itself
                        JsonObject possible = json.getAsJsonObject("reference_entity");
                        if (possible != null) {
                          item = possible;
                        }
                      }
                      list.add(CurrentEventsScreen.this.getGson().fromJson(item, StreamItem.class));
                    }
                    return list;
                  }
                }));
  }

  private final Integer currentPlaylistId() {
    ViewComponentObject componentObject = this.getViewComponentObject();
    // A null result makes createInteractor fall back to the sub-URL parameter.
    return componentObject.getInteger("PARAM_CURRENT_PLAYLIST_ID");
  }

  private final String currentPlaylistSubUrl() {
    ViewComponentObject componentObject = this.getViewComponentObject();
    // A null result here, with no playlist id either, leaves the screen with a request that never
    // emits.
    return componentObject.getString("PARAM_CURRENT_PLAYLIST_SUB_URL");
  }

  /**
   * Opens an act in order of preference: a scenes view when it has a table of contents, a
   * full-screen broadcast when it is live, and the act player otherwise.
   */
  private final void openEvent(CurrentEventState state) {
    // App type sent to the broadcast screen when no matched event is available.
    int appType = 0;
    StreamItem act = state.getAct();
    StreamItem.StreamMeta meta = act.getMeta();
    ActionViewModel action;
    if (meta != null) {
      Collection tableOfContents = meta.getTableOfContents();
      // An act with a non-empty table of contents always opens scenes, even when it is live, and
      // the method returns early.
      if (tableOfContents != null && !tableOfContents.isEmpty()) {
        action = NavigationActions.createActionWithDefaults(NavigationActions.instance, ScenesFragment.companion.createArguments(act), act.getTitle(), null, 4, null);
        this.executeAction(action);
        return;
      }
    }

    // Live acts open the broadcast screen: a live act 42 whose matched event has version 3 gets
    // createArguments(42, 3), and one without a match gets createArguments(42, 0).
    if (act.isLive()) {
      CurrentEventVm e = state.getCurrentEvent();
      if (e != null) {
        BaseViewModel base = e.getEvent();
        if (base != null) {
          // appType stays 0 unless a matching zalvero event supplies its version.
          appType = base.getVersion();
        }
      }

      int id = act.getId();
      action = NavigationActions.instance.templateAction(BroadcastScreen.FACTORY.createArguments(id, appType), "", "content_fullscreen");
    } else {
      // Acts that are not live go to the act host with the act's player info.
      action = NavigationActions.instance.templateAction(ActHostActivity.companion.fromPart(act.createPlayerInfo()), "", "content_fullscreen");
    }

    this.executeAction(action);
  }

  public final void refresh() {
    // Shows the refresh indicator and clears the empty flag before the new load; the subscriber
    // sets both again when the Result arrives.
    this.refreshingState.setValue(true);
    this.loadingState.setValue(false);
    this.interactor.refresh();
  }

  public final void showData(List<CurrentEventState> data) {
    Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));

    for (CurrentEventState state : data) {
      // Rows without a matched zalvero event use the plain view model, and matched rows get the
      // richer item.
      items.add(state.getCurrentEvent() == null ? new CurrentEventViewModel(state) : new CurrentEventItem(state, this.getDisposables()));
    }

    // Replaces every previous item, so a shorter list drops old rows.
    this.adapterSubject.set((List) items);
  }

  @Override
  public void onViewCreated(View v) {
    super.onViewCreated(v);
    Context context = v.getContext();
    // binding is assigned in createView, so this depends on createView having run first.
    RecyclerView recyclerView = binding.list;
    FastAdapter fastAdapter = FastAdapter.Companion.with(this.adapterSubject);
    // Both row types carry their CurrentEventState, which is unwrapped here before opening; a
    // click on any other item type opens nothing.
    fastAdapter.setOnClickListener(new Function4<View, IAdapter<BaseAdapter<?, ?>>, BaseAdapter<?, ?>, Integer, Boolean>() {
      @Override
      public Boolean invoke(View view, IAdapter<BaseAdapter<?, ?>> adapter, BaseAdapter<?, ?> item, Integer position) {
        CurrentEventState state = null;
        if (item instanceof CurrentEventItem) {
          state = ((CurrentEventItem)item).getCurrentEvent();
        } else if (item instanceof CurrentEventViewModel) {
          state = ((CurrentEventViewModel)item).getCurrentEvent();
        }

        if (state != null) {
          CurrentEventsScreen.this.openEvent(state);
        }

        // Returning true marks the click as handled whether or not an event was opened.
        return true;
      }
    });

    recyclerView.setAdapter(fastAdapter);

    // 1 is DividerItemDecoration's vertical orientation, so a divider is drawn between rows.
    DividerItemDecoration decoration = new DividerItemDecoration(context, 1);
    Drawable divider = ContextCompat.getDrawable(context, DrawableIds.divider_16dp);
    // Stops with an exception if the divider drawable cannot be resolved.
    Objects.requireNonNull(divider);
    decoration.setDrawable(divider);
    binding.list.addItemDecoration(decoration);
    // Shows the indicator for the first load before subscribing.
    refreshingState.setValue(true);
    // Results are delivered on the main thread because they change bound state and the adapter.
    Disposable disposable = this.interactor.observeEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result<List<CurrentEventState>>>() {
      @Override
      public final void accept(Result<List<CurrentEventState>> result) {
        CurrentEventsScreen.this.getRefreshingState().setValue(false);
        if (result.isSuccess()) {
          List list = (List)result.getValue();
          Objects.requireNonNull(list);
          CurrentEventsScreen.this.getLoadingState().setValue(list.isEmpty());
          CurrentEventsScreen.this.showData(list);
        } else {
          Dialogs d = Dialogs.INSTANCE;
          Context context = v.getContext();
          d.createMessageResDialog(context, StringIds.server_error).show();
        }
      }
    });
    TrackingKt.track(disposable, this);
    // Starts the first load after subscribing; the BehaviorSubject would also replay this signal
    // to a later subscriber.
    this.interactor.refresh();
  }

  @Override
  public View createView(Context ctx, ViewGroup p) {
    ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.view_current_events, p, false);
    binding = (RefreshableListBinding)dataBinding;
    // The layout binds to this screen and reads its state getters.
    binding.setViewModel(this);
    return binding.getRoot();
  }

  public final ObservableBoolean getLoadingState() {
    return this.loadingState;
  }

  public final Gson getGson() {
    return this.gson;
  }

  public final ObservableBoolean getRefreshingState() {
    return this.refreshingState;
  }

  public static final class RequestFactory {
    private RequestFactory() {
    }

    public final ViewComponentObject playlistIdRequest(int playlistId) {
      ViewComponentObject request = new ViewComponentObject(null, 1, null);
      // The type and the parameter key set below must match what the screen reads back when it is
      // created.
      request.setType("CURRENT_EVENTS");
      request.putParam("PARAM_CURRENT_PLAYLIST_ID", playlistId);
      return request;
    }

    public final ViewComponentObject playlistSubUrlRequest(String playlistSubUrl) {
      ViewComponentObject request = new ViewComponentObject(null, 1, null);
      request.setType("CURRENT_EVENTS");
      request.putParam("PARAM_CURRENT_PLAYLIST_SUB_URL", playlistSubUrl);
      return request;
    }

    public RequestFactory(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
