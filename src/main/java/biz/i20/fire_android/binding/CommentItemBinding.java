/*
 * Binds one comment row. A CommentUiModel supplies the highlight flag, the comment text, the
 * collapsible flag and an observable expand state, and executeBindings pushes them onto the
 * inherited thumbnail, title and subtitle views. Setters and change callbacks only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then refreshes just the views whose bits are set. The expand-state observable is
 * registered as local field 0, so its changes come back through onFieldChange and refresh only the
 * subtitle's hide or read-more text.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.talretix.fire_android.StringRes;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.observable.BooleanObservable;
import biz.i20.fire_android.comment.item.CommentUiModel;

public class CommentItemBinding extends ItemDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expression get fixed slots in the seven-entry array
        // from mapBindings. Slots 4 to 6 are the time text, the comment container and the settings
        // button, which the base constructor receives last.
        sViewsWithIds.put(ViewIds.time, 4);
        sViewsWithIds.put(ViewIds.comment_container, 5);
        sViewsWithIds.put(ViewIds.commentSettings, 6);
    }
    private final ConstraintLayout mRootLayout;

    /**
     * Bit 1 marks an expand-state change, bit 2 a new view model and bit 4 a full invalidation.
     * The starting -1 sets every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives this binding one observable field slot, the one onFieldChange handles as
        // case 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[5]
                , (ImageButton) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before the first full pass is scheduled.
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
            // Sets only bit 4, which falls inside both the 0x6 and 0x7 masks, so the next pass
            // refreshes every view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the expand-state observable registered in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onCommentChanged((BooleanObservable) object, fieldId);
        }
        return false;
    }
    private boolean onCommentChanged(BooleanObservable viewModelIsFullComment, int fieldId) {
        // Only a whole-object change of the observable counts. A change reported for a single
        // property id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false. A value that is not a CommentUiModel fails
        // the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CommentUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CommentUiModel Item) {
        // The model is stored before bit 2 is raised, so the pass that requestRebind schedules
        // reads the new one. With null, the next pass clears the title, hides the thumbnail and
        // shows the read-more text.
        this.viewModel = Item;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String stringValue1 = null;
        String stringValue = null;
        boolean ViewModelIsCollapsible = false;
        boolean viewModelIsFullComment1 = false;
        BooleanObservable viewModelIsFullComment = null;
        boolean viewModelIsFullComment2 = false;
        UserComment viewModelComment = null;
        int TYPE_NOT_COLLAPSIBLE = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means bits raised by setters during
            // this pass are kept for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommentUiModel ViewModel = this.viewModel;
        if (((dirtyFlags & 0x7L)) != 0) {

            // 0x3 shifted by one is 0x6. A new model or a full invalidation re-reads the
            // collapsible flag, the comment and the highlight; a bare expand-state change does
            // not.
            if (((dirtyFlags & (0x3L << 0b1))) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.isCollapsible()
                    ViewModelIsCollapsible = ViewModel.isCollapsible();
                    // read ViewModel.getComment()
                    viewModelComment = ViewModel.getComment();
                    // read ViewModel.isHighlighted()
                    viewModelIsFullComment2 = ViewModel.isHighlighted();
                }


                if ((dirtyFlags & (0x3L << 0b1)) != 0) {
                    if (viewModelIsFullComment2) {
                        dirtyFlags |= (0x1L << 0b110);
                    }
                    else {
                        dirtyFlags |= (0x1L << 0b101);
                    }
                }
            }

            // Re-read on every pass, so an expand-state change alone still finds the current
            // observable.
            if (ViewModel != null) {
                // read ViewModel.getExpandState()
                viewModelIsFullComment = ViewModel.getExpandState();
            }

            // the thumbnail stays invisible unless the comment is highlighted
            TYPE_NOT_COLLAPSIBLE = viewModelIsFullComment2 ? 0 : View.INVISIBLE;
            if (viewModelComment != null) {
                // read ViewModel.getComment().getText()
                stringValue = viewModelComment.getText();
            }

            // Registering on each pass keeps field 0 pointed at the current model's observable.
            // With a null model the observable stays null and the expanded flag below stays false.
            updateRegistration(0, viewModelIsFullComment); // observe the expand state
            if (viewModelIsFullComment != null) {
                viewModelIsFullComment1 = viewModelIsFullComment.get();
            }

            if (((dirtyFlags & 0x7L)) != 0) {
                if (viewModelIsFullComment1) {
                    dirtyFlags |= (0x1L << 0b100);
                }
                else {
                    dirtyFlags |= (0x1L << 0b11);
                }
            }

            // Example: expanded true gives the hide string; false, or no observable, gives
            // read_more.
            stringValue1 = (viewModelIsFullComment1) ? this.subtitleText.getResources().getString(StringRes.hide) : this.subtitleText.getResources().getString(StringRes.read_more);
        }
        // Example: flags 1 from an expand-state toggle skips this block, so the thumbnail, the
        // title and the collapsible visibility keep their last values while only the subtitle text
        // below changes.
        if (((dirtyFlags & (0x3L << 0b1))) != 0) {
            this.thumbnail.setVisibility(TYPE_NOT_COLLAPSIBLE);
            TextViewBindingAdapter.setText(this.titleText, stringValue);
            CompoundDrawableTinter.setVisibleOrGone(this.subtitleText, ViewModelIsCollapsible);
        }
        if (((dirtyFlags & 0x7L)) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, stringValue1);
        }
    }
}
