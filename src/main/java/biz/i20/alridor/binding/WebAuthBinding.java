/*
 * Maps a constraint layout holding a web view and a progress bar into the parent binding and
 * accepts an auth fragment as its model, but binds no values: setModel keeps nothing and
 * executeBindings only clears the dirty mask.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class WebAuthBinding extends biz.i20.alridor.binding.WebProgressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(biz.alridor.ids.ViewIds.university2035_auth_view, 1);
        // Slot 0 is the root layout, the web view fills slot 1 and the progress bar slot 2; they
        // are passed to the parent in the order progress, web view.
        viewsWithIds.put(biz.alridor.ids.ViewIds.progress, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Only invalidateAll sets a bit (0x2), which keeps hasPendingBindings true until
     * executeBindings runs.
     */
    private long dirtyFlags = -1L;


    public WebAuthBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private WebAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which fits onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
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
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (biz.alridor.ids.BR.model == variableId) {
                // The fragment is cast before being dropped, so a wrong type fails here; any other
                // id returns false.
                setModel((biz.i20.alridor.auth.university2035.University2035AuthFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    public void setModel(@Nullable biz.i20.alridor.auth.university2035.University2035AuthFragment Model) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
