/*
 * Binds an article layout of four views and tracks rebinding with one dirty-flag word. Slots 1 to
 * 3 are found by view ID and slot 0 is the layout root. The only flag bit, 2, is set by
 * invalidateAll. setViewModel keeps nothing and sets no bit, so the pass in executeBindings just
 * clears the flags.
 */
package biz.i20.alridor.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArticleBinding extends biz.i20.alridor.binding.SplitLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array. The count of 4 given to
        // mapBindings must exceed the highest slot, 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.title, 1);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.description, 2);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.related_container, 3);
    }

    // state
    private long mDirtyFlags;

    public ArticleBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ArticleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // All bits are set here, but invalidateAll below replaces the word with 2, so
        // hasPendingBindings reports true from construction until the first executeBindings.
        this.mDirtyFlags = -1L;
        this.relatedContainer.setTag(null);
        setRootTag(root);
        // requestRebind inside invalidateAll schedules the first executeBindings pass.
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
        // Only the viewModel variable ID is accepted and any other ID returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.quizstate.view.header.QuizHeaderPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable biz.i20.alridor.quizstate.view.header.QuizHeaderPresenter viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
