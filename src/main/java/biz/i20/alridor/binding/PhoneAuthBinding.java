/*
 * Binds a phone sign-in form: a country picker tied to a number field, a text watcher, a login
 * button, and a root layout whose visibility follows an enabled flag. Edits and clicks go through
 * position callbacks with source ids 1 and 2 and are forwarded to the current fragment model, if
 * any. The dirty mask uses 0x1 for the model, 0x2 for enabled and 0x4 for a full rebind.
 * executeBindings wires the picker, watcher and listener only on a full rebind, and refreshes
 * visibility when enabled changes.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PhoneAuthBinding extends biz.i20.alridor.binding.PhoneInputBinding implements biz.i20.alridor.listeners.PositionTextWatcher.Callback, biz.i20.alridor.listeners.PositionClickListener.Callback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(biz.alridor.ids.ViewIds.agreements, 4);
        // Slots 4 and 5 hold these views; slots 1 to 3 (the picker, number field and button) are
        // passed to the parent too and have their tags cleared in the constructor.
        viewsWithIds.put(biz.alridor.ids.ViewIds.enter_phone_or_get_number, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Both callbacks are built once in the constructor and attached on the first full rebind; they
     * look up the model only when they fire.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged phoneTextWatcher;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;


    public PhoneAuthBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private PhoneAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.hbb20.CountryCodePicker) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.picker.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Source id 1 is the text watcher and 2 the click listener; the callback methods here do
        // not branch on it.
        this.phoneTextWatcher = new biz.i20.alridor.listeners.PositionTextWatcher(this, 1);
        this.clickListener = new biz.i20.alridor.listeners.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment model = mModel;



        // The model is read at event time, so with no model set the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onLoginClick();
        }
    }
    @Override
    public final void onPositionTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        // Each text change passes the full current text to the model; the three int arguments are
        // ignored.
        if (modelJavaLangObjectNull) {

            model.onPhoneEntered(((java.lang.CharSequence) callbackArg_0));
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (biz.alridor.ids.BR.model == variableId) {
            setModel((biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment) variable);
        }
        else if (biz.alridor.ids.BR.enabled == variableId) {
            // The value is unboxed into setEnabled, so null throws a NullPointerException before
            // any flag is set.
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
                dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment Model) {
        this.mModel = Model;
        synchronized(this) {
                // A model change sets only 0x1, which neither mask in executeBindings tests, since
                // the callbacks fetch the model themselves.
                dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass schedule another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabled = mEnabled;
        // Only a full rebind (0x4) ties the picker to the number field and attaches the watcher
        // and click listener, so toggling enabled does not add them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.picker.registerCarrierNumberEditText(this.inputField);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, this.phoneTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.button.setOnClickListener(clickListener);
        }
        // 0x6 covers an enabled change or a full rebind. For example, setEnabled(false) sets 0x2,
        // and 0x2 & 0x6 is 2, so visibility is refreshed.
        if ((dirtyFlags & 0x6L) != 0) {

            biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.rootLayout, enabled);
        }
    }
}
