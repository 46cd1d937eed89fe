/*
 * Binds two strings and a flag onto a two-line name layout. Each setter stores its value, raises
 * its own dirty bit and schedules a pass. executeBindings sets each line's text and passes whether
 * that text is non-empty to setVisibleOrGone. It also passes the verified flag to setVisibleOrGone
 * for the root layout. It touches only the parts whose own bit or the invalidation bit is set.
 */
package biz.i20.fire_android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class UserNameBindingImpl extends UserNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, every view is reached through its binding tag: slot 0 is the root, 1 the
     * first line, 2 the second line.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRootLayout;

    /**
     * Bits: 1 first line, 2 verified flag, 4 second line, 8 full invalidation. The starting -1 is
     * replaced by 8 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public UserNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.secondLineText.setTag(null);
        this.firstLineText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
            this.mDirtyFlags = 8L;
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
        // The verified flag is set through the BR.visible id, and a null Boolean for it throws
        // NullPointerException when unboxed. Unmatched ids return false.
        if (BR.firstLine == variableId) {
            setFirstLineText((String) variable);
        }
        else if (BR.visible == variableId) {
            setVerified((Boolean) variable);
        }
        else if (BR.secondLine == variableId) {
            setSecondLineText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSecondLineText(String SecondLineText) {
        this.secondLine = SecondLineText;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.secondLine);
        super.requestRebind();
    }

    public void setFirstLineText(String FirstLineText) {
        this.firstLine = FirstLineText;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.firstLine);
        super.requestRebind();
    }

    /**
     * Drives the visibility call for the whole root layout in executeBindings.
     */
    public void setVerified(boolean Verified) {
        this.isVerified = Verified;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean firstLineVisible = false;
        boolean secondLineVisible = false;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String FirstLineText = this.firstLine;
        boolean isVerified = this.isVerified;
        String SecondLineText = this.secondLine;
        // 0x9 is bit 1 or bit 8. TextUtils.isEmpty is true for null or zero length, so a null or
        // empty first line passes false for that view.
        if (((dirtyFlags & 0x9L)) != 0) {
            firstLineVisible = !TextUtils.isEmpty(FirstLineText);
        }
        // 0x3 shifted by two is 0xC, the second-line bit or the invalidation bit. Example:
        // setSecondLineText("x") alone gives flags 4, so only the second line gets text x and
        // passes true, while the first line and the root keep their state.
        if (((dirtyFlags & (0x3L << 0b10))) != 0) {
            secondLineVisible = !TextUtils.isEmpty(SecondLineText);
        }
        if (((dirtyFlags & (0x3L << 0b10))) != 0) {
            TextViewBindingAdapter.setText(this.secondLineText, SecondLineText);
            CompoundDrawableTinter.setVisibleOrGone(this.secondLineText, secondLineVisible);
        }
        if (((dirtyFlags & 0x9L)) != 0) {
            TextViewBindingAdapter.setText(this.firstLineText, FirstLineText);
            CompoundDrawableTinter.setVisibleOrGone(this.firstLineText, firstLineVisible);
        }
        // 0xA is bit 2 or bit 8. Before any setVerified call the flag is false, so the first pass
        // passes false for the root layout.
        if (((dirtyFlags & 0xaL)) != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.mRootLayout, isVerified);
        }
    }
}
