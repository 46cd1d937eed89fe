/*
 * Represents one video as a list item: it names its row layout, builds a VideoSetItemViewHolder
 * from a ContactCardBinding over the view, and passes itself to that holder on bind so the holder
 * can read the component, the expanded flag and the expand stream.
 */
package biz.i20.alridor.videoset.expand;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ContactCardBinding;
import biz.i20.alridor.video.model.Video;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public final class VideoSetExpandItem
        extends ListItem<Video, VideoSetItemViewHolder> {
    private final Component component;
    private boolean expanded;
    /**
     * A PublishSubject delivers only values emitted after a subscriber joins; earlier values are
     * not replayed to late subscribers.
     */
    private final PublishSubject<Boolean> expandSubject;
    private final int layoutId;

    public VideoSetExpandItem(final Component component, Video model) {
        super(model);
        this.component = component;
        final PublishSubject<Boolean> subject = PublishSubject.create();
        this.expandSubject = subject;
        this.layoutId = R.layout.view_video_set_list_item;
    }

    @Override
    public void bindViewHolder(VideoSetItemViewHolder holder, List<? extends Object> payloads) {
        super.bindViewHolder(holder, payloads);
        holder.bind(this);
    }

    public final Component getComponent() {
        return this.component;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public VideoSetItemViewHolder createViewHolder(View v) {
        Object companion = VideoSetItemViewHolder.Companion;
        ContactCardBinding binding = (ContactCardBinding) DataBindingUtil.bind(v);
        return new VideoSetItemViewHolder(binding);
    }

    public final Observable<Boolean> observeExpand() {
        // hide() wraps the subject so callers can subscribe but cannot cast the result back to a
        // subject and emit on it.
        return this.expandSubject.hide();
    }

    @Override
    public boolean equals(Object other) {
        // Reports equality only with this same instance.
        return this == other;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
