/*
 * Binds the channel create/edit form to a ChannelCreateScreen view model: the content and name
 * inputs (both ways), the submit button's text and click, and the included participant row, whose
 * click opens help. A change to an observed value sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under a lock and refreshes only the views whose
 * inputs changed. Text typed into the two fields flows back into the view model through the
 * inverse listeners, and onItemClick routes clicks by id 1 or 2.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.channel.list.ChannelCreateScreen;
import biz.i20.alridor.channel.list.ChannelEditMode;
import biz.i20.alridor.profile.edit.ObservableRef;
import biz.i20.alridor.profile.edit.StringObservable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ComponentChannelCreateBindingImpl extends ComponentChannelCreateBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine bound slots: 0 is the root RelativeLayout, 1 the LinearLayout holding the include,
        // 2 to 5 the inputs, the button and the included row, and 6 to 8 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The LinearLayout in slot 1 includes partial_participant_list, and that layout's binding
        // fills slot 5 (passwordToggle).
        sIncludes.setIncludes(1, 
            new String[] {"partial_participant_list"},
            new int[] {5},
            new int[] {LayoutIds.partial_participant_list});
        // These views are located by their view ids and mapped to slots 6, 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.topic_layout, 6);
        sViewsWithIds.put(ViewIds.description_layout, 7);
        sViewsWithIds.put(ViewIds.border_btn, 8);
    }
    // views
    private final RelativeLayout mRootRelativeLayout;
    private final LinearLayout mRootLinearLayout;
    // listeners
    private final View.OnClickListener mCreateClickListener;
    private final View.OnClickListener mCancelClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mInputTextListener = new InverseBindingListener() {
        // Runs when the content field's text changes and copies the text into the view model's
        // content observable; with no view model or no observable, the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.content
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            ChannelCreateScreen viewModel = mViewModel;
            if (viewModel != null) {
                ObservableString viewModelContent = viewModel.getContentSubject();
                if (viewModelContent != null) {
                    viewModelContent.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Works like the content listener, for the name field (secondInputField) and the view model's
     * name observable.
     */
    private InverseBindingListener mNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInputField);
            ChannelCreateScreen viewModel = mViewModel;
            if (viewModel != null) {
                ObservableString viewModelName = viewModel.getNameSubject();
                if (viewModelName != null) {
                    viewModelName.set(callbackArg_0);
                }
            }
        }
    };
    // Dirty Notifiers: 0x1 content, 0x2 participant list, 0x4 mode state, 0x8 name, 0x10 view model, 0x20 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Stays null until setViewModel is called, and every read below checks for null.
     */
    @androidx.annotation.Nullable
    private ChannelCreateScreen mViewModel;

    public ComponentChannelCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ComponentChannelCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, as onFieldChange and
        // updateRegistration use them.
        super(bindingComponent, root, 4
            , (View) bindings[8]
            , (MaterialButton) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[7]
            , (ClickRowBinding) bindings[5]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[6]
            );
        // The tags served only to find the views while mapping, and they are cleared now that the
        // slots are filled.
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.mRootRelativeLayout = (RelativeLayout) bindings[0];
        this.mRootRelativeLayout.setTag(null);
        this.mRootLinearLayout = (LinearLayout) bindings[1];
        this.mRootLinearLayout.setTag(null);
        // Registers the included row's binding as a child, so its rebinds follow this one's.
        setContainedBinding(this.passwordToggle);
        this.secondInputField.setTag(null);
        setRootTag(root);
        // listeners
        mCreateClickListener = new PositionClickListener(this, 2);
        // Ids 1 and 2 are what onItemClick receives: 1 for the participant row and 2 for the
        // submit button.
        mCancelClickListener = new PositionClickListener(this, 1);
        // Sets the full-invalidation bit 0x20, so the first executeBindings attaches the listeners
        // and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because every refresh mask below includes
                // 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included row is invalidated too, so both bindings refresh on the next pass.
        passwordToggle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row also counts as pending here.
        if (passwordToggle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ChannelCreateScreen) variable);
        }
        else {
            // Any other variable id is reported with false and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChannelCreateScreen ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all three refresh masks, so a new view model re-reads content, mode
            // and name.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls: 0 is content, 2 is mode state and 3 is
        // name, while 1 is the participant list.
        switch (localFieldId) {
            case 1 :
                return onChangeCreateChannel((ClickRowBinding) object, fieldId);
            case 3 :
                return onChangeName((StringObservable) object, fieldId);
            case 2 :
                return onChangeModeState((ObservableRef) object, fieldId);
            case 0 :
                return onChangeContent((StringObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreateChannel(ClickRowBinding CreateChannel, int fieldId) {
        // Only a change reported as BR._all marks the value dirty; a change to any single property
        // id returns false and triggers no rebind.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeContent(StringObservable Content, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeName(StringObservable Name, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeModeState(ObservableRef<ChannelEditMode> ModeState, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelCreateScreen viewModel = mViewModel;
        String inputFieldAndroidTextStringViewModelContentGet;
        String submitButtonText;
        String secondInputFieldAndroidTextStringViewModelNameGet;

        // 0x3d covers content, mode, name, view model and full invalidation, so a participant-list
        // change alone (0x2) reads nothing here.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableString viewModelContent;
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContentSubject();
                } else {
                    viewModelContent = null;
                }
                // Observes the current content observable under id 0, so its changes reach
                // onChangeContent; passing null stops observing the previous one.
                updateRegistration(0, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    inputFieldAndroidTextStringViewModelContentGet = viewModelContent.get();
                } else {
                    inputFieldAndroidTextStringViewModelContentGet = null;
                }
            } else {
                inputFieldAndroidTextStringViewModelContentGet = null;
            }
            // 0x34 is mode state (0x4), view model (0x10) and full invalidation (0x20).
            long modeDirtyFlags = dirtyFlags & 0x34L;
            if (modeDirtyFlags != 0) {
                ObservableField viewModelModeState;
                if (viewModel != null) {
                    // read viewModel.modeState
                    viewModelModeState = viewModel.getModeState();
                } else {
                    viewModelModeState = null;
                }
                updateRegistration(2, viewModelModeState);
                // read viewModel.modeState.get() == ChannelEditMode.CREATE
                boolean viewModelModeStateGetBooleanIsCreate =
                        (viewModelModeState != null ? (ChannelEditMode) viewModelModeState.get() : null)
                                == ChannelEditMode.CREATE;
                // 0x80 and 0x40 record which branch of the mode test was taken.
                if (modeDirtyFlags != 0) {
                    if(viewModelModeStateGetBooleanIsCreate) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // For example, a modeState holding CREATE gives
                // component_channel_create_btn_create. Any other value, a null value or no view
                // model at all gives component_channel_create_btn_save.
                submitButtonText = submitButton.getResources().getString(viewModelModeStateGetBooleanIsCreate
                        ? StringIds.component_channel_create_btn_create
                        : StringIds.component_channel_create_btn_save);
            } else {
                submitButtonText = null;
            }
            // 0x38 is name (0x8), view model (0x10) and full invalidation (0x20).
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableString viewModelName;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getNameSubject();
                } else {
                    viewModelName = null;
                }
                updateRegistration(3, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    secondInputFieldAndroidTextStringViewModelNameGet = viewModelName.get();
                } else {
                    secondInputFieldAndroidTextStringViewModelNameGet = null;
                }
            } else {
                secondInputFieldAndroidTextStringViewModelNameGet = null;
            }
        } else {
            secondInputFieldAndroidTextStringViewModelNameGet = null;
            inputFieldAndroidTextStringViewModelContentGet = null;
            submitButtonText = null;
        }
        // Click listeners and text watchers are attached only on full invalidation, which the
        // constructor triggers, so a plain value change never attaches them again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.submitButton.setOnClickListener(mCreateClickListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mInputTextListener);
            this.passwordToggle.setClickListener(mCancelClickListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInputField, null, null, null, mNameTextListener);
        }
        // Each view is written only when its own mask fired; with a null view model the fields get
        // null text and the button gets the save label.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, inputFieldAndroidTextStringViewModelContentGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.secondInputField, secondInputFieldAndroidTextStringViewModelNameGet);
        }
        // The included row binds after this binding's own views, using its own pending flags.
        executeBindingsOn(passwordToggle);
    }
    // callback impls
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        switch(id) {
            // Id 1 comes from the participant row's click listener and opens help; with no view
            // model the click does nothing.
            case 1: {
                ChannelCreateScreen viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openHelp();
                }
                break;
            }
            // Id 2 is the submit button, and it calls onCreateClick in both create and edit mode.
            case 2: {
                ChannelCreateScreen viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCreateClick();
                }
                break;
            }
        }
    }
}
