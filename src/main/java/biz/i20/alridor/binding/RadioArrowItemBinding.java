/*
 * Binds a radio option row with a trailing arrow: a RadioButton, a label TextView and an arrow
 * ImageView found by id, inside a ConstraintLayout root that carries the click listener. The title
 * drives both the label text and the checked state, which is on whenever ResourceUtils.isBlank
 * reports the title as not blank. The subtitle becomes the radio button's own text. Each setter
 * records its bit and requests a rebind, and executeBindings updates only the views whose bits are
 * set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.ResourceUtils;

public class RadioArrowItemBinding extends RadioOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = new SparseIntArray();
        sViewIdSparseArray.put(ViewIds.arrow, 3);
    }
    /**
     * Bits: 0x1 title, 0x2 click listener, 0x4 subtitle, 0x8 full refresh; the -1 start keeps
     * hasPendingBindings true until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final ConstraintLayout mRootLayout;

    public RadioArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedBindings, sViewIdSparseArray));
    }
    private RadioArrowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RadioButton) bindings[1]
            , (TextView) bindings[2]
            );
        radioButton.setTag(null);
        label.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
                mDirtyFlags = 0x8L;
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
        if (BR.value == variableId) {
            // The layout's value variable feeds setTitle and its subtitle variable feeds
            // setSubtitle; setTitle notifies BR.value to match.
            setTitle((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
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
            mDirtyFlags |= 0x2L;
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
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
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
        View.OnClickListener clickListenerVar = clickListener;
        boolean titleVarIsNotBlank = false;
        java.lang.String subtitleVar = subtitle;

        // Mask 0x9 is title or full refresh; the checked state is recomputed from the title only
        // then, so a subtitle-only change (0x4) leaves it as it was.
        if ((dirtyFlags & 0x9L) != 0) {
                titleVarIsNotBlank = !ResourceUtils.isBlank(titleVar);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, titleVarIsNotBlank);
            // label.setText is called directly rather than through TextViewBindingAdapter, so the
            // label is rewritten even when its text is unchanged.
            this.label.setText(titleVar);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is subtitle or full refresh; the subtitle is the RadioButton's text, while the
            // label holds the title.
            TextViewBindingAdapter.setText(this.radioButton, subtitleVar);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is click listener or full refresh; a null listener removes the root's click
            // callback.
            this.mRootLayout.setOnClickListener(clickListenerVar);
        }
    }
}
