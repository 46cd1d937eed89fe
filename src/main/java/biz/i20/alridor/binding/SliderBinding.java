/*
 * Binds a FrameLayout holding a ViewPager found by its component_slider_view_pager id. It
 * registers itself on the root and invalidates once, but keeps no variables: setItems ignores its
 * argument and executeBindings only resets the dirty flags, so no data reaches the pager through
 * this class.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.poll.result.PollResultSection;

public class SliderBinding extends ComponentVotesResultSliderBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Filled by the static block at class load, so the ViewPager lands in slot 1 when mapBindings
     * runs; slot 0 is the root.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final FrameLayout root;

    static {
        viewIdsMap.put(ViewIds.component_slider_view_pager, 1);
    }

    public SliderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    private SliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[1]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind and is the only bit used.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // The cast rejects any value that is not a PollResultSection with ClassCastException;
            // null passes through.
            setItems((PollResultSection) variable);
            return true;
        }
        return false;
    }

    public void setItems(PollResultSection items) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
