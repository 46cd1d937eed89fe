/*
 * Shows a list of users grouped under letter dividers, with loading and empty states, inside the
 * view given to bindView. bindView sends each emitted user list to setData. setData builds the
 * rows off the main thread with createItems and hands them back to showResults. Search-start
 * events switch the view to its loading state. Every Rx subscription goes to the wrapped Trackable
 * through connect. The static accessors let the nested callback classes reach private members.
 */
package biz.i20.alridor.relchips;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.Trackable;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.selection2.UserSelectionModel;
import biz.i20.alridor.ui.divider.AlphabeticDividerItem;
import biz.i20.alridor.user.picker.item.UserPickerItem;
import biz.i20.alridor.user.picker.item.UserSelectionItemVm;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class GroupedListPresenter implements Trackable {

     /**
      * Receives every subscription; all Trackable methods below pass straight through to it.
      */
     private final Trackable rxTrackable;

     private final UserSelectionModel interactor;
     /**
      * When false, only users that are already selected are listed and the ready button is hidden.
      */
     private final boolean readyEnabled;

     private final Function0<Unit> onReadyClick;

     /**
      * Backing rows; bindView attaches it to the RecyclerView and showResults replaces its content
      * by diffing.
      */
     private final com.mikepenz.fastadapter.adapters.ItemAdapter<ListItem<?, ?>> adapter;

     /**
      * Null until the first setData call; afterwards it holds only the subscription of the latest
      * rebuild.
      */
     private Disposable itemsDisposable;

     /**
      * Root view stored by bindView; showLoading and showResults read views through it, so neither
      * may run before bindView.
      */
     private View v;

    public GroupedListPresenter( Trackable rxTrackable,  UserSelectionModel interactor, boolean readyEnabled,  Function0<Unit> onReadyClick) {
        Intrinsics.checkNotNullParameter(rxTrackable, "rxTrackable");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(onReadyClick, "onReadyClick");


        this.rxTrackable = rxTrackable;
        this.interactor = interactor;
        this.readyEnabled = readyEnabled;
        this.onReadyClick = onReadyClick;
        this.adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
     }

     public static final List buildItems( GroupedListPresenter presenter, List data) {
        return presenter.createItems(data);
     }

     public static final UserSelectionModel getInteractor( GroupedListPresenter presenter) {
        return presenter.interactor;
     }

     public static final Function0 getOnReadyClick( GroupedListPresenter presenter) {
        return presenter.onReadyClick;
     }

     public static final boolean isReadyEnabled( GroupedListPresenter presenter) {
        return presenter.readyEnabled;
     }

     public static final void showLoadingState( GroupedListPresenter presenter) {
        presenter.showLoading();
     }

     public static final void showItemsState( GroupedListPresenter presenter, List items) {
        presenter.showResults(items);
     }

     /**
      * Turns users into rows. It drops blank names, then drops unselected users unless
      * readyEnabled is set, sorts by name, and puts a letter divider before each run of names with
      * the same first character. Example: Bob, Ann, Al give [A, Al, Ann, B, Bob]. Called on a
      * computation thread from setData.
      */
     private List createItems(List data) {
        Sequence filteredSequence = CollectionsKt.asSequence((Iterable)data);
        // Must come before the charAt(0) grouping below, which would throw on an empty name.
        filteredSequence = SequencesKt.filter(filteredSequence, NonBlankNameFilter.INSTANCE);
        filteredSequence = SequencesKt.filter(filteredSequence, new Function1<UserSelectionItemVm, Boolean>() {
           public final Boolean invoke(UserSelectionItemVm it) {
              // Reads the interactor's selected ids at the moment the rows are built.
              return GroupedListPresenter.this.readyEnabled || GroupedListPresenter.this.interactor.getSelectedIds().contains(it.getUser().getId());
           }
        });
        Sequence sortedSequence = SequencesKt.sortedWith(filteredSequence, new NameComparator());
        // Group the sorted items by the first letter of the user's name; each group is headed by a divider.
        Map itemsMap = new LinkedHashMap();
        Iterator sortedIterator = sortedSequence.iterator();

        while(sortedIterator.hasNext()) {
           Object element = sortedIterator.next();
           // The key is case-sensitive, so "Bob" and "bob" land under separate dividers B and b.
           Character key = ((UserSelectionItemVm)element).getUser().getName().charAt(0);
           Object existing = itemsMap.get(key);
           List group;
           if(existing == null) {
              group = new ArrayList();
              itemsMap.put(key, group);
           } else {
              group = (List)existing;
           }

           group.add(element);
        }

        Iterable keys = itemsMap.keySet();
        Collection items = new ArrayList();
        Iterator keyIterator = keys.iterator();

        while(keyIterator.hasNext()) {
           char letter = ((Character)keyIterator.next()).charValue();
           AlphabeticDividerItem divider = new AlphabeticDividerItem(String.valueOf(letter));
           // getValue cannot miss here because every key comes from the map itself.
           Iterable groupItems = (Iterable)((List)MapsKt.getValue(itemsMap, Character.valueOf(letter)));
           // Presized to the number of users in this group.
           Collection pickerItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
           Iterator groupIterator = groupItems.iterator();

           while(groupIterator.hasNext()) {
              Object groupItem = groupIterator.next();
              UserSelectionItemVm it = (UserSelectionItemVm)groupItem;
              UserPickerItem pickerItem = new UserPickerItem(it, this.interactor);
              pickerItems.add(pickerItem);
           }

           // The divider comes first, then that group's rows.
           items.add(divider);
           CollectionsKt.addAll(items, pickerItems);
        }

        return (List<ListItem<?, ?>>)items;
     }

     private void showLoading() {
        // Loading state: only the progress bar is visible.
        MaterialProgressBar progressBar = (MaterialProgressBar)this.v.findViewById(ViewIds.pg);
        Intrinsics.checkNotNullExpressionValue(progressBar, "v.pg");
        ViewExtensionsKt.setVisibleOrGone(progressBar, true);
        TextView gap = (TextView)this.v.findViewById(ViewIds.gap);
        Intrinsics.checkNotNullExpressionValue(gap, "v.gap");
        ViewExtensionsKt.setVisibleOrGone(gap, false);
        RecyclerView list = (RecyclerView)this.v.findViewById(ViewIds.list);
        Intrinsics.checkNotNullExpressionValue(list, "v.list");
        ViewExtensionsKt.setVisibleOrGone(list, false);
     }

     private void showResults(List<ListItem<?, ?>> results) {
        MaterialProgressBar progressBar = (MaterialProgressBar)this.v.findViewById(ViewIds.pg);
        Intrinsics.checkNotNullExpressionValue(progressBar, "v.pg");
        ViewExtensionsKt.setVisibleOrGone(progressBar, false);
        TextView gap = (TextView)this.v.findViewById(ViewIds.gap);
        Intrinsics.checkNotNullExpressionValue(gap, "v.gap");
        // The gap view is the empty state and shows only when there are no rows; the list shows
        // only when there are rows.
        ViewExtensionsKt.setVisibleOrGone(gap, results.isEmpty());
        RecyclerView list = (RecyclerView)this.v.findViewById(ViewIds.list);
        Intrinsics.checkNotNullExpressionValue(list, "v.list");
        ViewExtensionsKt.setVisibleOrGone(list, results.isEmpty() ^ true);
        // Diffs the new rows against the adapter's current ones, so only changed items are
        // rebound.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.adapter, results);
     }

     public Map<String, Disposable> getSubscriptions() {
        return this.rxTrackable.getSubscriptions();
     }

     public final void bindView( View root) {
        Intrinsics.checkNotNullParameter(root, "root");


       // Stored before any subscription, so later emissions can reach the views through v.
       this.v = root;
       RecyclerView list = (RecyclerView)root.findViewById(ViewIds.list);
       Intrinsics.checkNotNullExpressionValue(list, "v.list");
       // FastAdapter wraps the item adapter; the rows given to showResults appear in this list.
       list.setAdapter((RecyclerView.Adapter)com.mikepenz.fastadapter.FastAdapter.Companion.with(this.adapter));
       // Each emitted user list reaches setData on the main thread; errors are only logged by
       // ChipErrorLogger.
       Observable observable = this.interactor.observeUsers().observeOn(AndroidSchedulers.mainThread());
       final class SetDataFunction extends FunctionReferenceImpl implements Function1 {

          public Object invoke(Object users) {
             setData((List)users);
             return Unit.INSTANCE;
          }

          public final void setData(List users) {
             Intrinsics.checkNotNullParameter(users, "users");
             ((GroupedListPresenter)this.receiver).setData(users);
          }

          SetDataFunction( GroupedListPresenter presenter) {
             super(1, presenter, GroupedListPresenter.class, "setData", "setData(Ljava/util/List;)V", 0);
          }
       }

       Function1 onData = new SetDataFunction(this);
       Disposable disposable = observable.subscribe(new FunctionConsumer(onData), new FunctionConsumer(ChipErrorLogger.INSTANCE));
       this.connect(disposable);
       // A search start switches to the loading state, which lasts until showResults runs for the
       // next rows.
       observable = this.interactor.getSearcher().onSearchStarted().observeOn(AndroidSchedulers.mainThread());
       Consumer<Unit> onSearchStarted = new Consumer<Unit>() {
          public final void accept(Unit it) {
             GroupedListPresenter.showLoadingState(GroupedListPresenter.this);
          }
       };
       disposable = observable.subscribe(onSearchStarted, new FunctionConsumer(SearchErrorLogger.INSTANCE));
       this.connect(disposable);
       Button readyButton = (Button)root.findViewById(ViewIds.ready);
       readyButton.setOnClickListener(new View.OnClickListener() {
          public final void onClick(View it)  {
             GroupedListPresenter.getOnReadyClick(GroupedListPresenter.this).invoke();
          }
       });
       // Looked up again for the visibility call; this is the same button as above.
       readyButton = (Button)root.findViewById(ViewIds.ready);
       Intrinsics.checkNotNullExpressionValue(readyButton, "v.ready");
       ViewExtensionsKt.setVisibleOrGone(readyButton, this.readyEnabled);
       MaterialProgressBar progressBar = (MaterialProgressBar)root.findViewById(ViewIds.pg);
       Intrinsics.checkNotNullExpressionValue(progressBar, "v.pg");
       // Tints the progress bar with the theme's loader color.
       progressBar.setProgressTintList(ColorStateList.valueOf(ThemeManager.Companion.getInstance().getColor(ThemeManager.ColorType.LOADER_COLOR)));
     }

     public CompositeDisposable getDisposables() {
        return this.rxTrackable.getDisposables();
     }

     public Disposable connect( Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return this.rxTrackable.connect(disposable);
     }

     public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return this.rxTrackable.replaceTagged(subscriptionTag, disposable);
     }

     public Disposable addDisposable( Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return this.rxTrackable.addDisposable(disposable);
     }

     public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.rxTrackable.disposeTag(subscriptionTag);
     }

    /**
     * Each call builds rows from one data snapshot and adds its own subscription; a newer call
     * cancels the rebuild of an older one.
     */
    public final void setData( List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        final class CreateItemsFunction extends FunctionReferenceImpl implements Function1 {

            public Object invoke(Object users) {
                return createItems((List)users);
            }

            public final List createItems(List users) {
                Intrinsics.checkNotNullParameter(users, "users");
                return GroupedListPresenter.buildItems((GroupedListPresenter)this.receiver, users);
            }

            CreateItemsFunction( GroupedListPresenter presenter) {
                super(1, presenter, GroupedListPresenter.class, "createItems", "createItems(Ljava/util/List;)Ljava/util/List;", 0);
            }
        }

        Function1 mapper = new CreateItemsFunction(this);
        Single single;
        Disposable disposable;
        Consumer onItems;

        final class SetItemsFunction extends FunctionReferenceImpl implements Function1 {

            public Object invoke(Object items) {
                setItems((List)items);
                return Unit.INSTANCE;
            }

            public final void setItems(List items) {
                Intrinsics.checkNotNullParameter(items, "items");
                GroupedListPresenter.showItemsState((GroupedListPresenter)this.receiver, items);
            }

            SetItemsFunction( GroupedListPresenter presenter) {
                super(1, presenter, GroupedListPresenter.class, "setItems", "setItems(Ljava/util/List;)V", 0);
            }
        }

        // Single.just holds this data, createItems runs on a computation thread, and the rows
        // arrive on the main thread. The caller must not change data while the build runs.
        single = Single.just(data).subscribeOn(Schedulers.computation())
                .map(new FunctionMapper(mapper)).observeOn(AndroidSchedulers.mainThread());
        onItems = new FunctionConsumer(new SetItemsFunction(this));
        // The old subscription is disposed before the new one starts; on the first call the field
        // is null and nothing is disposed.
        if (this.itemsDisposable != null) {
            this.itemsDisposable.dispose();
        }
        // Build errors are only logged, so the view keeps whatever state it had.
        disposable = single.subscribe(onItems, new FunctionConsumer(ItemsErrorLogger.INSTANCE));
        this.itemsDisposable = disposable;
        // The subscription is also handed to the Trackable through connect, besides being kept in
        // itemsDisposable.
        this.connect(disposable);
    }
}
