/*
 * Two-way binds a contest registration form to the observable fields of the
 * ContestRegistrationFragment set as mModel: full name, phone, email and comment text inputs, an
 * agreement checkbox and a submit button. Model changes come in through onFieldChange, which
 * records a dirty bit per field, and executeBindings later applies only the dirty parts to the
 * views. User edits go back through one InverseBindingListener per input, which writes into the
 * matching observable. The button's click reaches onItemClick through a PositionClickListener.
 * After construction, all reads and writes of the dirty bits are synchronized on the binding.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.contest.rx.ContestRegistrationFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ContactFormBindingImpl extends ComponentContestRegistrationBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the four TextInputLayout ids to binding slots 7 to 10. Slots 0 to 6 hold the views
        // whose tags the constructor clears, which is why mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_name, 7);
        sViewsWithIds.put(R.id.phone, 8);
        sViewsWithIds.put(R.id.email, 9);
        sViewsWithIds.put(R.id.comment, 10);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener agreeListener = new InverseBindingListener() {
        // Writes the checkbox state back into the mModel's authorization flag; skipped silently
        // while the mModel or the flag is null.
        @Override
        public void onChange() {
            // agree
            boolean agree = checkBox.isChecked();
            // mModel
            ContestRegistrationFragment modelJava = mModel;
            if (modelJava != null) {
                ObservableBoolean modelAuthorizationState = modelJava.getAuthorizationState();
                if (modelAuthorizationState != null) {
                    modelAuthorizationState.set(agree);
                }
            }
        }
    };
    /**
     * Copies the full name text into the mModel field on every edit; a null mModel or field drops
     * the edit.
     */
    private InverseBindingListener fullNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // fullName
            String fullName = TextViewBindingAdapter.getTextString(fullNameInput);
            // mModel
            ContestRegistrationFragment modelJava = mModel;
            if (modelJava != null) {
                ObservableString modelFullNameField = modelJava.getFullNameField();
                if (modelFullNameField != null) {
                    modelFullNameField.set(fullName);
                }
            }
        }
    };
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // phone
            String phone = TextViewBindingAdapter.getTextString(phoneInput);
            // mModel
            ContestRegistrationFragment modelJava = mModel;
            if (modelJava != null) {
                ObservableString modelPhoneField = modelJava.getPhoneField();
                if (modelPhoneField != null) {
                    // If the field reports this change, onFieldChange sets 0x1 and the rebind
                    // writes the same text back. The library's setText skips text that has not
                    // changed, so the echo does not disturb the input being typed in.
                    modelPhoneField.set(phone);
                }
            }
        }
    };
    /**
     * Same write-back as for phone, but for the email input into the mModel's email field. A
     * missing mModel or field discards the edit.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // email
            String email = TextViewBindingAdapter.getTextString(emailInput);
            // mModel
            ContestRegistrationFragment modelJava = mModel;
            if (modelJava != null) {
                ObservableString modelEmailField = modelJava.getEmailField();
                if (modelEmailField != null) {
                    modelEmailField.set(email);
                }
            }
        }
    };
    private InverseBindingListener commentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // comment
            String comment = TextViewBindingAdapter.getTextString(commentInput);
            // mModel
            ContestRegistrationFragment modelJava = mModel;
            if (modelJava != null) {
                ObservableString modelCommentField = modelJava.getCommentField();
                if (modelCommentField != null) {
                    modelCommentField.set(comment);
                }
            }
        }
    };
    // dirty flag bits: 0x1 phone, 0x2 comment, 0x4 agree, 0x8 full name, 0x10 email, 0x20 mModel, 0x40 initial binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextInputEditText fullNameInput;
    @NonNull
    private final TextInputEditText phoneInput;
    @NonNull
    private final TextInputEditText emailInput;
    @NonNull
    private final TextInputEditText commentInput;
    // callbacks
    @NonNull
    private final View.OnClickListener mCallback1;

    /**
     * Public entry point: mapBindings walks the root view and fills an 11-slot array, indexed as
     * described for sViewsWithIds.
     */
    public ContactFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 5 and 6 become the superclass checkbox and button. The TextInputLayouts are passed in
     * slot order 10, 9, 7, 8 to match the superclass parameters. The 5 is the number of
     * observables this binding can register, local ids 0 to 4.
     */
    private ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (CheckBox) bindings[5]
            , (Button) bindings[6]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[8]
            );
        // Clearing each tag removes the marker that was used to find the view during mapping.
        this.checkBox.setTag(null);
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fullNameInput = (TextInputEditText) bindings[1];
        this.fullNameInput.setTag(null);
        this.phoneInput = (TextInputEditText) bindings[2];
        this.phoneInput.setTag(null);
        this.emailInput = (TextInputEditText) bindings[3];
        this.emailInput.setTag(null);
        this.commentInput = (TextInputEditText) bindings[4];
        this.commentInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Starts the first pass with only bit 0x40 set, which replaces the -1 initial value. Every
        // mask in executeBindings includes 0x40, so all views are filled and all listeners are
        // attached once.
        invalidateAll();
    }

    /**
     * Reports pending work until executeBindings takes the flags and zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Assigns rather than ORs the flags. The 0x40 bit alone already selects every block in
     * executeBindings, so keeping any field bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * The local ids match the updateRegistration calls in executeBindings: 0 phone, 1 comment, 2
     * agree flag, 3 full name, 4 email. The library calls requestRebind only when this returns
     * true; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableString) object, fieldId);
            case 1 :
                return onChangeViewModelComment((ObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelAgree((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFullName((ObservableString) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x2 only for a change reported with BR._all; any other field id returns false and
     * triggers no rebind. The email, full name, phone and agree handlers below follow the same
     * pattern with their own bits.
     */
    private boolean onChangeViewModelComment(ObservableString ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableString ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullName(ObservableString ViewModelFullName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new phone value reported with BR._all sets 0x1. In executeBindings, 0x1 passes
     * the 0x7f and 0x61 tests but fails 0x62, 0x64, 0x68, 0x70 and 0x40, so only the phone input
     * is rewritten.
     */
    private boolean onChangeViewModelPhone(ObservableString ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both the checkbox state and the button's enabled state in executeBindings.
     */
    private boolean onChangeViewModelAgree(ObservableBoolean ViewModelAgree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Submits only when a mModel is set; both arguments are unused.
     */
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // mModel
        ContestRegistrationFragment modelJava = mModel;
        // Reads mModel once into a local, so the null test and the submit call see the same
        // object.
        if (modelJava != null) {
            modelJava.submit();
        }
    }
    /**
     * Accepts only BR.model. For any other id nothing changes and false is returned, which tells
     * the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ContestRegistrationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ContestRegistrationFragment Model) {
        // The 0x20 bit makes every field block re-read its observable, because a new mModel brings
        // new field objects.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // The dirty bit is already set before this point, so the requested rebind is sure to find
        // it. Observers of the binding itself are told that the model property changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Takes the flags and clears them under the lock, so changes that arrive during this pass set
     * fresh bits and get their own pass. Values come from a local copy of mModel. When mModel is
     * null, every text stays null and the flag stays false, which empties the inputs and unchecks
     * the box.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize fields to thread safe variables
        ContestRegistrationFragment mModel = this.mModel;
        String modelPhoneFieldGet = null;
        String modelCommentFieldGet = null;
        boolean modelAuthorizationStateGet = false;
        String modelFullNameFieldGet = null;
        String modelEmailFieldGet = null;

        // 0x7f is the union of all seven bits, so model reads are skipped entirely when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is phone, mModel or initial binding; the same mask guards the setText below.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableString modelPhoneField = null;
                if (mModel != null) {
                    // read mModel.phoneField
                    modelPhoneField = mModel.getPhoneField();
                }
                // Re-registers local id 0 on the current phone observable. Passing null drops the
                // old registration, so a replaced or cleared mModel stops sending changes for its
                // fields.
                updateRegistration(0, modelPhoneField);

                if (modelPhoneField != null) {
                    // read mModel.phoneField.get()
                    modelPhoneFieldGet = modelPhoneField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableString modelCommentField = null;
                if (mModel != null) {
                    // read mModel.commentField
                    modelCommentField = mModel.getCommentField();
                }
                updateRegistration(1, modelCommentField);

                if (modelCommentField != null) {
                    // read mModel.commentField.get()
                    modelCommentFieldGet = modelCommentField.get();
                }
            }
            // Each mask is the field's own bit ORed with 0x60, so a mModel swap or full
            // invalidation refreshes all five fields.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean modelAuthorizationState = null;
                if (mModel != null) {
                    // read mModel.authorizationState
                    modelAuthorizationState = mModel.getAuthorizationState();
                }
                updateRegistration(2, modelAuthorizationState);

                if (modelAuthorizationState != null) {
                    // read mModel.authorizationState.get()
                    modelAuthorizationStateGet = modelAuthorizationState.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableString modelFullNameField = null;
                if (mModel != null) {
                    // read mModel.fullNameField
                    modelFullNameField = mModel.getFullNameField();
                }
                updateRegistration(3, modelFullNameField);

                if (modelFullNameField != null) {
                    // read mModel.fullNameField.get()
                    modelFullNameFieldGet = modelFullNameField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableString modelEmailField = null;
                if (mModel != null) {
                    // read mModel.emailField
                    modelEmailField = mModel.getEmailField();
                }
                updateRegistration(4, modelEmailField);

                if (modelEmailField != null) {
                    // read mModel.emailField.get()
                    modelEmailFieldGet = modelEmailField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // The submit button is enabled only while the authorization flag is true; a null mModel
            // leaves both false.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelAuthorizationStateGet);
            this.button.setEnabled(modelAuthorizationStateGet);
        }
        // Runs on each full invalidation, starting with the one from the constructor.
        // setTextWatcher removes the watcher it added before, so running this again does not stack
        // watchers.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, agreeListener);
            this.button.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.fullNameInput, null, null, null, fullNameListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, commentListener);
        }
        // Each setText uses the same mask as the block that read its value. With a different mask,
        // the still-null local default would be written into the input.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.fullNameInput, modelFullNameFieldGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, modelPhoneFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, modelEmailFieldGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.commentInput, modelCommentFieldGet);
        }
    }
}
