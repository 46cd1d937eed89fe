/*
 * Base holder for the feed screen layout. It exposes its views and the two included layouts,
 * header and emptyState, as public fields, and keeps the PlayerScreenView item for subclasses that
 * implement setItem.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.fire_android.act.player.PlayerScreenView;

public abstract class FeedListBinding extends ViewDataBinding {

    public final FrameLayout commentContainer;
    public final PlayerLayoutBinding header;
    public final View focusableOverlay;
    public final ScreenBinding emptyState;
    public final RecyclerView list;
    public final FrameLayout overrideContainer;
    public final AppCompatSeekBar seekBar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout underPart;
    protected PlayerScreenView mItem;

    /**
     * Several parameters land in fields with other names: frameLayout becomes commentContainer,
     * divider becomes focusableOverlay, seekBarContainer becomes overrideContainer and rootLayout
     * becomes underPart. A subclass must therefore pass views in this parameter order, not by
     * field name.
     */
    protected FeedListBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , PlayerLayoutBinding header
            , View divider
            , ScreenBinding emptyState
            , RecyclerView recyclerView
            , FrameLayout seekBarContainer
            , AppCompatSeekBar seekBar
            , ConstraintLayout contentLayout
            , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.commentContainer = frameLayout;
        this.header = header;
        this.focusableOverlay = divider;
        this.emptyState = emptyState;
        this.list = recyclerView;
        this.overrideContainer = seekBarContainer;
        this.seekBar = seekBar;
        this.contentLayout = contentLayout;
        this.underPart = rootLayout;
    }

    public abstract void setItem(PlayerScreenView Item);
}
