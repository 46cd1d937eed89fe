package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.fire_android.act.player.PlayerScreenView;

/**
 * Layout binding for the player feed; header and emptyState are the bindings of included layouts.
 */
public abstract class FeedListBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final PlayerLayoutBinding header;
    public final View divider;
    public final ScreenBinding emptyState;
    public final RecyclerView recyclerView;
    public final FrameLayout seekBarContainer;
    public final AppCompatSeekBar seekBar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    protected PlayerScreenView mItem;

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
        this.frameLayout = frameLayout;
        this.header = header;
        this.divider = divider;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.seekBarContainer = seekBarContainer;
        this.seekBar = seekBar;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the view in mItem for use by their expressions.
     */
    public abstract void setItem(PlayerScreenView Item);
}
