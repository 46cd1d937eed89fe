/*
 * Binds a slider layout. A pager adapter set through setAdapter or setVariable is pushed into the
 * view pager. On a full rebind, a text view's color is taken from the theme's gradient start
 * color. mDirtyFlags uses bit 1 for a new adapter and bit 2 for a full rebind, and executeBindings
 * copies and clears them under the lock, then updates only what the bits select.
 */
package biz.i20.alridor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

public class DeveloperInfoBinding extends biz.i20.alridor.binding.ComponentSliderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 3 and 4 are found by view ID. Slots 0 to 2 are found through binding tags, which
        // the constructor clears for the root, gap and the view pager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_slider_container_developer_info, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.imageView2, 4);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // state
    private long mDirtyFlags;

    public DeveloperInfoBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeveloperInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
        );
        // invalidateAll replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gap.setTag(null);
        this.componentSliderViewPager.setTag(null);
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
        // Only the adapter variable ID is accepted and other IDs return false.
        if (biz.alridor.ids.BR.adapter == variableId) {
            setAdapter((PagerAdapter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // The adapter is kept in the inherited field, so executeBindings reads the latest one.
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PagerAdapter adapter = null;
        biz.i20.alridor.registry.ThemeManager.ColorType themeColorsCOLORSTART = biz.i20.alridor.registry.ThemeManager.ColorType.GRADIENT_START_COLOR;

        adapter = this.adapter;

        // Mask 3 covers both bits, so the adapter is applied on a full rebind and after setAdapter
        // alike. A null adapter is passed on as is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.componentSliderViewPager.setAdapter(adapter);
        }
        // A setAdapter after the first pass leaves flags at 1. 1 & 3 is 1, so the adapter is set,
        // while 1 & 2 is 0, so the color is not reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            this.gap.setTextColor(biz.i20.alridor.util.ThemeColors.toColorStateList(themeColorsCOLORSTART));
        }
    }
}
