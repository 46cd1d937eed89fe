/*
 * Binds a login form to a LoginFragment: two text inputs, a submit button and an included
 * register-part binding. Listeners are attached once per full invalidation. They read the form at
 * event time and forward text changes and clicks either to the form or to the
 * PasswordLoginPresenter that it returns from getRegistrationDialog. executeBindings depends on no
 * form value, so setForm only stores the form and flags a rebind, and the new form takes effect at
 * the next event. The included binding is linked as a contained binding, and its pending state and
 * invalidation are forwarded explicitly.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;
import biz.i20.alridor.auth.password.presenter.PasswordLoginPresenter;
import biz.i20.alridor.auth.password.presenter.LoginFragment;

public class LoginFormBinding extends FormBinding implements PositionClickListener.Callback, PositionTextWatcher.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots. The root is at 0, the two edit texts at 1 and 2, the button at 3,
        // the included register part at 4, and four views found by id at 5 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
                , new String[] {"component_auth_ng_register_part"}
                , new int[] {4}
                , new int[] {biz.alridor.ids.LayoutIds.component_auth_ng_register_part});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text_on_top, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.login_layout, 6);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.password_layout, 7);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text_on_bottom, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener callbackLogin;
    private final TextViewBindingAdapter.OnTextChanged callbackTextWatcher;
    private final View.OnClickListener callbackPassword;
    private final TextViewBindingAdapter.OnTextChanged callbackTextWatcherPassword;

    private long mDirtyFlags = -1;

    public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // There is one observable slot, which onFieldChange treats as the included register part.
        // The views are passed in the order FormBinding's constructor expects, not in slot order.
        super(bindingComponent, root, 1
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (biz.i20.alridor.binding.ComponentAuthNgRegisterPartBinding) bindings[4]
                , (android.widget.Button) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                );
        this.nameInput.setTag(null);
        setContainedBinding(this.picker);
        this.submitButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailInput.setTag(null);
        setRootTag(root);
        // Source ids route events. Sources 1 and 2 come from the text watchers and reach
        // onPositionTextChanged, while 3 and 4 come from the click listeners and reach
        // onItemClick.
        this.callbackLogin = new PositionClickListener(LoginFormBinding.this, 4);
        this.callbackTextWatcher = new PositionTextWatcher(LoginFormBinding.this, 2);
        this.callbackPassword = new PositionClickListener(LoginFormBinding.this, 3);
        this.callbackTextWatcherPassword = new PositionTextWatcher(LoginFormBinding.this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the included register part still has bindings to run.
        return picker.hasPendingBindings()
                || false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit and the only one that executeBindings tests. The form
            // bit 0x2 and the register-part bit 0x1 still make hasPendingBindings true until the
            // next pass clears them.
            mDirtyFlags = 4;
        }
        picker.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterPart((ComponentAuthNgRegisterPartBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterPart(ComponentAuthNgRegisterPartBinding RegisterPart, int fieldId) {
        // Only a whole-object change of the included part marks bit 0x1. Any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x01;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                LoginFragment modelVm = form;
                // is form != null
                boolean modelVmJavaLangObjectNull = (modelVm) != (null);
                if (modelVmJavaLangObjectNull) {
                    PasswordLoginPresenter PasswordPresenter = modelVm.getRegistrationDialog();
                    // is form.getLoginPresenter() != null
                    boolean modelRegistrationDialogJavaLangObjectNull = (PasswordPresenter) != (null);
                    if (modelRegistrationDialogJavaLangObjectNull) {
                        PasswordPresenter.submit();
                    }
                }
                break;
            }
            case 4: {
                LoginFragment modelVm = form;
                // is form != null
                boolean modelVmJavaLangObjectNull = (modelVm) != (null);
                if (modelVmJavaLangObjectNull) {
                    modelVm.resetState();
                }
                break;
            }
        }
    }
    @Override
    public final void onPositionTextChanged(int sourceId, java.lang.CharSequence callbackArg_0,
                                   int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Of the text-change arguments, only the current text reaches the presenter. With no form
        // or no presenter the change is dropped.
        switch(sourceId) {
            // Source 2 is the name input and goes to setLogin; source 1 is the email field and
            // goes to setPassword.
            case 2: {
                LoginFragment modelVm = form;
                // is form != null
                boolean modelVmJavaLangObjectNull = (modelVm) != (null);
                if (modelVmJavaLangObjectNull) {
                    PasswordLoginPresenter PasswordPresenter = modelVm.getRegistrationDialog();
                    // is form.getLoginPresenter() != null
                    boolean modelRegistrationDialogJavaLangObjectNull = (PasswordPresenter) != (null);
                    if (modelRegistrationDialogJavaLangObjectNull) {
                        PasswordPresenter.setLogin(callbackArg_0);
                    }
                }
                break;
            }
            case 1: {
                LoginFragment modelVm = form;
                // is form != null
                boolean modelVmJavaLangObjectNull = (modelVm) != (null);
                if (modelVmJavaLangObjectNull) {
                    PasswordLoginPresenter PasswordPresenter = modelVm.getRegistrationDialog();
                    // is form.getLoginPresenter() != null
                    boolean modelRegistrationDialogJavaLangObjectNull = (PasswordPresenter) != (null);
                    if (modelRegistrationDialogJavaLangObjectNull) {
                        PasswordPresenter.setPassword(callbackArg_0);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setForm((LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForm(@Nullable LoginFragment Form) {
        // Sets bit 0x2 and asks for a rebind even though executeBindings reads no form value. The
        // listeners pick up the new form because they read this field whenever an event arrives.
        this.form = Form;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after construction and after each invalidateAll. A change of form alone does not
        // re-attach anything.
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the on-change callback is given. The other watcher hooks and the inverse
            // listener are null, so nothing is written back from the view.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, callbackTextWatcher, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);

            // The register part receives callbackLogin, source 4, so its click resets the form
            // state.
            this.picker.setClickListener(callbackLogin);

            this.submitButton.setOnClickListener(callbackPassword);

            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, callbackTextWatcherPassword, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
        }
        // Runs the included register part's own pending bindings in the same pass.
        executeBindingsOn(this.picker);
    }
    /* flag mapping
        flag 0 (0x1L): picker
        flag 1 (0x2L): form
        flag 2 (0x4L): null
    flag mapping end*/
}
