/*
 * Shows a hashtag search screen: a search field above a list that has a "most popular" title
 * followed by the server's popular hashtags. createView binds the layout with this object as its
 * view model, joins the title adapter and the tag adapter into one FastAdapter, and starts
 * loadHashtags. loadHashtags fetches the popular list, unwraps the response data, adds a '#'
 * prefix to each tag, and fills both adapters on the main thread, while three ObservableBoolean
 * flags control what the layout shows. Tapping a tag and submitting the field both lead to the
 * same replace-from-text navigation.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.hashtag.tag.TagItem;
import biz.i20.alridor.state.TitleItem;
import biz.i20.alridor.binding.SearchBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.video.data.content.Hashtag;
import biz.i20.data.database.model.ConfigModel;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

public final class HashtagSearchFragment extends ViewComponentBase
{
   /**
    * Shared entry point for building the screen model that opens this component; see
    * Factory.createContent.
    */
   public static final HashtagSearchFragment.Factory FACTORY = new HashtagSearchFragment.Factory();
   /**
    * setSearching(true) sets this true when a load starts, and the success path sets it true
    * again; the error path does not reset it.
    */
   private ObservableBoolean loadingAdapter;
   private SearchBinding binding;
   private final com.mikepenz.fastadapter.adapters.ItemAdapter<TagItem> hashtagAdapter;
   private final com.mikepenz.fastadapter.adapters.ItemAdapter<TitleItem> popularAdapter;
   /**
    * setSearching(true) clears this whenever a load begins.
    */
   private ObservableBoolean resultsAdapter;
   /**
    * True while the popular-list request is running; it is cleared both in doOnSuccess and in the
    * error handler.
    */
   private ObservableBoolean suggestionsAdapter;

   public HashtagSearchFragment(PageViewModel<?, ?> obj, Component parent) {
      super(obj, parent);
      this.suggestionsAdapter = new ObservableBoolean();
      this.resultsAdapter = new ObservableBoolean();
      this.loadingAdapter = new ObservableBoolean();
      this.popularAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
      this.hashtagAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
   }

   private final void searchHashtags(String query) {
      this.executeAction(NavigationActions.instance.replaceFromText(query));
   }

   /**
    * Starting a search hides any earlier results first; stopping a search only lowers the loading
    * flag and leaves the results flag as it was.
    */
   private final void setSearching(boolean searching) {
      if(searching) {
         this.resultsAdapter.set(false);
      }

      this.loadingAdapter.set(searching);
   }

   /**
    * Tapping a tag reuses the text search path, so a tag and the same text typed by hand lead to
    * the same navigation.
    */
   private final void selectHashtag(TagItem item) {
      this.searchHashtags(((Hashtag)item.getModel()).getTag());
   }

   /**
    * Reads the field when called; binding is assigned in createView, so this works only after the
    * view has been created.
    */
   public final void searchFromInput() {
      EditText search = this.binding.search;
      this.searchHashtags(search.getText().toString());
   }

   public final void loadHashtags() {
      this.suggestionsAdapter.set(true);
      this.setSearching(true);
      io.reactivex.Single<ListResponse<Hashtag>> request = ProtobrainClient.Companion.getInstance().getMostPopularHashtags();

      // Map takes the list out of the ListResponse, flatMapObservable emits the hashtags one at a
      // time, doOnNext adds the prefix in place, and toList gathers them back, so the subscriber
      // gets a single list in server order. For example, data [rock, #pop] arrives as [#rock,
      // #pop].
      Disposable disposable = request.map(new ResultMapper(ResultDataAccessor.DATA_PROPERTY)).flatMapObservable(HashtagFlattener.INSTANCE).doOnNext(HashtagPrefixer.INSTANCE).toList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<List<Hashtag>>() {
         @Override
         public final void accept(List<Hashtag> data) {
            HashtagSearchFragment.this.getSuggestionsAdapter().set(false);
         }
      }).subscribe(new Consumer<List<Hashtag>>() {
         @Override
         public final void accept(List<Hashtag> data) {
            // An empty result clears the title as well as the tags, so no heading is shown without
            // tags under it.
            if(data.isEmpty()) {
               HashtagSearchFragment.this.popularAdapter.clear();
               HashtagSearchFragment.this.hashtagAdapter.clear();
            } else {
               com.mikepenz.fastadapter.diff.FastAdapterDiffUtil diffUtil = com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE;
               // set replaces the whole content of the adapter, so a second load still leaves
               // exactly one title row.
               diffUtil.set(HashtagSearchFragment.this.popularAdapter, CollectionsKt.listOf(new TitleItem(HashtagSearchFragment.this.getString(R.string.most_popular))));
               com.mikepenz.fastadapter.adapters.ItemAdapter<TagItem> tagAdapter = HashtagSearchFragment.this.hashtagAdapter;
               // The list is sized to the data; collectionSizeOrDefault uses 10 only when its
               // argument is not a Collection.
               List<TagItem> tagItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));

               for(Hashtag hashtag : data) {
                  tagItems.add(new TagItem(hashtag));
               }

               diffUtil.set(tagAdapter, tagItems);
            }

            // loadingAdapter is what shows the list (see SearchFragmentBinding), so it stays true
            // once data arrives; the progress is suggestionsAdapter, cleared in doOnSuccess.
            HashtagSearchFragment.this.getLoadingAdapter().set(true);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            timber.log.Timber.e(error);
            // On failure the progress flag is cleared, the adapters keep whatever they showed
            // before, and the error is passed to showError.
            HashtagSearchFragment.this.getSuggestionsAdapter().set(false);
            HashtagSearchFragment.this.showError(error);
         }
      });
      // The subscription is handed to the component through addDisposable rather than being kept
      // in this class.
      this.addDisposable(disposable);
   }

   @Override
   public View createView(Context ctx, ViewGroup parent) {
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_search_by_hashtag, parent, false);
      this.binding = (SearchBinding)inflated;
      this.binding.setViewModel(this);
      RecyclerView listView = this.binding.list;
      // Adapter order sets row order: the popular title always sits above the tag rows.
      com.mikepenz.fastadapter.FastAdapter fastAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with((List) CollectionsKt.listOf(new com.mikepenz.fastadapter.adapters.ItemAdapter[]{this.popularAdapter, this.hashtagAdapter}));
      fastAdapter.setOnClickListener(new Function4() {
         public Boolean onItemClick(View view, com.mikepenz.fastadapter.IAdapter<ListItem<?, ?>> adapter, ListItem<?, ?> item, int position) {
            if(item instanceof TagItem) {
               HashtagSearchFragment.this.selectHashtag((TagItem) item);
            }

            // Returning TRUE marks every click as handled, including clicks on the title row,
            // which trigger nothing.
            return Boolean.TRUE;
         }

         @Override
         public Object invoke(Object view, Object adapter, Object item, Object position) {
            return this.onItemClick((View)view, (com.mikepenz.fastadapter.IAdapter)adapter, (ListItem)item, ((Number)position).intValue());
         }
      });
      listView.setAdapter(fastAdapter);
      // A load starts each time the view is created, so recreating the view fetches the popular
      // list again.
      this.loadHashtags();
      return this.binding.getRoot();
   }

   public final ObservableBoolean getLoadingAdapter() {
      return this.loadingAdapter;
   }

   public final ObservableBoolean getResultsAdapter() {
      return this.resultsAdapter;
   }

   public final ObservableBoolean getSuggestionsAdapter() {
      return this.suggestionsAdapter;
   }

   /**
    * Like searchFromInput, this needs createView to have run first, because binding is assigned
    * there.
    */
   public final void clearSearchText() {
      EditText search = this.binding.search;
      search.setText("");
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Builds a screen named with the localized search-by-hashtags title, whose content region
       * holds one component of type search_by_hashtags. If the screen has no content region, it is
       * returned without that component.
       */
      public final ScreenModel createContent() {
         ScreenModel screen = new ScreenModel("content");
         screen.put("name", ZalveroViewsKt.getAppContext().getString(R.string.search_by_hashtags_title));
         RegionWrapper region = screen.findRegion("content");
         if(region != null) {
            ParamsViewModel<ConfigModel, ViewComponentObject> component = new ViewComponentObject(null, 1, null);
            component.setType("search_by_hashtags");
            region.addComponents(CollectionsKt.listOf((ViewComponentObject) component));
         }

         return screen;
      }
   }
}
