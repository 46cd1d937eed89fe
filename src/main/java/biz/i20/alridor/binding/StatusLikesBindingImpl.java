/*
 * Binds a ConstraintLayout row holding a title TextView, a status TextView and a likes CheckBox.
 * It tracks no observables, and setVariable accepts a PostViewHolder for BR.viewModel. On a full
 * invalidate, executeBindings hands titleText and the comment drawable, resolved through
 * AppCompatResources, to ViewDecorator.setStartDrawableTint.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.a0.c.b.b1.q.l.feed.PostViewHolder;
import biz.i20.alridor.util.ViewStyles.ViewDecorator;

public class StatusLikesBindingImpl extends CheckableTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The status and likes views are found by id in slots 2 and 3. Slots 0 and 1, the root and
        // titleText, are found without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.likes, 3);
    }
    private final ConstraintLayout rootLayout;
    /**
     * The starting value of -1 sets every bit; invalidateAll narrows it to 0x2, the only bit
     * executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public StatusLikesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StatusLikesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables. The superclass receives titleText from
        // slot 1, the likes CheckBox from slot 3 and the status TextView from slot 2, in that
        // order.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (CheckBox) bindings[3]
                , (TextView) bindings[2]
        );
        // Clears the tags mapBindings used to locate titleText and the root once the references
        // are stored.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to react to, so every field change is
        // reported as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only id recognised; the value is cast to PostViewHolder and any
        // other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PostViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable PostViewHolder ViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x2 is set. The constructor's invalidateAll sets it, so the first
        // bind applies the drawable, resolved from titleText's own context.
        if ((dirtyFlags & 0x2L) != 0) {
            ((ViewDecorator) null).setStartDrawableTint(this.titleText, AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.ic_comments_make_comment), 0);
        }
    }
}
