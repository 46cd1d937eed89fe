/*
 * Data binding for an email registration form. It wires the email and password inputs to the
 * model's sign-in presenter, and the back and register buttons to the model itself. The
 * constructor maps thirteen slots, registers the included register-part binding as a contained
 * child, creates four id-tagged listeners and forces a rebind, during which executeBindings
 * installs those listeners. The callbacks read the current model when an event arrives, so a model
 * set later takes effect without reinstalling listeners. A change in the included binding or a new
 * model sets a dirty bit.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.auth.email.register.login.EmailAuthFragment;
import biz.i20.alridor.auth.email.register.login.SignInPresenter;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;

public class RegisterFormBinding extends ComponentAuthEmailBinding implements PositionClickListener.Callback, PositionTextWatcher.Callback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_IDS;

    private final ConstraintLayout container;
    private final LinearLayout buttonRow;
    private final View.OnClickListener onBackClickListener;
    private final View.OnClickListener onRegisterClickListener;
    private long dirtyFlags;
    private final TextViewBindingAdapter.OnTextChanged onEmailChangeListener;
    private final TextViewBindingAdapter.OnTextChanged onPasswordChangeListener;

    static {
        // Thirteen slots. The register part is included inside the root view at slot 0, and its
        // binding lands in slot 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(0, new String[]{"component_auth_ng_register_part"}, new int[]{6}, new int[]{LayoutIds.component_auth_ng_register_part});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.agreements, 5);
        SPARSE_VIEW_IDS.put(ViewIds.scrollable_area, 7);
        SPARSE_VIEW_IDS.put(ViewIds.text_on_top, 8);
        SPARSE_VIEW_IDS.put(ViewIds.email_layout, 9);
        SPARSE_VIEW_IDS.put(ViewIds.password_layout, 10);
        SPARSE_VIEW_IDS.put(ViewIds.text_on_bottom, 11);
        SPARSE_VIEW_IDS.put(ViewIds.contact_admin, 12);
    }

    public RegisterFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, SPARSE_VIEW_IDS));
    }

    private RegisterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives one observed field, the included register part. Slots 2, 3
        // and 4 are the email input, password input and login button. Slots 0 and 1 are the root
        // and the button row, which are held in this class.
        super(bindingComponent, root, 1, (View) bindings[5], (TextView) bindings[12], (TextInputEditText) bindings[2], (TextInputLayout) bindings[9], (ComponentAuthNgRegisterPartBinding) bindings[6], (MaterialButton) bindings[4], (TextInputEditText) bindings[3], (TextInputLayout) bindings[10], (NestedScrollView) bindings[7], (TextView) bindings[11], (TextView) bindings[8]);
        this.dirtyFlags = -1;
        this.email.setTag(null);
        // Registering the included binding as contained lets its changes come back through
        // onFieldChange.
        setContainedBinding(this.layoutRegister);
        this.loginBtn.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.buttonRow = (LinearLayout) bindings[1];
        this.buttonRow.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        // Ids 3 and 4 are the click cases handled in onItemClick, and ids 1 and 2 the text cases
        // in onPositionTextChanged. Changing an id on one side without the other leaves that event
        // unhandled.
        this.onBackClickListener = new PositionClickListener(this, 3);
        this.onRegisterClickListener = new PositionClickListener(this, 4);
        this.onEmailChangeListener = new PositionTextWatcher(this, 1);
        this.onPasswordChangeListener = new PositionTextWatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes executeBindings install the listeners. Bit 1 marks a register-part
            // change and bit 2 a new model.
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too, so its own bindings run again on the next pass.
        this.layoutRegister.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included register part also counts.
        if (this.layoutRegister.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        // Null passes the cast and clears the model. A non-null value of another type throws
        // ClassCastException.
        setModel((EmailAuthFragment) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included register part, is the only one handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeRegisterPart((ComponentAuthNgRegisterPartBinding) object, fieldId);
    }

    private boolean onChangeRegisterPart(ComponentAuthNgRegisterPartBinding RegisterPart, int fieldId) {
        // Only a whole-binding change counts. Other field ids are reported as unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setModel(EmailAuthFragment Model) {
        // The model is read by the event callbacks when an event fires, not pushed into the views.
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Bit 2 is not tested in executeBindings, so this rebind only re-runs the included binding
        // and leaves the installed listeners as they are.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so bits raised during this pass survive
            // for the next one.
            this.dirtyFlags = 0;
        }
        // Listeners are installed only on a full invalidate (bit 4), which the constructor
        // triggers.
        if ((dirtyFlags & 4) != 0) {
            // Only the on-text-changed watcher is set. The before, after and attribute-changed
            // slots are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.email, null, this.onEmailChangeListener, null, null);
            // The register button lives in the included layout, so its click listener is set
            // through that binding.
            this.layoutRegister.setClickListener(this.onRegisterClickListener);
            this.loginBtn.setOnClickListener(this.onBackClickListener);
            TextViewBindingAdapter.setTextWatcher(this.password, null, this.onPasswordChangeListener, null, null);
        }
        // The included binding is executed on every pass, whatever bits were set.
        executeBindingsOn(this.layoutRegister);
    }

    @Override
    public final void onItemClick(int position, View buttonView) {
        EmailAuthFragment emailAuthFragment;
        boolean modelNotnull;
        // Id 3 comes from the login button and calls refreshIfVisible. Id 4 comes from the
        // register button and starts registration. With no model set, either click does nothing.
        switch (position) {
            case 3:
                emailAuthFragment = this.model;
                modelNotnull = false;
                if (emailAuthFragment != null) {
                    modelNotnull = true;
                }
                if (modelNotnull) {
                    emailAuthFragment.refreshIfVisible();
                    return;
                }
                return;
            case 4:
                emailAuthFragment = this.model;
                modelNotnull = false;
                if (emailAuthFragment != null) {
                    modelNotnull = true;
                }
                if (modelNotnull) {
                    emailAuthFragment.startRegistration();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPositionTextChanged(int position, CharSequence s, int start, int before, int count) {
        boolean modelNotnull;
        boolean passswordNotnull;
        // Id 1 is the email field, passed to the presenter as the login. Id 2 is the password
        // field. If the model or its presenter is null, the text is not forwarded.
        switch (position) {
            case 1:
                modelNotnull = false;
                if (this.model != null) {
                    modelNotnull = true;
                }
                if (modelNotnull) {
                    passswordNotnull = false;
                    SignInPresenter presenter = this.model.getPresenter();
                    if (presenter != null) {
                        passswordNotnull = true;
                    }
                    if (passswordNotnull) {
                        // The whole current text s is passed on. start, before and count are not
                        // used.
                        presenter.setLogin(s);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                modelNotnull = false;
                if (this.model != null) {
                    modelNotnull = true;
                }
                if (modelNotnull) {
                    passswordNotnull = false;
                    SignInPresenter presenter = this.model.getPresenter();
                    if (presenter != null) {
                        passswordNotnull = true;
                    }
                    if (passswordNotnull) {
                        presenter.setPassword(s);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
