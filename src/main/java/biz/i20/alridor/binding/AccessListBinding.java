/*
 * Binds a list layout holding a RecyclerView and an empty-state TextView, and hands both views to
 * RecyclerEmptyBinding. The constructor maps three view slots and then calls invalidateAll, which
 * sets the single dirty bit that executeBindings acts on. executeBindings takes and clears the
 * dirty state under the lock. When bit 0x2 is set, it tints an add icon at the start of the empty
 * text, so that styling is applied once per full invalidation.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.access.list.AccessListPresenter;
import biz.i20.alridor.util.ViewStyles;

public class AccessListBinding extends RecyclerEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slot 2, the list, is looked up by id. Slot 0 is the root and slot 1 the empty text,
        // and mapBindings is sized 3 to hold all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.access_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports work until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public AccessListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AccessListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        // Clearing the tags of the root and the empty text happens before setRootTag, which gives
        // the root view this binding's own tag.
        this.emptyText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setItem((AccessListPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AccessListPresenter Item) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x2. The tint is therefore applied after construction and after
        // any later full invalidation, and never because of setVariable.
        if ((dirtyFlags & 0x2L) != 0) {
            TextView view = this.emptyText;
            ViewStyles.ViewDecorator.setStartDrawableTint(view, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), DrawableIds.ic_add_circled), getColorFromResource(this.emptyText, ColorIds.saas_blue));
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
