/*
 * Wires the duration text and the minimize button of the top bar to the current
 * BroadcastOnlineFragment's player presenter. Two IndexClickListener objects built in the
 * constructor carry indexes 1 and 2, and executeBindings attaches them on a full invalidation.
 * Each click comes back to onItemClick, which reads mItem and its presenter at click time. setItem
 * therefore only stores the fragment and never re-attaches listeners.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.click.IndexClickListener;
import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;
import biz.i20.fire_android.broadcast.label2.PlayerPresenter;

/**
 * Clicks go through IndexClickListener, which calls back into onItemClick with the index the listener
 * was given.
 */
public class TopButtonsBindingImpl extends TopButtonsBinding implements IndexClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id. Slots 0 to 2 hold the root frame, the duration text and
        // the minimize button, the views whose tags are reset and which receive listeners.
        sViewsWithIds.put(ViewIds.top_buttons, 3);
        sViewsWithIds.put(ViewIds.minimize, 4);
        sViewsWithIds.put(ViewIds.share, 5);
        sViewsWithIds.put(ViewIds.duration, 6);
    }
    private long mDirtyFlags = -1L;

    public TopButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TopButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the minimize id, goes to the shareButton parameter, and slot 5, the share id,
        // goes to topButtonsIcon. The base fields minimize and share therefore end up holding the
        // views with those ids.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[3]
        );
        this.frameLayout.setTag(null);
        this.minimizeButton.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // The indexes 1 and 2 must match the cases in onItemClick.
        this.durationListener = new IndexClickListener(this, 1);
        this.minimizeListener = new IndexClickListener(this, 2);
        // The listeners must exist before invalidateAll schedules the first pass, since that pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit the listener block tests; bit 1, raised by setItem, has no
            // effect in executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value that is not a BroadcastOnlineFragment fails the cast.
        if (BR.item == variableId) {
            setItem((BroadcastOnlineFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(BroadcastOnlineFragment Item) {
        // Click handlers read this field when a click arrives, so a new fragment takes effect at
        // once, before the scheduled pass runs.
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 0x1 shifted by one is 2, the invalidation bit; with flags 1 from setItem alone this
        // block is skipped.
        if (((dirtyFlags & (0x1L << 0b1))) != 0) {
            this.minimizeButton.setOnClickListener(this.minimizeListener);
            this.durationText.setOnClickListener(this.durationListener);
        }
    }

    private final View.OnClickListener durationListener;
    private final View.OnClickListener minimizeListener;

    @Override
    public final void onItemClick(int index, View view) {
        // The flag holds true when the reference checked just before it is present; a missing
        // fragment or presenter ends the click without any call.
        boolean isNull = false;
        BroadcastOnlineFragment Item;
        switch (index) {
            // Index 1 comes from durationListener on the duration text and calls showTracks.
            case 1 :
                Item = this.mItem;
                isNull = (Item != null);
                if (isNull) {
                    PlayerPresenter presenter = Item.getPresenter();
                    isNull = (presenter != null);
                    if (isNull) {
                        PlayerPresenter presenter1 = presenter;
                        presenter1.showTracks();
                    }
                }
                break;
            // Index 2 comes from minimizeListener on the minimize button and calls onBufferStart;
            // any other index does nothing.
            case 2 :
                Item = this.mItem;
                isNull = (Item != null);
                if (isNull) {
                    PlayerPresenter presenter = Item.getPresenter();
                    isNull = (presenter != null);
                    if (isNull) {
                        PlayerPresenter presenter1 = presenter;
                        presenter1.onBufferStart();
                    }
                }
                break;
        }
    }
}
