/*
 * Holds the view for the video-set list: it gives the binding this holder and turns off recycling.
 * setAdapter attaches the ItemAdapter's FastAdapter to the RecyclerView together with a click
 * listener. Clicking a VideoSetAdapter item schedules a navigation action built from the set's
 * title and id, and dispatches it against the component's current activity.
 */
package biz.i20.alridor.videoset.list;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ViewVideoSetListBinding;
import biz.i20.alridor.videoset.adapter.VideoSetAdapter;

import kotlin.Unit;

public final class VideoSetListHolder extends BindingViewHolder<Unit, ViewVideoSetListBinding> {
    private final Component component;

    public VideoSetListHolder(final Component component, ViewVideoSetListBinding binding) {
        super(binding);
        this.component = component;
        binding.setItems(this);
        // Marked not recyclable, so RecyclerView will not reuse this holder for another position.
        setIsRecyclable(false);
    }

    public static final boolean onItemClicked(VideoSetListHolder videoListHolder, VideoSetAdapter item) {
        return videoListHolder.playVideo(item);
    }

    private final boolean playVideo(final VideoSetAdapter item) {
        ActionDispatcher.handleAction(this.component.getCurrentActivity(),
                NavigationActions.instance.scheduleAction(item.getVideoSet().getTitle(), item.getVideoSet().getId()));
        return true;
    }

    public final void setAdapter(final com.mikepenz.fastadapter.adapters.ItemAdapter<ListItem<?, ?>> videoAdapter) {
        final com.mikepenz.fastadapter.FastAdapter clickHandler = videoAdapter.getFastAdapter();

        if (clickHandler != null) {
            // Returning true marks the click as consumed; any other item type returns false, so
            // default click handling continues.
            clickHandler.setOnClickListener((clickedView, adapter, item, position) ->
                    item instanceof VideoSetAdapter ? onItemClicked(this, (VideoSetAdapter) item) : false);
        }

        RecyclerView recycler = getBinding().recyclerView;

        RecyclerView.Adapter adapter = videoAdapter.getFastAdapter();

        recycler.setAdapter(adapter);
    }
}
