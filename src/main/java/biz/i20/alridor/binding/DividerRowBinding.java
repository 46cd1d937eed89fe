/*
 * Binds a divider row: a title text, an editable value text and a divider strip inside a
 * LinearLayout root, all four found by mapBindings without an id table. The setters for title,
 * subtitle, click listener and checked each store the field, set one dirty bit, notify the
 * property and request a rebind. executeBindings then updates only the views whose bits are set.
 * Edits in the value view flow back through valueListener into setSubtitle, so the subtitle and
 * the shown text stay in step in both directions. The checked flag picks the divider's color.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;

public class DividerRowBinding extends SwitchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = null;
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mValueView;
    @NonNull
    private final View mDivider;
    /**
     * Bits: 0x1 title, 0x2 subtitle, 0x4 click listener, 0x8 checked, 0x10 full refresh; the -1
     * start keeps hasPendingBindings true until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    // writes the edited value text back into the subtitle variable
    private InverseBindingListener valueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
                java.lang.String valueDone = TextViewBindingAdapter.getTextString(mValueView);
                java.lang.String subtitleVar = subtitle;
                boolean bindingJavaLangObjectNull = false;

                bindingJavaLangObjectNull = (DividerRowBinding.this) != (null);
                if (bindingJavaLangObjectNull) {
                    // setSubtitle marks 0x2 and rebinds; TextViewBindingAdapter.setText then skips
                    // the view when its text already equals the new string, which keeps typing
                    // from looping back into the watcher.
                    DividerRowBinding.this.setSubtitle(valueDone);
                }
        }
    };

    public DividerRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedBindings, sViewIdSparseArray));
    }
    private DividerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mValueView = (TextView) bindings[2];
        this.mValueView.setTag(null);
        this.mDivider = (View) bindings[3];
        this.mDivider.setTag(null);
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
                mDirtyFlags = 0x10L;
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.value == variableId) {
            // BR.value, not a subtitle id, is routed to setSubtitle, and setSubtitle notifies
            // BR.value in turn, so the layout's value variable and this subtitle field are the
            // same value.
            setSubtitle((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.checked == variableId) {
            // The Boolean is unboxed for setChecked, so a null value throws NullPointerException.
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleVar = title;
        java.lang.String subtitleVar = subtitle;
        View.OnClickListener clickListenerVar = clickListener;
        boolean checkedVar = checked;
        int dividerAndroidColorRedDividerAndroidColorDividerDark = 0;

        // Runs when checked changed or on a full refresh: bit 0x40 records the true branch and
        // 0x20 the false one, and the divider color is read from ColorIds.red when checked,
        // otherwise from ColorIds.divider_dark.
        if ((dirtyFlags & 0x18L) != 0) {
                if((dirtyFlags & 0x18L) != 0) {
                    if(checkedVar) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    dividerAndroidColorRedDividerAndroidColorDividerDark = ViewDataBinding.getColorFromResource(this.mDivider, checkedVar ? ColorIds.red : ColorIds.divider_dark);
        }

        // Each mask pairs one field's bit with 0x10, so a full refresh rewrites every view; for
        // example, dirtyFlags of 0x2 alone touches only the value text.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mRootLayout.setOnClickListener(clickListenerVar);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, titleVar);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mValueView, subtitleVar);
        }
        // The text watcher is attached only on a full refresh, which the constructor triggers
        // once, so it is not re-added on each subtitle change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mValueView, null, null, null, valueListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Turns the resolved color int into a drawable for the divider's background.
            ViewBindingAdapter.setBackground(this.mDivider, Converters.convertColorToDrawable(dividerAndroidColorRedDividerAndroidColorDividerDark));
        }
    }
}
