/*
 * Binds the photo slider's top controls: a page counter label, a close icon and a substrate view
 * found by id. The PhotoSliderFragment model exposes the item count and page number as
 * ObservableInt values. executeBindings registers them under local ids 0 and 1, so changes return
 * through onFieldChange as dirty bits and rebuild the label. The label text is the slider_counter
 * string formatted with the page number, then the count. The icon gets a PositionClickListener
 * built with this binding as its callback, and onItemClick asks the model to close the screen.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.photoslider.PhotoSliderFragment;
import biz.i20.alridor.listeners.PositionClickListener;

public class SliderCounterBinding extends PhotoSliderTopControlsBinding implements PositionClickListener.Callback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = new SparseIntArray();
        sViewIdSparseArray.put(ViewIds.substrate, 3);
    }
    /**
     * Bits: 0x1 count changed, 0x2 page number changed, 0x4 model replaced, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCounterClickListener;

    public SliderCounterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedBindings, sViewIdSparseArray));
    }
    private SliderCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local observable slots, used by the updateRegistration calls for
        // count and page number.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.mCounterClickListener =  new PositionClickListener(this, 1);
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Local id 0 is the count and 1 the page number, the order updateRegistration uses; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndex(ObservableInt ViewModelIndex
            , int fieldId) {
        // Only BR._all marks the page number dirty; notifications for a specific field are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Position and view are not used; without a model the click is ignored.
        PhotoSliderFragment model = this.model;
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.closeScreen();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((PhotoSliderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PhotoSliderFragment Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidLabelAndroidStringSlider_counterViewModelIndexGetValueViewModelCountGetValue = null;
        ObservableInt ViewModelCount = null;
        int ViewModelCountGet0 = 0;
        ObservableInt ViewModelIndex = null;
        int ViewModelIndexGet0 = 0;
        PhotoSliderFragment modelVar = model;

        // Every bit in 0xf leads to re-reading both observables and rebuilding the label, so a
        // change to either number also refreshes the other.
        if ((dirtyFlags & 0xfL) != 0) {
                if (modelVar != null) {
                    // read Model.ViewModelCount
                    ViewModelCount = modelVar.getItemCount();
                    // read Model.ViewModelIndex
                    ViewModelIndex = modelVar.getPageNumber();
                }
                // Registering null when there is no model drops any listener left on the previous
                // model's observables.
                updateRegistration(0, ViewModelCount);
                updateRegistration(1, ViewModelIndex);

                // A missing observable counts as 0. Example: page 3 of 10 formats slider_counter
                // with the arguments 3 and 10; with no model it is formatted with 0 and 0.
                ViewModelCountGet0 = (ViewModelCount != null) ? ViewModelCount.get() : 0;
                ViewModelIndexGet0 = (ViewModelIndex != null) ? ViewModelIndex.get() : 0;

            // The string is resolved from the label's own resources, so it follows that view's
            // configuration.
            androidLabelAndroidStringSlider_counterViewModelIndexGetValueViewModelCountGetValue = this.label.getResources().getString(StringIds.slider_counter, ViewModelIndexGet0, ViewModelCountGet0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh, so the listener is set once rather than on every
            // count change.
            this.icon.setOnClickListener(mCounterClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.label, (androidLabelAndroidStringSlider_counterViewModelIndexGetValueViewModelCountGetValue));
        }
    }
}
