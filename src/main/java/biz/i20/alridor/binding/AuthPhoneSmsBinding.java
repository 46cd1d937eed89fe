/*
 * Binds a phone sign-in screen whose card holds two included layouts: phoneInput for entering the
 * number and phoneVerify for the code. The one variable, a PhoneAuthFragment model, drives both.
 * mDirtyFlags records what changed: bit 0x1 phoneInput, 0x2 phoneVerify, 0x4 the model's mode
 * observable, 0x8 a new model, and 0x10 a full invalidate. setModel, onFieldChange and
 * invalidateAll set bits and request a rebind. executeBindings then takes and clears the bits
 * under the lock, reads the model's mode and pushes the results into the two nested bindings
 * before running their own pending bindings.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class AuthPhoneSmsBinding extends PhoneCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. Slot 1, the card, contains the two included layouts, whose bindings
        // go into slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"component_auth_phone_sms_1", "component_auth_phone_sms_2"},
                new int[] {2, 3},
                new int[] {biz.alridor.ids.LayoutIds.component_auth_phone_sms_1, biz.alridor.ids.LayoutIds.component_auth_phone_sms_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have no binding expressions and are found by id, filling slots 4 to 6.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text_on_top, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text_on_bottom, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.contact_admin, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public AuthPhoneSmsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the seven-slot array that the
        // private constructor below casts into views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AuthPhoneSmsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 covers the three observed fields: the two nested bindings and the mode
        // observable. The view arguments are picked from the slot array in the order
        // PhoneCardBinding expects, so slot 6 is passed first and slot 4 last.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (biz.i20.alridor.binding.PhoneInputBinding) bindings[2]
            , (biz.i20.alridor.binding.ComponentAuthPhoneSms2Binding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing tags left by mapBindings on the views this class still binds. Registering the
        // two nested bindings with setContainedBinding makes them part of this binding's
        // lifecycle.
        this.contactAdmin.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.phoneInput);
        setContainedBinding(this.phoneVerify);
        setRootTag(root);
        // Starts with only the full-invalidate bit (0x10) set, so the first executeBindings
        // computes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 0x10 replaces any other bits, because a full rebind covers
                // them. The nested bindings are invalidated too, so they recompute from scratch.
                mDirtyFlags = 0x10L;
        }
        phoneInput.invalidateAll();
        phoneVerify.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding's own flags are non-zero or either nested binding
        // still has work. A clean parent with a dirty child still returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (phoneInput.hasPendingBindings()) {
            return true;
        }
        if (phoneVerify.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false so the caller knows the variable
        // does not belong to this layout.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment Model) {
        // The model is stored before bit 0x8 is set. A rebind that starts after the flag is set
        // therefore reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or fixed by the constructor: 0 and
        // 1 are the nested bindings, 2 is the mode observable. A true result asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePhoneCardSmsFirstModel((biz.i20.alridor.binding.PhoneInputBinding) object, fieldId);
            case 1 :
                return onChangePhoneCardSmsSecondModel((biz.i20.alridor.binding.ComponentAuthPhoneSms2Binding) object, fieldId);
            case 2 :
                return onChangePhoneModelStateObservable((androidx.databinding.ObservableField<biz.i20.alridor.ng.engine.component.auth.ng.phone.AuthMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneCardSmsFirstModel(biz.i20.alridor.binding.PhoneInputBinding PhoneCardSmsFirstModel, int fieldId) {
        // Only a change to all of the child's properties (BR._all) marks it dirty. Any
        // single-property change returns false and triggers no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneCardSmsSecondModel(biz.i20.alridor.binding.ComponentAuthPhoneSms2Binding PhoneCardSmsSecondModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneModelStateObservable(androidx.databinding.ObservableField<biz.i20.alridor.ng.engine.component.auth.ng.phone.AuthMode> ModelStateObservable, int fieldId) {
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
        synchronized(this) {
            // Taking and zeroing the flags in one synchronized block means a change made while
            // binding runs sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean phoneCardSmsFirstEnablePhoneCardSmsVerify = false;
        biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment model = mModel;
        biz.i20.alridor.ng.engine.component.auth.ng.phone.AuthMode modelStateObservable = null;
        androidx.databinding.ObservableField<biz.i20.alridor.ng.engine.component.auth.ng.phone.AuthMode> modelStateObservable1 = null;
        biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment modelPhoneCardSmsFirstPhoneModel = null;
        biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment modelPhoneCardSmsSecondPhoneModel = null;
        java.lang.Boolean phoneCardSmsSecondVerified = false;
        java.lang.Boolean modelStateObservableEqualsInputPhone = false;
        java.lang.Boolean modelStateObservableEqualsEnterCode = false;

        // 0x1c is 0x4, 0x8 and 0x10 together, so the mode is re-read when the observable fires,
        // the model changes or everything is invalidated. A change only in a nested binding (0x1
        // or 0x2) skips this block.
        if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.mode
                        modelStateObservable1 = model.getMode();
                    }
                    // Re-registering slot 2 on every pass moves the listener to the current
                    // model's observable. If the model is null, the slot is given null.
                    updateRegistration(2, modelStateObservable1);


                    if (modelStateObservable1 != null) {
                        // read model.mode.get()
                        modelStateObservable = modelStateObservable1.get();
                    }


                    if (modelStateObservable != null) {
                        // read model.mode.get().equals(INPUT_PHONE)
                        modelStateObservableEqualsInputPhone = modelStateObservable.equals(biz.i20.alridor.ng.engine.component.auth.ng.phone.AuthMode.INPUT_PHONE);
                        // read model.mode.get().equals(ENTER_CODE)
                        modelStateObservableEqualsEnterCode = modelStateObservable.equals(biz.i20.alridor.ng.engine.component.auth.ng.phone.AuthMode.ENTER_CODE);
                    }
                if(modelStateObservableEqualsInputPhone!=null) {
                    // read model.mode.get().equals(INPUT_PHONE) ? true : false
                    phoneCardSmsFirstEnablePhoneCardSmsVerify = modelStateObservableEqualsInputPhone ? true : false;
                }
                if(modelStateObservableEqualsEnterCode!=null) {
                    // read model.mode.get().equals(ENTER_CODE) ? true : false
                    phoneCardSmsSecondVerified = modelStateObservableEqualsEnterCode ? true : false;
                }
        }
        // 0x18 is 0x8 or 0x10, so the model is handed to the nested bindings only when it is
        // replaced or on a full invalidate. With a null model, both receive null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    modelPhoneCardSmsFirstPhoneModel = model;
                }
                if (model != null) {
                    modelPhoneCardSmsSecondPhoneModel = model;
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.phoneInput.setEnabled(phoneCardSmsFirstEnablePhoneCardSmsVerify);
            this.phoneVerify.setVerified(phoneCardSmsSecondVerified);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.phoneInput.setModel(modelPhoneCardSmsFirstPhoneModel);
            this.phoneVerify.setPhone(modelPhoneCardSmsSecondPhoneModel);
        }
        // The nested bindings are flushed after their inputs are set, so they bind using the
        // values just pushed in.
        executeBindingsOn(phoneInput);
        executeBindingsOn(phoneVerify);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @androidx.annotation.Nullable
    private biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment mModel;
}
