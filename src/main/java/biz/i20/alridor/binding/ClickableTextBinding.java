/*
 * Connects a FrameLayout holding one TextView to an AddEducationItem so that tapping the text runs
 * the item's add-new-education function. The click listener is created once in the constructor and
 * attached in executeBindings only when a full invalidation is pending. It calls back into
 * onItemClick, which reads the current item at click time. Setting an item marks bit 0x1 and
 * requests a rebind, but no view needs updating for it.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClickableTextBinding extends ItemBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor
     * calls invalidateAll. Bit 0x1 marks a new item and bit 0x2 a full invalidation.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mRoot;
    @NonNull
    private final android.widget.TextView mText;
    private final android.view.View.OnClickListener mCallback;

    public ClickableTextBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mText = (android.widget.TextView) bindings[1];
        this.mText.setTag(null);
        setRootTag(root);
        // Built once, with source id 1 and this binding as the callback; onItemClick ignores the
        // id.
        mCallback = new biz.i20.alridor.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending 0x1, because a full pass covers it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int mSourceId, android.view.View callbackArg_0) {
        // The item is read at click time, so the last item set is used without a rebind. A null
        // item or a null function makes the click do nothing.
        biz.i20.alridor.profile.edit.AddEducationItem item = this.item;
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            boolean itemOnAddNewEducationClickJavaLangObjectNull = false;
            kotlin.Unit itemOnAddNewEducationClickResult = null;
            kotlin.jvm.functions.Function0<kotlin.Unit> itemOnAddNewEducationClick = item.getOnAddNewEducationClick();

            itemOnAddNewEducationClickJavaLangObjectNull = (itemOnAddNewEducationClick) != (null);
            if (itemOnAddNewEducationClickJavaLangObjectNull) {
                itemOnAddNewEducationClickResult = itemOnAddNewEducationClick.invoke();
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setItem((biz.i20.alridor.profile.edit.AddEducationItem) value);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable biz.i20.alridor.profile.edit.AddEducationItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so bits that another thread sets during
            // this pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; an item change alone (0x1) leaves it as
        // it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mText.setOnClickListener(mCallback);
        }
    }
}
