/*
 * Runs a RecyclerView list made of three stacked FastAdapter sections (headers, items and
 * footers), each filled from lists held in this controller. Every change is written to a stored
 * list and then pushed to its section with a diffing set. The footer section holds the special
 * rows (progress, load more, empty data and connection error), and each of these must be
 * registered through its setter before it can be shown. getAdapter builds the combined adapter
 * once and wires synopsis row events so that deletions come back through onItemDeleted.
 * setFilterActive swaps the shown lists for empty ones without touching the stored ones.
 */
package biz.i20.alridor.itemlist;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import timber.log.Timber;
import app.errors.ApiError;
import app.errors.ResponseWrapper;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.result.Result;
import biz.alridor.synopsis.items.SynopsisClickHandler;
import biz.alridor.synopsis.items.SynopsisInfoItem;
import biz.alridor.synopsis.items.SynopsisProvider;
import biz.alridor.synopsis.items.SynopsisWithPreviewItem;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.video.model.Video;

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListController {
   private final ItemAdapter<ListItem<?, ?>> itemsAdapter;
   private final ItemAdapter<ListItem<?, ?>> headerAdapter;
   private final ItemAdapter<ListItem<?, ?>> footerAdapter;
   private final Component component;
   /**
    * allHeaders, allFooters and allItems are the stored lists that all changes write to. headers,
    * footers and items are what the sections show: normally the same list objects, but fresh empty
    * lists while a filter is active.
    */
   private final List<ListItem<?, ?>> allHeaders;
   private List<ListItem<?, ?>> headers;
   private final List<ListItem<?, ?>> allFooters;
   private List<ListItem<?, ?>> footers;
   private final List<ListItem<?, ?>> allItems;
   private List<ListItem<?, ?>> items;
   /**
    * Built on the first getAdapter call and reused after that.
    */
   private FastAdapter<ListItem<?, ?>> adapter;
   /**
    * Special footer rows; each must be set before its matching visibility setter is called, or
    * updateSpecialItem throws.
    */
   private ListItem<?, ?> connectionErrorItem;
   private ListItem<?, ?> emptyDataItem;
   private ListItem<?, ?> loadMoreItem;
   private ListItem<?, ?> progressItem;

   public ItemListController(Component component) {
      this.component = component;
      this.itemsAdapter = new ItemAdapter<>();
      this.headerAdapter = new ItemAdapter<>();
      this.footerAdapter = new ItemAdapter<>();
      // The chained assignment makes each shown list the same object as its stored list, so writes
      // to the stored list appear on the next refresh.
      this.headers = this.allHeaders = new ArrayList<>();
      this.footers = this.allFooters = new ArrayList<>();
      this.items = this.allItems = new ArrayList<>();
   }

   /**
    * Removes every occurrence of the item from allFooters and adds it back at the end if visible,
    * so toggling it on moves it to the last position and never duplicates it. A null item means
    * its setter was never called, and this throws a RuntimeException naming the row.
    */
   private final void updateSpecialItem(boolean visible, ListItem<?, ?> item, String name) {
      if(item != null) {
         this.allFooters.removeAll(CollectionsKt.listOf(item));
         if(visible) {
            this.allFooters.add(item);
         }

         // The refresh pushes footers, not allFooters, so while a filter is active the change is
         // stored but not shown.
         this.refreshFooter();
      } else {
         StringBuilder message = new StringBuilder();
         message.append("You should define ");
         message.append(name);
         message.append(" item!");
         RuntimeException exception = new RuntimeException(message.toString());
         throw exception;
      }
   }

   private final void refreshAll() {
      this.refreshHeader();
      this.refreshFooter();
      this.refreshItems();
   }

   private final void refreshFooter() {
      FastAdapterDiffUtil.INSTANCE.set(this.footerAdapter, this.footers);
   }

   private final void refreshHeader() {
      // Sorting changes allHeaders; with no filter active, that is the same list the header
      // section shows.
      this.sortHeaders();
      FastAdapterDiffUtil.INSTANCE.set(this.headerAdapter, this.headers);
   }

   private final void refreshItems() {
      FastAdapterDiffUtil.INSTANCE.set(this.itemsAdapter, this.items);
   }

   public final void addItems(List<? extends ListItem<?, ?>> items) {
      this.allItems.addAll(items);
      this.refreshItems();
   }

   public final void showProgress(boolean visible) {
      this.setProgressVisible(visible);
   }

   public final FastAdapter<ListItem<?, ?>> getAdapter() {
      if(this.adapter == null) {
         // Section order is header, items, footer, so every header row appears before every item
         // and every footer after them.
         FastAdapter fastAdapter = FastAdapter.Companion.with((java.util.List) CollectionsKt.listOf(new ItemAdapter[]{this.headerAdapter, this.itemsAdapter, this.footerAdapter}));

         // Reference to onItemDeleted, handed to the click handler as a callback
         final class OnItemDeletedReference extends FunctionReferenceImpl implements Function1 {
            OnItemDeletedReference(ItemListController controller) {
               super(1, controller, ItemListController.class, "onItemDeleted", "onItemDeleted(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object invoke(Object uuid) {
               this.onItemDeleted((String) uuid);
               return Unit.INSTANCE;
            }

            public final void onItemDeleted(String uuid) {
               ((ItemListController) this.receiver).onItemDeleted(uuid);
            }
         }

         // The synopsis event hook is given onItemDeleted as a callback that takes a uuid string.
         fastAdapter.addEventHook(new SynopsisClickHandler(this.component.getCurrentActivity(), new OnItemDeletedReference(this)));
         this.adapter = fastAdapter;
      }

      FastAdapter<ListItem<?, ?>> result = this.adapter;
      // This check cannot fail, because the field was filled just above when it was null.
      Intrinsics.checkNotNull(result);
      return result;
   }

   /**
    * Counts only the rows in the item section, not headers or footers; while a filter is active
    * this is zero.
    */
   public final int getItemCount() {
      return this.itemsAdapter.getAdapterItemCount();
   }

   /**
    * Always refreshes the items and hides progress first. With no error info, no ApiError, or a
    * non-zero code, the empty row is hidden and load more is shown. A code of 0 shows the empty
    * row and hides the connection error only when the item section is empty. For example, code 0
    * with 5 items leaves the footers as they were.
    */
   public final void updateFromModel(Result<?> model) {
      this.refreshItems();
      this.showProgress(false);
      Timber.e(model.getThrowable());
      ResponseWrapper errorInfo = model.getErrorInfo();
      if(errorInfo == null) {
         this.setEmptyDataVisible(false);
         this.setLoadMoreVisible(true);
      } else {
         ApiError error = errorInfo.getError();
         if(error == null) {
            this.setEmptyDataVisible(false);
            this.setLoadMoreVisible(true);
         } else if(error.getCode() == 0) {
            if(this.getItemCount() == 0) {
               this.setEmptyDataVisible(true);
               this.setConnectionErrorVisible(false);
            }
         } else {
            this.setEmptyDataVisible(false);
            this.setLoadMoreVisible(true);
         }

      }
   }

   public final void onItemDeleted(String uuid) {
      // Looks for the first stored SynopsisProvider whose synopsis uuid equals the given one;
      // found ends as null when nothing matches.
      Iterator iterator = CollectionsKt.filterIsInstance(this.allItems, SynopsisProvider.class).iterator();

      Object found;
      while(true) {
         if(iterator.hasNext()) {
            found = iterator.next();
            if(!Intrinsics.areEqual(((SynopsisProvider)found).getSynopsis().getUuid(), uuid)) {
               continue;
            }
            break;
         }

         found = null;
         break;
      }

      SynopsisProvider provider = (SynopsisProvider)found;
      // A null match, or a match that is not a ListItem, removes nothing, but the items are
      // refreshed in either case.
      if(provider instanceof ListItem) {
         this.allItems.remove(provider);
      }

      this.refreshItems();
   }

   public final void clearItems() {
      this.allItems.clear();
      this.refreshItems();
   }

   public final void setConnectionErrorItem(ListItem<?, ?> item) {
      this.connectionErrorItem = item;
   }

   public final void setEmptyDataItem(ListItem<?, ?> item) {
      this.emptyDataItem = item;
   }

   /**
    * When active, the shown lists become fresh empty lists, so all three sections clear. When
    * inactive, they point back to the stored lists, which kept every change made in the meantime.
    */
   public final void setFilterActive(boolean active) {
      if(active) {
         this.headers = new ArrayList<>();
         this.footers = new ArrayList<>();
         this.items = new ArrayList<>();
         this.refreshAll();
      } else {
         this.headers = this.allHeaders;
         this.footers = this.allFooters;
         this.items = this.allItems;
      }

      this.refreshAll();
   }

   public final void setLoadMoreItem(ListItem<?, ?> item) {
      this.loadMoreItem = item;
   }

   public final void setOnItemClickListener(Function1<? super ListItem<?, ?>, Unit> listener) {
      // Each call wraps the listener again and replaces any earlier click listener; it also builds
      // the adapter if it does not exist yet.
      this.getAdapter().setOnClickListener(new ItemClickWrapper(listener));
   }

   public final void setProgressItem(ListItem<?, ?> item) {
      this.progressItem = item;
   }

   public final void setConnectionErrorVisible(boolean visible) {
      this.updateSpecialItem(visible, this.connectionErrorItem, "connectionErrorItem");
   }

   public final void setEmptyDataVisible(boolean visible) {
      this.updateSpecialItem(visible, this.emptyDataItem, "emptyDataInfo");
   }

   public final void setLoadMoreVisible(boolean visible) {
      this.updateSpecialItem(visible, this.loadMoreItem, "loadMore");
   }

   public final void setProgressVisible(boolean visible) {
      this.updateSpecialItem(visible, this.progressItem, "progress");
   }

   /**
    * Keeps at most one SynopsisInfoItem among the headers: existing ones are removed before the
    * new one is added, then the headers are sorted and shown. A null video throws at checkNotNull.
    */
   public final void addSynopsis(Video synopsis) {
      Intrinsics.checkNotNull(synopsis);
      SynopsisInfoItem infoItem = new SynopsisInfoItem(this.component, synopsis);
      this.allHeaders.removeAll(CollectionsKt.filterIsInstance(this.allHeaders, SynopsisInfoItem.class));
      this.allHeaders.add(infoItem);
      this.refreshHeader();
   }

   public final void sortHeaders() {
      CollectionsKt.sortWith(this.allHeaders, ItemOrderComparator.INSTANCE);
   }

   /**
    * Replaces the first stored preview item whose model equals the given video with a new item
    * built from that video, at the same position. If nothing matches, the new item is dropped and
    * only a refresh takes place.
    */
   public final void updateSynopsis(Video synopsis) {
      List<SynopsisWithPreviewItem> previewItems = new ArrayList<>();
      Iterator<ListItem<?, ?>> iterator = this.allItems.iterator();

      while(iterator.hasNext()) {
         ListItem<?, ?> item = iterator.next();
         SynopsisWithPreviewItem previewItem = item instanceof SynopsisWithPreviewItem?(SynopsisWithPreviewItem)item:null;
         if(previewItem != null) {
            previewItems.add(previewItem);
         }
      }

      SynopsisWithPreviewItem oldItem = null;
      for(SynopsisWithPreviewItem previewItem : previewItems) {
         if(Intrinsics.areEqual(previewItem.getModel(), synopsis)) {
            oldItem = previewItem;
            break;
         }
      }

      SynopsisWithPreviewItem newItem = new SynopsisWithPreviewItem(this.component, synopsis);
      if(oldItem != null) {
         List<ListItem<?, ?>> allItems = this.allItems;
         allItems.set(allItems.indexOf(oldItem), newItem);
      }

      this.refreshItems();
   }
}
