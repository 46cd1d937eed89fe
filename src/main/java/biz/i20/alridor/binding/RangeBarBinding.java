/*
 * Binds seven variables to a range bar: tick interval, label formatter, change listener, and the
 * min, max, left and right values. Each setter stores its value, ORs in its own dirty bit and
 * requests a rebind. executeBindings then reads every field and pushes only the groups whose bits
 * are set, with bit 0x80 standing for a full rebind. The four range values share one group, so a
 * change to any of them reapplies all four together through RangeBarHelper.setRange.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar;
import biz.i20.alridor.util.ViewStyles;

public class RangeBarBinding extends AbstractRangeBarBinding {
    /**
     * The int fields default to 0, so a full rebind that runs before any setter passes a range of
     * 0 to 0 with both thumbs at 0.
     */
    @androidx.annotation.Nullable
    private ZalveroRangeBar.OnRangeChangeListener listener;
    @androidx.annotation.Nullable
    private int rightValue;
    @androidx.annotation.Nullable
    private int minValue;
    @androidx.annotation.Nullable
    private int leftValue;
    @androidx.annotation.Nullable
    private int tickValue;
    @androidx.annotation.Nullable
    private com.appyvet.materialrangebar.IRangeBarFormatter viewModel;
    @androidx.annotation.Nullable
    private int maxValue;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    // views
    private final FrameLayout frameContainer;

    private long dirtyFlags = -1;

    public RangeBarBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the frame root at 0 and the range bar at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RangeBarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ZalveroRangeBar) bindings[1]
        );
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.rangeBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is bit 0x80, which appears in every mask that executeBindings tests, so a full
            // rebind applies all four groups.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.minValue == variableId) {
            // Each Integer case unboxes the value, so null throws NullPointerException and any
            // other type throws ClassCastException.
            setMinValue((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.appyvet.materialrangebar.IRangeBarFormatter) variable);
        }
        else if (BR.tickValue == variableId) {
            setTickValue((Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ZalveroRangeBar.OnRangeChangeListener) variable);
        }
        else if (BR.rightValue == variableId) {
            setRightValue((Integer) variable);
        }
        else if (BR.maxValue == variableId) {
            setMaxValue((Integer) variable);
        }
        else if (BR.leftValue == variableId) {
            setLeftValue((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLeftValue(int leftValue) {
        this.leftValue = leftValue;
        synchronized(this) {
            // Dirty bits: minValue 0x1, viewModel 0x2, tickValue 0x4, listener 0x8, rightValue
            // 0x10, maxValue 0x20, leftValue 0x40.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.leftValue);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.appyvet.materialrangebar.IRangeBarFormatter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setRightValue(int rightValue) {
        this.rightValue = rightValue;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.rightValue);
        super.requestRebind();
    }

    @Override
    public void setListener(ZalveroRangeBar.OnRangeChangeListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.minValue);
        super.requestRebind();
    }

    @Override
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.maxValue);
        super.requestRebind();
    }

    @Override
    public void setTickValue(int tickValue) {
        this.tickValue = tickValue;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tickValue);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are swapped out under the lock, so setters called during this pass mark a new
            // rebind instead of being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int rightValue = this.rightValue;
        com.appyvet.materialrangebar.IRangeBarFormatter viewModel = this.viewModel;
        int tickValue = this.tickValue;
        ZalveroRangeBar.OnRangeChangeListener listener = this.listener;
        int leftValue = this.leftValue;
        int minValue = this.minValue;
        int maxvalue = this.maxValue;

        // 0x84 is the tick bit plus the full-rebind bit; in a full pass the interval is set before
        // the formatter, the listener and the range.
        if ((dirtyFlags & 0x84L) != 0) {

                        ViewStyles.RangeBarHelper.setInterval(this.rangeBar, tickValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {

                        this.rangeBar.setFormatter(viewModel);
        }
        // 0x88 is the listener bit plus the full-rebind bit; a null listener is passed through as
        // it is.
        if ((dirtyFlags & 0x88L) != 0) {

                        this.rangeBar.setOnRangeChangeListener(listener);
        }
        // 0xf1 joins the full-rebind bit with min 0x1, right 0x10, max 0x20 and left 0x40. For
        // example, setLeftValue(5) sets 0x40; 0x40 & 0xf1 is 0x40, so setRange runs with the
        // stored min, max and right and a left of 5, while 0x40 & 0x84, 0x82 and 0x88 are all 0
        // and skip the other calls.
        if ((dirtyFlags & 0xf1L) != 0) {

                        ViewStyles.RangeBarHelper.setRange(this.rangeBar, minValue, maxvalue, leftValue, rightValue);
        }
    }


}
