/*
 * Binds a registration screen: a NestedScrollView, a LinearLayout, a TextInputEditText field, a
 * submit button and several views found by id. Two listeners use this binding as callback. A
 * PositionTextWatcher with id 1 on the field sends the text to the model's presenter through
 * setEmail. A PositionClickListener with id 2 on the button calls submitIfAgreed on the
 * MagicLinkFragment model. Both are attached in executeBindings only when the full-rebind bit 0x2
 * is set; setItem stores the model and sets 0x1.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;

public class RegistrationFragmentBinding extends ComponentAuthMagicLinkBinding implements
        PositionTextWatcher.Callback
        , PositionClickListener.Callback {
    @androidx.annotation.Nullable
    private biz.i20.alridor.auth.email.presenter.MagicLinkFragment mModel;

    private static final IncludedLayouts includes = null;

    /**
     * Slots 0 to 3 come from layout tags (scrollView, rootLayout, field, submitBtn). The six ids
     * take slots 4 to 9, so the array has 10.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.agreements, 4);
        viewsWithIds.put(ViewIds.text_on_top, 5);
        viewsWithIds.put(ViewIds.registration_subtitle, 6);
        viewsWithIds.put(ViewIds.email_layout, 7);
        viewsWithIds.put(ViewIds.text_on_bottom, 8);
        viewsWithIds.put(ViewIds.contact_admin, 9);
    }
    private final androidx.core.widget.NestedScrollView scrollView;
    private final android.widget.LinearLayout rootLayout;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged textWatcher;
    private final android.view.View.OnClickListener clickListener;

    public RegistrationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private RegistrationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.field.setTag(null);
        this.submitBtn.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // The scroll view in slot 0 is the root; rootLayout is a separate tagged LinearLayout in
        // slot 1.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        textWatcher = new PositionTextWatcher(this, 1);
        // Ids 1 and 2 keep the two callbacks apart, though each callback method here serves one
        // listener and ignores sourceId.
        clickListener = new PositionClickListener(this, 2);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        biz.i20.alridor.auth.email.presenter.MagicLinkFragment model = mModel;

        boolean modelJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // A tap with no model set does nothing.
        if (modelJavaLangObjectNull) {
            model.submitIfAgreed();
        }
    }

    @Override
    public final void onPositionTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // model
        biz.i20.alridor.auth.email.presenter.MagicLinkFragment model = mModel;

        boolean modelJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // callbackArg_0 is the text handed to the watcher, and the three int arguments are not
        // used. Example: typing a then b calls setEmail with "a" and then "ab".
        if (modelJavaLangObjectNull) {
            biz.i20.alridor.auth.email.presenter.EmailLoginPresenter presenter = model.getPresenter();
            // Both the model and its presenter may be null, and either one skips the update.
            if (presenter != null) {
                presenter.setEmail(callbackArg_0);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setItem((biz.i20.alridor.auth.email.presenter.MagicLinkFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(biz.i20.alridor.auth.email.presenter.MagicLinkFragment Model) {
        this.mModel = Model;
        synchronized(this) {
            // Model bit; nothing in executeBindings depends on it, since the callbacks read mModel
            // when they fire.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full rebind attaches the listeners, so they are set once after construction and
        // setItem does not replace them. setTextWatcher gets only the on-change callback; the
        // before, after and inverse-binding slots are null.
        if ((dirtyFlags & 0x2L) != 0) {
            // batch finished
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.field, null, textWatcher, null, null);
            this.submitBtn.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
