/*
 * Binds an indoor map layout that embeds an included snippet layout with its own binding. The
 * snippet binding is registered as local field 0, so its changes arrive through onFieldChange and
 * set bit 1 of mDirtyFlags; bit 4 marks a full rebind. Pending checks, invalidation and the
 * binding pass all reach the snippet too. So the parent is pending while either binding has work,
 * and executeBindings runs the snippet's bindings after clearing its own flags.
 */
package biz.i20.alridor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IndoorMapBinding extends biz.i20.alridor.binding.PolygonalMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots with one include: the view at slot 0 includes the component_indoor_snippet
        // layout, and that layout's binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"component_indoor_snippet"}
                , new int[]{1}
                , new int[]{biz.alridor.ids.LayoutIds.component_indoor_snippet});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.image, 2);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_indoor_change_room, 3);
    }

    // state
    private long mDirtyFlags;

    public IndoorMapBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IndoorMapBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // A local field count of 1 reserves field 0 for the snippet binding that onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
                , (biz.i20.alridor.ui.widget.polygonal.PolygonalSubsamplingScaleImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (biz.i20.alridor.binding.ComponentIndoorSnippetBinding) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        // Registers the snippet as a child binding of this one.
        setContainedBinding(this.snippet);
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
        // The parent stays pending while the snippet still has unbound changes.
        if (snippet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // Invalidates the snippet as well, so a full rebind reaches both layouts.
        snippet.invalidateAll();
        requestRebind();
    }

    private boolean onChangeViewModel(biz.i20.alridor.binding.ComponentIndoorSnippetBinding ViewModel, int fieldId) {
        // Only a change to all properties, BR._all, marks bit 1. A change to a single property
        // returns false and sets nothing.
        if (fieldId == biz.alridor.ids.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Field 0 is the snippet binding; any other field returns false.
            case 0: {
                return onChangeViewModel((biz.i20.alridor.binding.ComponentIndoorSnippetBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel ID is accepted; setViewModel keeps nothing and sets no bit.
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.indoor.IndoorComponent) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable biz.i20.alridor.indoor.IndoorComponent viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The snippet's pending bindings run here, after this binding's flags are cleared.
        executeBindingsOn(this.snippet);
    }
}
