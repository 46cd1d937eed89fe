/*
 * Concrete data binding for a post feed row made of two included layouts, a full post presentation
 * and a feed item controls row, inside a LinearLayout root. The public constructor maps the views
 * once through sIncludes. The private constructor registers the included bindings as contained and
 * then marks everything dirty. mDirtyFlags is read and written under synchronized(this). Bit 0x1
 * records a change reported by the CheckableTextBinding, 0x2 a change from the DebugSheetBinding,
 * and 0x8 a full invalidation. executeBindings clears the flags and then executes both included
 * bindings.
 */
package biz.i20.alridor.binding;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.a0.c.b.b1.q.l.feed.PostViewHolder;

public class PostFeedBinding extends FooterBinding {

    /**
     * The includes sit on the root at index 0. Slot 1 takes post_full_presentation and slot 2
     * takes channel_feed_item_controls, and the size of 3 covers those three entries.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3
    );
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[] {"post_full_presentation", "channel_feed_item_controls"},
                new int[] {1, 2},
                new int[] {LayoutIds.post_full_presentation,
                        LayoutIds.channel_feed_item_controls});
        // No extra views are looked up by id, so mapBindings fills only the root and the two
        // includes.
        sViewsWithIds = null;
    }

    private final android.widget.LinearLayout container;
    /**
     * Starts at -1 with every bit set, so the binding already counts as pending; invalidateAll
     * then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public PostFeedBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the root once and returns an array of three: index 0 is the
        // LinearLayout and indices 1 and 2 are the included bindings described by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds ));
    }

    private PostFeedBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two ids onFieldChange handles, and gives
        // the superclass bindings[2] as a CheckableTextBinding before bindings[1] as a
        // DebugSheetBinding.
        super(bindingComponent, root, 2
                , (CheckableTextBinding) bindings[2]
                , (DebugSheetBinding) bindings[1]
        );
        // Marks the included header as contained by this binding, as is done for the footer once
        // the container is set.
        this.setContainedBinding(this.includedHeader);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root container now that the container has been
        // mapped.
        this.container.setTag(null);
        this.setContainedBinding(this.includedFooter);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the 0x8 flag, invalidates both included bindings and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Only a change to all fields (BR._all) sets bit 0x1 and returns true. For example, a
     * single-property id returns false and leaves mDirtyFlags as it was.
     */
    private boolean onPostChanged(CheckableTextBinding Post, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onPostChanged, but for the DebugSheetBinding and bit 0x2.
     */
    private boolean onControlsChanged(DebugSheetBinding Controls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending if any local bit is set, or if the footer or the header binding has pending work of
     * its own, checked in that order; the lock is released before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x8 rather than OR-ing, so any earlier 0x1 or 0x2 bits are
     * dropped. It then invalidates both children before requesting one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        includedFooter.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the CheckableTextBinding and 1 is the DebugSheetBinding. Any other id
        // falls through the switch and returns false.
        switch (localFieldId) {
            case 0 :
                return onPostChanged((CheckableTextBinding) object, fieldId);
            case 1 :
                return onControlsChanged((DebugSheetBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setPost((PostViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPost(@Nullable PostViewHolder Post) {
    }

    @Override
    protected void executeBindings() {
        // Clears the flags before the children run, so a change reported while they execute leaves
        // its bit set instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedFooter);
        executeBindingsOn(includedHeader);
    }
}
