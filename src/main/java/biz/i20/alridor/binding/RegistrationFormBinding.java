/*
 * Wires a registration form to a controller: three text inputs feed email, password and repeated
 * password into it, and two buttons call its submit and cancel. mapBindings fills thirteen slots.
 * Slots 1 to 5 are the inputs and buttons that get listeners, and slots 6 to 12 are the layouts
 * and labels looked up by id. Listener objects are built once in the constructor, each tagged with
 * a number, and attached in executeBindings only on a full invalidation (bit 0x2). Each callback
 * reads mForm when it fires, so swapping or clearing the controller takes effect without
 * reattaching listeners.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;
import biz.i20.alridor.auth.register.dialog.RegisterDialogController;

public class RegistrationFormBinding extends ComponentZalveroAuthRegistrationDialogBinding implements PositionClickListener.Callback, PositionTextWatcher.Callback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 12 hold views used only through superclass fields; slots 1 to 5 get listeners
        // and have their tags cleared below.
        sViewsWithIds.put(ViewIds.bg, 6);
        sViewsWithIds.put(ViewIds.registration_form, 7);
        sViewsWithIds.put(ViewIds.description, 8);
        sViewsWithIds.put(ViewIds.email_layout, 9);
        sViewsWithIds.put(ViewIds.password_layout, 10);
        sViewsWithIds.put(ViewIds.repeat_password_layout, 11);
        sViewsWithIds.put(ViewIds.buttons, 12);
    }
    // views
    @NonNull
    private final NestedScrollView mRoot;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged mCallback2;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged mCallback3;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged mCallback1;

    public RegistrationFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example, the
        // submit button is slot 4 and the reset button slot 5.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.resetButton.setTag(null);
        this.mRoot = (NestedScrollView) bindings[0];
        this.mRoot.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 4);
        // Each listener's number is the case that handles it: 1 to 3 are the text watchers for
        // email, password and confirmation, 4 is submit and 5 is reset.
        mCallback5 = new PositionClickListener(this, 5);
        mCallback2 = new PositionTextWatcher(this, 2);
        mCallback3 = new PositionTextWatcher(this, 3);
        mCallback1 = new PositionTextWatcher(this, 1);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionTextChanged(int result, java.lang.CharSequence value, int start, int before, int count) {
        // Every case copies mForm to a local before the null check, so a controller cleared
        // between check and call cannot be dereferenced. With no controller, the text is dropped.
        switch(result) {
            case 1: {
                // form != null
                boolean formJavaLangObjectNull = false;
                // form
                RegisterDialogController form = mForm;

                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    // Forwards the CharSequence as given; start, before and count are not used.
                    form.setEmail(value);
                }
                break;
            }
            case 2: {
                // form != null
                boolean formJavaLangObjectNull = false;
                // form
                RegisterDialogController form = mForm;

                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    form.setPassword(value);
                }
                break;
            }
            case 3: {
                // form != null
                boolean formJavaLangObjectNull = false;
                // form
                RegisterDialogController form = mForm;

                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    form.setRepeatPassword(value);
                }
                break;
            }
        }
    }
    @Override
    public final void onItemClick(int result, View view) {
        // Ids 4 and 5 come from the submit and reset buttons; any other id is ignored.
        switch(result) {
            case 4: {
                // form != null
                boolean formJavaLangObjectNull = false;
                // form
                RegisterDialogController form = mForm;

                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    form.submit();
                }
                break;
            }
            case 5: {
                // form != null
                boolean formJavaLangObjectNull = false;
                // form
                RegisterDialogController form = mForm;

                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    // The reset button's listener (id 5) ends in the controller's cancel.
                    form.cancel();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setForm((RegisterDialogController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, which executeBindings does not test, so the rebind it requests reattaches
     * nothing. The existing listeners pick up the new controller through mForm on their next
     * event.
     */
    @Override
    public void setForm(@Nullable RegisterDialogController form) {
        this.mForm = form;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under the lock, so a bit set by setForm during the pass is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so all five listeners are attached.
        // After a later setForm they are 0x1, and since 0x1 & 0x2 is 0, nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(mCallback4);
            // Only the on-changed callback is supplied; the before-change, after-change and
            // attribute-change arguments are null.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, mCallback1, null, null);
            this.resetButton.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, mCallback2, null, null);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, mCallback3, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
