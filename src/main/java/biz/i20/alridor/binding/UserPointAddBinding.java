/*
 * Binds a vote form to a VotePanel: two labels show the panel's user name and user number, an
 * EditText shows and edits its pending input, and a button submits the vote. setForm stores the
 * panel and marks bit 0x8. executeBindings then reads the three observables, registers for their
 * changes through updateRegistration, and writes only the views whose bits are set. A later change
 * in an observable reaches onFieldChange, which marks that observable's bit so the next pass
 * refreshes just its view. In the other direction, text typed into the EditText is written back
 * into the pending input, and vote button clicks call submitVote.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.component.rating.mapping.VotePanel;

public class UserPointAddBinding extends RadioFormBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.textView7, 5);
        sViewsWithIds.put(ViewIds.component_user_point_add_vote, 6);
        sViewsWithIds.put(ViewIds.component_user_point_add_buttons, 7);
        sViewsWithIds.put(ViewIds.component_user_point_add_button_like, 8);
        sViewsWithIds.put(ViewIds.component_user_point_add_button_dummy, 9);
        sViewsWithIds.put(ViewIds.component_user_point_add_button_neutral, 10);
        sViewsWithIds.put(ViewIds.component_user_point_add_button_dislike, 11);
    }
    private final ConstraintLayout mboundView0;
    // inverse binding
    private InverseBindingListener mTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of form.pendingInput.value
            String textView3androidTextAttrChanged = TextViewBindingAdapter.getTextString(inputText);
            // form != null
            boolean formJavaLangObjectNull = false;
            // form
            VotePanel form = mOption;
            // form.pendingInput
            ObservableString formPendingInput = null;
            // form.pendingInput != null
            boolean formPendingInputJavaLangObjectNull = false;

            formJavaLangObjectNull = (form) != (null);
            if (formJavaLangObjectNull) {

                formPendingInput = form.getPendingInput();

                formPendingInputJavaLangObjectNull = (formPendingInput) != (null);
                if (formPendingInputJavaLangObjectNull) {

                    formPendingInput.set(textView3androidTextAttrChanged);
                }
            }
        }
    };

    // click listener for the vote view
    private final View.OnClickListener mClickCallback;


    public UserPointAddBinding(DataBindingComponent bindingComponent,
                                  View root) {
        // There are twelve slots: the root ConstraintLayout at 0, tagged views at 1 to 4, and the
        // views for textView7 and the component_user_point_add ids at 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UserPointAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed-field slots the base class reserves, matching the local
        // ids 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[10]
            , (RadioGroup) bindings[7]
            , (EditText) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.inputText.setTag(null);
        this.labelOne.setTag(null);
        this.componentUserPointAddVoteBtn.setTag(null);
        this.labelThree.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new PositionClickListener(this, 1);
        invalidateAll(); // Invalidate if pending bindings existed.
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
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so a full invalidation rereads all
                // three observables and reattaches the text watcher and the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private boolean onChangeCounter(ObservableInt Counter, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit. Any other field id returns
        // false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLike(ObservableString ItemLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNeutral(ObservableString ItemNeutral, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the updateRegistration calls in executeBindings: 0 is
        // form.userNumberInput, 1 is form.userNameInput and 2 is form.pendingInput.
        switch (localFieldId) {
            case 0 :
                return onChangeCounter((ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemLike((ObservableString) object, fieldId);
            case 2 :
                return onChangeItemNeutral((ObservableString) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // The click number is never read, so the single listener built in the constructor can only
        // submit; nothing happens while no form is set.
        VotePanel option = mOption;
        // option != null
        boolean callback1JavaLangObjectNull = false;

        callback1JavaLangObjectNull = (option) != (null);
        if (callback1JavaLangObjectNull) {

            option.submitVote();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setForm((VotePanel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForm(VotePanel Form) {
        this.mOption = Form;
        synchronized(this) {
            // Bit 0x8 is in the masks of all three observables, so a new form rereads and
            // re-registers each of them, moving the listeners off the old form's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String formUserNumberInputValue = null;
        String formUserNameInputValue = null;
        String formPendingInputValue = null;
        ObservableInt formUserNumberInput = null;
        ObservableString formUserNameInput = null;
        ObservableString formPendingInput = null;

        VotePanel option = mOption;

        // 0x1f is the union of every bit, so this outer check passes whenever any flag is set.
        // Each inner mask picks one observable's bit plus form and invalidateAll: 0x19, 0x1a and
        // 0x1c.
        if ((((dirtyFlags & 0x1fL) != 0))) {


            if ((((dirtyFlags & 0x19L)) != (0))) {

                if (option != null) {
                    // read form.userNumberInput
                    formUserNumberInput = option.getUserNumberInput();
                }
                // Registration runs even when formUserNumberInput is null, which drops any
                // listener left on the previous observable in slot 0.
                updateRegistration(0, formUserNumberInput);

                // read form.userNumberInput.get()
                formUserNumberInputValue = String.valueOf(formUserNumberInput != null ? formUserNumberInput.get() : 0);
            }
            if ((((dirtyFlags & 0x1aL)) != (0))) {

                if (option != null) {
                    // read form.userNameInput
                    formUserNameInput = option.getUserNameInput();
                }
                updateRegistration(1, formUserNameInput);

                // A missing name or observable leaves formUserNameInputValue null, and setText
                // then shows empty text.
                if (formUserNameInput != null) {
                    // read form.userNameInput.value
                    formUserNameInputValue = formUserNameInput.get();
                }
            }
            if ((((dirtyFlags & 0x1cL)) != (0))) {

                if (option != null) {
                    // read form.pendingInput
                    formPendingInput = option.getPendingInput();
                }
                updateRegistration(2, formPendingInput);

                if (formPendingInput != null) {
                    // read form.pendingInput.value
                    formPendingInputValue = formPendingInput.get();
                }
            }
        }
        // Example: with flags 0x4 only, 0x4 & 0x1c is nonzero, while 0x4 & 0x1a and 0x4 & 0x19 are
        // both 0, so only inputText is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.inputText, formPendingInputValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher and the vote button listener are attached only on a full invalidation.
            // setForm does not reattach them, and both read mOption at the moment they fire.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, mTextChangedListener);
            this.componentUserPointAddVoteBtn.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.labelOne, formUserNameInputValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.labelThree, formUserNumberInputValue);
        }
    }
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x10 before any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): form.userNumberInput
        flag 1 (0x2L): form.userNameInput
        flag 2 (0x4L): form.pendingInput
        flag 3 (0x8L): form
        flag 4 (0x10L): invalidateAll
    flag mapping end*/

}
