/*
 * Binds a poll result bar: a label TextView and a CardView placed by horizontal bias inside a
 * ConstraintLayout root. Setting the ResultTextItem model marks bit 0x1 and requests a rebind.
 * executeBindings then reads the title and percent, turns a zero percent into 0.01, and passes
 * that bias to ViewStyles.setHorizontalBias before setting the label text. Nothing in the model is
 * observed, so changes inside it show only after setModel or invalidateAll is called again.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.i20.alridor.poll.result.ResultTextItem;
import biz.i20.alridor.util.ViewStyles;

public class ProgressCardBinding extends PartialPollResultTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = null;
    }
    /**
     * Bits: 0x1 model, 0x2 full refresh; the 0x3 mask in executeBindings covers both, so either
     * one triggers the same full update.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final ConstraintLayout mboundView0;

    public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedBindings, sViewIdSparseArray));
    }
    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (TextView) bindings[1]
            );
        this.card.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a ResultTextItem throws ClassCastException; any other id returns
        // false.
        if (BR.model == variableId) {
            setModel((ResultTextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ResultTextItem Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row share one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float percentAPIinteger0fFloat0f = 0;
        java.lang.CharSequence titleVar = null;
        ResultTextItem modelVar = model;
        boolean modelGetPercentJavaLangFloat00f = false;
        float modelPercentGetPercent = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the title stays null and the percent stays 0, which the next
                // step turns into a bias of 0.01.
                if(modelVar != null) {
                    // read Model.Title
                    titleVar = modelVar.getTitle();
                    // read Model.Percent
                    modelPercentGetPercent = modelVar.getPercent();
                }
                // This is an exact float comparison, so only a percent of exactly 0 takes the 0.01
                // branch; 0x8 marks that branch and 0x4 the other.
                modelGetPercentJavaLangFloat00f = (modelPercentGetPercent) == (0f);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelGetPercentJavaLangFloat00f) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Examples: a percent of 0 gives 0.01; a percent of 0.4 passes through as 0.4.
                percentAPIinteger0fFloat0f = (modelGetPercentJavaLangFloat00f) ? 0.01f : modelPercentGetPercent;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewStyles.setHorizontalBias(this.card, percentAPIinteger0fFloat0f);
            TextViewBindingAdapter.setText(this.label, titleVar);
        }
    }
}
