/*
 * Data binding for a comment footer row. It maps seven views, clears the binding tags on the
 * comment, likes-count and root views, and forces one initial rebind. It observes no fields and
 * its view-model setter keeps nothing, so the only bound work is the pass in executeBindings that
 * hands the comment and likes text views to setStartDrawableTint.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.comments.post.PostCommentView;
import biz.i20.alridor.util.ViewStyles;

public class CommentFooterBinding extends CheckableRowBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private long dirtyFlags;
    /**
     * Root layout from slot 0. It is not passed to the superclass constructor, so it is held here.
     */
    private final ConstraintLayout container;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Slots 3 to 6 are views found by id only. Slots 0 to 2 are resolved through their binding
        // tags.
        SPARSE_VIEW_IDS.put(ViewIds.comments_amount, 3);
        SPARSE_VIEW_IDS.put(ViewIds.top_ui_barrier, 4);
        SPARSE_VIEW_IDS.put(ViewIds.divider, 5);
        SPARSE_VIEW_IDS.put(ViewIds.like, 6);
    }

    public CommentFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private CommentFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing observable is tracked, which is why onFieldChange
        // returns false for every input.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (View) bindings[5], (CheckBox) bindings[6], (TextView) bindings[1], (Barrier) bindings[4]);
        this.dirtyFlags = -1;
        this.comment.setTag(null);
        this.likesAmount.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag executeBindings tests, so setting it is what makes the
            // drawable pass run.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        // A value of any other type bound to viewModel fails this cast with ClassCastException.
        setViewModel((PostCommentView) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        return false;
    }

    public void setViewModel(PostCommentView ViewModel) {

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so an invalidate that arrives during
            // binding is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            // Each text view gets a drawable resolved from its own context and a tint argument of
            // 0.
            TextView textView = this.comment;
            ((ViewStyles.ViewDecorator) null).setStartDrawableTint(textView, AppCompatResources.getDrawable(textView.getContext(), DrawableIds.ic_comments_make_comment), 0);
            textView = this.likesAmount;
            ((ViewStyles.ViewDecorator) null).setStartDrawableTint(textView, AppCompatResources.getDrawable(textView.getContext(), DrawableIds.ic_comments_likers), 0);
        }
    }
}
