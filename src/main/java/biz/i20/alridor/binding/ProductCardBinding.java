/*
 * Binds a product grid card whose root is a card view holding an image, a name and a price; those
 * three are found by view ID. Its only dirty bit, 2, comes from invalidateAll. setViewModel keeps
 * nothing and sets no bit, so executeBindings just clears the flags.
 */
package biz.i20.alridor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProductCardBinding extends biz.i20.alridor.binding.ComponentProductListGridItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The card at slot 0 is not listed; it is found through its binding tag, which the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.image, 1);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.name, 2);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.price, 3);
    }

    // state
    private long mDirtyFlags;

    public ProductCardBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // invalidateAll replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.card.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel ID is accepted and other IDs return false. A value that is not a
        // ProductGridItem fails the cast.
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.a0.c.b.x1.j.place.product.ProductGridItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable biz.i20.alridor.a0.c.b.x1.j.place.product.ProductGridItem viewModel) {
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags, after which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
