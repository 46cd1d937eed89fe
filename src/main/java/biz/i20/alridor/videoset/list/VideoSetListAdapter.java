/*
 * Builds a list item that hosts a nested list of video sets. The constructor creates a paged
 * VideoSetListSource, maps its emissions through three mapping steps, and subscribes. Each page
 * then goes to onMoreLoaded, which wraps the view models in VideoSetAdapter items and appends them
 * to one ItemAdapter, while errors go to ErrorLogger. Every VideoSetListHolder bound later
 * receives that same ItemAdapter.
 */
package biz.i20.alridor.videoset.list;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ViewVideoSetListBinding;
import biz.i20.alridor.videoset.adapter.VideoSetAdapter;
import biz.i20.alridor.videoset.list.model.VideoSetListVm;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VideoSetListAdapter
        extends ListItem<Unit, VideoSetListHolder> {
    private final Component component;
    private final int layoutId;
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<ListItem<?, ?>> adapter;
    /**
     * Created and subscribed to in the constructor, so loading starts when the item is built,
     * before any view is bound.
     */
    private final VideoSetListSource dataSource;

    public VideoSetListAdapter(final Component component) {
        super(Unit.INSTANCE);
        this.component = component;
        this.adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        this.dataSource = new VideoSetListSource(component);

        // Each emission is one loaded page; the three maps turn a Result-wrapped ListResponse into
        // a list of VideoSetListVm.
        final Observable<List<VideoSetListVm>> observable =
                this.dataSource
                        .observeData()
                        .map(ResultUnwrapper.INSTANCE)
                        .map(
                                ListExtractor.INSTANCE)
                        .map(
                                VideoMapper.INSTANCE);

        // Bound reference to the loaded-page handler; the receiver is this adapter.
        final class MoreLoadedFunction extends FunctionReferenceImpl implements Function1 {
            /**
             * Passes arity 1, this adapter as the bound receiver, and the name and JVM signature
             * of onMoreLoaded as Kotlin reflection metadata.
             */
            MoreLoadedFunction(VideoSetListAdapter receiver) {
                super(1, receiver, VideoSetListAdapter.class, "onMoreLoaded", "onMoreLoaded(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object items) {
                onMoreLoaded((List) items);
                return Unit.INSTANCE;
            }

            public final void onMoreLoaded(List<VideoSetListVm> items) {
                VideoSetListAdapter.dispatchItems((VideoSetListAdapter) this.receiver, items);
            }
        }

        final Function1<List<VideoSetListVm>, Unit> function1 =
                new MoreLoadedFunction(this);
        final FunctionConsumer consumer = new FunctionConsumer(function1);

        final Function1 errorLogger =
                ErrorLogger.INSTANCE;

        // errorLogger is the non-null ErrorLogger.INSTANCE, so the ternary always wraps it in a
        // FunctionConsumer and stream errors are logged through Timber.
        observable.subscribe(consumer,
                (Consumer) (errorLogger != null ? new FunctionConsumer(errorLogger) : errorLogger));

        this.layoutId = R.layout.view_video_set_list;
    }

    /**
     * Static bridge that lets the local function class reach the private submitItems.
     */
    public static final void dispatchItems(VideoSetListAdapter videoSetListAdapter, List videos) {
        videoSetListAdapter.submitItems(videos);
    }

    /**
     * Appends rather than replaces: after two pages of 3 and 2 entries, the ItemAdapter holds 5
     * VideoSetAdapter items in load order.
     */
    private final void submitItems(final List videos) {
        final ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(videos, 10));
        Iterator iterator = videos.iterator();
        while (iterator.hasNext())
            items.add(new VideoSetAdapter((VideoSetListVm) iterator.next()));
        this.adapter.add(items);
    }

    @Override
    public void bindViewHolder(VideoSetListHolder holder, List<? extends Object> payloads) {
        super.bindViewHolder(holder, payloads);
        holder.setAdapter(this.adapter);
    }

    @Override
    public VideoSetListHolder createViewHolder(View v) {
        return new VideoSetListHolder(this.component, (ViewVideoSetListBinding) DataBindingUtil.bind(v));
    }

    @Override
    public boolean equals(Object other) {
        // Any two VideoSetListAdapter instances compare equal, whatever their component or loaded
        // items.
        return other instanceof VideoSetListAdapter;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
