/*
 * Binds a CommentsView to a comment entry row: an editable input and an icon whose enabled state
 * and alpha follow the model. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and updates
 * only the views that depend on them. The loading state (local field 0) and the comment input
 * (local field 1) are registered as observables, so their changes come back through onFieldChange.
 * Typing and icon taps come back through the two callback methods, which forward to the model.
 */
package biz.i20.alridor.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.comments.CommentsView;

public class CommentInputBinding extends ComponentCommentsBinding implements PositionTextWatcher.Callback, PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-carrying view to its slot in the array that mapBindings fills: 3 scroll
        // area, 4 comment target, 5 list, 6 input wrapper. The root, input and icon in slots 0 to
        // 2 are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollable_area, 3);
        sViewsWithIds.put(ViewIds.comment_target, 4);
        sViewsWithIds.put(ViewIds.list, 5);
        sViewsWithIds.put(ViewIds.input_wrapper, 6);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mTextWatcher;
    private final View.OnClickListener mClickListener;
    // Dirty Notifiers: 0x1 loading state, 0x2 comment input, 0x4 view model, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * With a null model the input stays disabled and the icon is dimmed to 0.5, because the
     * loading state and the text both read as false or empty.
     */
    @androidx.annotation.Nullable
    private CommentsView mViewModel;

    public CommentInputBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, one for each index from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommentInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two registration slots used in executeBindings: 0
        // for the loading state and 1 for the comment input.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[4]
            , (EditText) bindings[1]
            , (FrameLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[3]
            );
        this.clearIcon.setTag(null);
        this.input.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mTextWatcher = new PositionTextWatcher(this, 1);
        mClickListener = new PositionClickListener(this, 2);
        // Called only after both listeners are assigned, because the pass it schedules hands
        // mTextWatcher and mClickListener to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them, which drops the initial -1 and
                // leaves only 0x8, the one bit that installs the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the initial -1 that stands until the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CommentsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CommentsView ViewModel) {
        // Bit 0x4 makes the next pass re-read both observables from the new model and move the
        // registrations to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 1 :
                return onChangeCommentViewModel((ObservableString) object, fieldId);
            case 0 :
                return onChangeTextState((biz.i20.alridor.observable.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentViewModel(ObservableString CommentViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks a bit; any other property id returns false
        // and schedules nothing. The loading-state handler below follows the same rule for 0x1.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTextState(biz.i20.alridor.observable.ObservableBoolean TextState, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are taken and zeroed under the lock, a change that arrives during this
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentsView viewModel = mViewModel;
        boolean clickEnabled = false;
        long bindingDirtyFlags = dirtyFlags & 0xfL;
        ObservableBoolean viewModelLoadingState;
        boolean viewModelLoadingStateGet;
        boolean commentInputNotEmpty;

        if (bindingDirtyFlags != 0) {
            // Mask 0xd covers loading state, view model and invalidate all, so a change to the
            // text alone (0x2) skips this read.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                } else {
                    viewModelLoadingState = null;
                }
                // Registering again on each read moves the listener to the current model's
                // observable, or drops it when that observable is null.
                updateRegistration(0, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.get()
                    viewModelLoadingStateGet = viewModelLoadingState.get();
                } else {
                    viewModelLoadingStateGet = false;
                }
            } else {
                viewModelLoadingState = null;
                viewModelLoadingStateGet = false;
            }
            ObservableString viewModelCommentInput;
            if (viewModel != null) {
                // read viewModel.commentInput
                viewModelCommentInput = viewModel.getCommentInput();
            } else {
                viewModelCommentInput = null;
            }
            updateRegistration(1, viewModelCommentInput);
            // read !TextUtils.isEmpty(viewModel.commentInput.get())
            commentInputNotEmpty = !TextUtils.isEmpty(viewModelCommentInput != null ? viewModelCommentInput.get() : null);
            if (bindingDirtyFlags != 0) {
                if(commentInputNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            commentInputNotEmpty = false;
            viewModelLoadingState = null;
            viewModelLoadingStateGet = false;
        }
        // Example: only 0x2 is dirty, the text is "hi" and the loading state is true. The first
        // read was skipped, this one yields true, and the icon becomes clickable at alpha 1.0.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.getLoadingState();
            }
            updateRegistration(0, viewModelLoadingState);
            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.get()
                viewModelLoadingStateGet = viewModelLoadingState.get();
            }
        }
        long alphaDirtyFlags = dirtyFlags & 0xfL;
        float clearIconAlpha;
        if (alphaDirtyFlags != 0) {
            // clickable only when there is text and the loading state allows it
            if (commentInputNotEmpty) {
                // Empty text keeps clickEnabled false whatever the loading state is.
                clickEnabled = viewModelLoadingStateGet;
            }
            if (alphaDirtyFlags != 0) {
                if(clickEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Enabled gives 1.0 and disabled 0.5. The 0.0 branch never reaches the view, because
            // the update below needs the same dirty bits.
            clearIconAlpha = clickEnabled ? 1.0f : 0.5f;
        } else {
            clearIconAlpha = 0.0f;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // View.setAlpha exists only from API 11 on.
            if(getBuildSdkInt() >= 11) {

                this.clearIcon.setAlpha(clearIconAlpha);
            }
            // Sets the listener and the clickable state together, so a disabled icon ignores taps.
            ViewBindingAdapter.setOnClick(this.clearIcon, mClickListener, clickEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.input.setEnabled(viewModelLoadingStateGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on bit 0x8, so the watcher is set once per invalidateAll rather than on
            // every change.
            TextViewBindingAdapter.setTextWatcher(this.input, null, mTextWatcher, null, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        // The model is read once into a local; a tap with no model does nothing.
        CommentsView viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.submitComment();
        }
    }
    @Override
    public final void onPositionTextChanged(int id, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        CommentsView viewModel = mViewModel;
        if (viewModel != null) {
            // Only the new text is passed on; the start, before and count arguments are not used.
            viewModel.setCommentText(callbackArg_0);
        }
    }
}
