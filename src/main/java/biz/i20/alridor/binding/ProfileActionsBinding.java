/*
 * Binds an edit screen with three parts: a two-way description field, three clickable text views
 * that forward to view-model actions, and an included progress layout driven by the view model's
 * loading flag. Observable slot 0 tracks loading and slot 1 tracks the description. onFieldChange
 * and setViewModel turn changes into dirty bits, and executeBindings uses masks per bit so that
 * each pass reads again only what changed. Typing flows the other way, through the text-watcher
 * callback into the description observable. The included binding is invalidated, checked and
 * executed together with this one.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.hashtag.dialog.SynopsisEditFragment;

public class ProfileActionsBinding extends ComponentSynopsisEditBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots; the include sits under the root at slot 0, and its partial_progress
        // binding lands in slot 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"partial_progress"},
                new int[]{5}, new int[]{LayoutIds.partial_progress});
        // With no id map, the four text views in slots 1 to 4 are found only through their layout
        // tags.
        sViewsWithIds = null;
    }

    private final ConstraintLayout mRootLayout;
    private final PartialProgressBinding mIncludedProgress;

    // Writes the edited text back into the view model's description
    private InverseBindingListener mTextWatcherCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editableString = TextViewBindingAdapter.getTextString(description);
            SynopsisEditFragment m = viewModel;
            if (m != null) {
                ObservableString d = m.getDescription();
                if (d != null) {
                    // When this set notifies slot 1 with BR._all, bit 1 is marked and the next
                    // pass calls setText with the same string. TextViewBindingAdapter.setText
                    // ignores a call whose contents match, so the edit does not bounce back into
                    // the view.
                    d.set(editableString);
                }
            }
        }
    };

    private final View.OnClickListener mOnClickAction2;
    private final View.OnClickListener mOnClickAction3;
    private final View.OnClickListener mOnClickAction1;

    // bit 0: loading state, bit 1: description, bit 2: view model, bit 3: invalidate all
    private long mDirtyFlags = -1;

    public ProfileActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                INCLUDES, sViewsWithIds));
    }

    private ProfileActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (EditText) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
                , (TextView) bindings[4]);
        description.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        mIncludedProgress = (PartialProgressBinding) bindings[5];
        // Marks the progress binding as contained in this one; the explicit calls in
        // hasPendingBindings, invalidateAll and executeBindings keep it in step.
        setContainedBinding(mIncludedProgress);
        hintText.setTag(null);
        setRootTag(root);
        // The numbers are the source ids that onItemClick switches on: 1 calls insertMention, 2
        // insertHashSymbol and 3 onSaveClicked.
        mOnClickAction2 = new PositionClickListener(this, 2);
        mOnClickAction3 = new PositionClickListener(this, 3);
        mOnClickAction1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeModelText(ObservableString observableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress layout counts as pending here too, so a caller
        // waiting on this binding also waits for the progress flag.
        if (mIncludedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the
        // progress layout.
        mIncludedProgress.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelText((ObservableString) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // The view model is read when the click happens, not when the listener is attached. A
        // holder swapped in later therefore receives the clicks, and a click while it is null does
        // nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SynopsisEditFragment viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.insertHashSymbol();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SynopsisEditFragment viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSaveClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SynopsisEditFragment viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.insertMention();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SynopsisEditFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SynopsisEditFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 sits in both the 0xd and the 0xe masks, so a new holder causes both the
            // loading flag and the description to be read again.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingValue = false;
        String viewModelDescriptionValue = null;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelJavaLangObjectNull = false;
        SynopsisEditFragment viewModel = this.viewModel;
        ObservableString viewModelDescription = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: a loading change (flags 1) enters here, but a change to the
            // description alone (flags 2) does not, since 2 & 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0) {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelIsLoading = viewModel.getLoadingState();
                }
                // Re-registering slot 0 moves the listener to the current holder's loading
                // observable; a null holder leaves the flag false.
                updateRegistration(0, viewModelIsLoading);
                if (viewModelIsLoading != null) {


                    viewModelIsLoadingValue = viewModelIsLoading.get();
                }
            }
            // 0xe is bits 1, 2 and 3, so a description change (2 & 0xe = 2) reads the text again,
            // while a change to loading alone (1 & 0xe = 0) skips it.
            if ((dirtyFlags & 0xeL) != 0) {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(1, viewModelDescription);




                if (viewModelDescription != null) {

                    viewModelDescriptionValue = viewModelDescription.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.description, viewModelDescriptionValue);
        }
        // The watcher and the click listeners are attached only on a full invalidation; they read
        // the view model when they fire, so a new holder needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.description, null, null, null, mTextWatcherCallback);
            this.titleText.setOnClickListener(mOnClickAction1);
            this.subtitleText.setOnClickListener(mOnClickAction2);
            this.hintText.setOnClickListener(mOnClickAction3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mIncludedProgress.setFlag(viewModelIsLoadingValue);
        }
        // Runs the included binding's own pass on every pass, after its flag is set, so the
        // progress view shows the new value before this method returns.
        ViewDataBinding.executeBindingsOn(mIncludedProgress);
    }
}
