/*
 * Binds a PlayerScreenView item to the act screen layout. It hands the item to two included
 * bindings and drives the seek bar from the item's observable progress fraction. Its state is a
 * dirty-flag mask: 0x1 and 0x2 mark changes in the included bindings, 0x4 a progress change, 0x8 a
 * new item and 0x10 a full invalidate. Setters and observer callbacks only set bits and request a
 * rebind; executeBindings later reads and clears the mask under the lock, runs just the blocks
 * whose bits are set, and then runs the included bindings.
 */
package biz.i20.fire_android.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.R;
import biz.i20.fire_android.ui.SeekBarUtils;

public class ActScreenBinding extends FeedListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine slots, one per entry of the array that mapBindings fills: the root at slot 0 hosts
        // the two included layouts in slots 2 and 3, and the id map below places plain views in
        // slots 4 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"item_act_screen_content", "view_act_fullscreen"},
                new int[]{2, 3},
                new int[]{R.layout.item_act_screen_content, R.layout.view_act_fullscreen});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.override_container, 4);
        sViewsWithIds.put(R.id.under_part, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.comment_container, 7);
        sViewsWithIds.put(R.id.focusable_overlay, 8);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The count 9 must match the IncludedLayouts size, or the casts in the private constructor
        // read slots that were never filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the slot filled for that view; 3 is the number of observable
        // slots that onFieldChange dispatches on.
        super(
                bindingComponent, root, 3,
                (android.widget.FrameLayout) bindings[7],
                (biz.i20.fire_android.binding.PlayerLayoutBinding) bindings[2],
                (View) bindings[8],
                (biz.i20.fire_android.binding.ScreenBinding) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.widget.FrameLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatSeekBar) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );

        // Links the included bindings to this one, so their rebind requests are routed through
        // this binding.
        setContainedBinding(header);
        setContainedBinding(emptyState);

        // These views only need their binding tags while mapping, so the tags are cleared
        // afterwards.
        seekBar.setTag(null);
        contentLayout.setTag(null);

        setRootTag(root);
        // Sets the initial 0x10 bit, so the first pass tints the seek bar and binds everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked under the lock; the included bindings are asked
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so it alone
            // makes every block run.
            mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the updateRegistration slots; executeBindings registers id 2 for the
        // progress observable.
        switch (localFieldId) {
            case 0:
                return onChangeCommentBinding((biz.i20.fire_android.binding.PlayerLayoutBinding) object, fieldId);
            case 1:
                return onChangeScreenBinding((biz.i20.fire_android.binding.ScreenBinding) object, fieldId);
            case 2:
                return onChangeProgress((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentBinding(biz.i20.fire_android.binding.PlayerLayoutBinding CommentBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // This bit and 0x2 make hasPendingBindings true, but no block in executeBindings
                // tests them; the included binding is still run by executeBindingsOn.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScreenBinding(biz.i20.fire_android.binding.ScreenBinding ScreenBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(androidx.databinding.ObservableFloat Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(biz.i20.fire_android.act.player.PlayerScreenView Item) {
        // The field is written before the bit is set, so the rebind reads the new item.
        mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float progressFloat = 0f;

        biz.i20.fire_android.act.player.PlayerScreenView Item = mItem;
        androidx.databinding.ObservableFloat progress = null;

        // 0x1c is 0x4|0x8|0x10: a progress change, a new item or a full invalidate. For example,
        // after setItem only 0x8 is set, so this block and the 0x18 block run and the tint block
        // is skipped.
        if ((dirtyFlags & 0x1cL) != 0) {

            if (Item != null) {
                progress = Item.getProgressObservable();
            }

            // Moves the progress observer to the current item's ObservableFloat and drops the one
            // for an earlier item; with a null item nothing stays registered and the fraction
            // stays 0.
            updateRegistration(2, progress);

            if (progress != null) {
                progressFloat = progress.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            header.setViewModel(Item);
            emptyState.setViewModel(Item);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The tint is applied only on a full invalidate, because the color resource does not
            // depend on the item.
            SeekBarUtils.tintProgress(this.seekBar, getColorFromResource(this.seekBar, R.color.label_bar_progress));
            SeekBarUtils.tintThumb(this.seekBar, getColorFromResource(this.seekBar, R.color.label_bar_progress));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            SeekBarUtils.setProgressFraction(this.seekBar, progressFloat);
        }
        // The included bindings run last, after they have received the item above.
        executeBindingsOn(header);
        executeBindingsOn(emptyState);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false so callers know it was not
        // handled.
        if (BR.item == variableId) {
            // A value of another type makes this cast throw ClassCastException; null is passed on
            // to setItem.
            setItem((biz.i20.fire_android.act.player.PlayerScreenView) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
