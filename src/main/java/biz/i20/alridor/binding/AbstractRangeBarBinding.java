/*
 * Base for a layout that holds one ZalveroRangeBar. The protected fields keep the formatter, the
 * change listener and five integer settings. Subclasses store them through the abstract setters
 * and apply them to rangeBar when binding. The constructor only stores the bar and forwards the
 * binding component, the root and the field count.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRangeBarBinding extends ViewDataBinding {
    @NonNull
    public final biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar rangeBar;
    // variables
    protected com.appyvet.materialrangebar.IRangeBarFormatter mViewModel;
    protected biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar.OnRangeChangeListener mListener;
    /**
     * The left and right values, the minimum, the maximum and the tick setting are plain ints.
     * They default to 0 until their setters are called.
     */
    protected int mLeftValue;
    protected int mRightValue;
    protected int mMinValue;
    protected int mMaxValue;
    protected int mTickValue;
    /**
     * Each setter's subclass implementation is expected to store into the matching m-field. The
     * parameter is named position even where it carries the min or max value.
     */
    public abstract void setLeftValue(int position);
    public abstract void setViewModel(@Nullable com.appyvet.materialrangebar.IRangeBarFormatter ViewModel);
    public abstract void setRightValue(int position);
    public abstract void setListener(@Nullable biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar.OnRangeChangeListener Listener);
    public abstract void setMinValue(int position);
    public abstract void setMaxValue(int position);
    public abstract void setTickValue(int ticks);

    protected AbstractRangeBarBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar rangeBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rangeBar = rangeBar;
    }
}
