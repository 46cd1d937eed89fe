/*
 * Binds a login form to a LoginView presenter and an enabled flag. The form has a clickable title
 * and three included labeled input fields. On the initial bind each field gets its text and hint
 * from string resources, and the title gets a click listener that calls submitLogin on the
 * presenter held at click time. Later changes to enabled switch the title's enabled state. The
 * three included bindings are contained children, so pending checks, invalidation and bind passes
 * reach them too. Dirty bits are 0x1, 0x2 and 0x4 for the included fields, 0x8 for enabled, 0x10
 * for the presenter and 0x20 for the full bind.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.subscribe.LoginView;
import biz.i20.alridor.listeners.PositionClickListener;

public class SynergyAuthBinding extends ToggleItemBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // All three includes sit in the root (slot 0) and use the same field layout; their
        // bindings go to slots 2, 3 and 4.
        sIncludes.setIncludes(0,new String[]{"partial_synergy_auth_field","partial_synergy_auth_field","partial_synergy_auth_field"},new int[]{2,3,4},new int[]{LayoutIds.partial_synergy_auth_field
            ,LayoutIds.partial_synergy_auth_field,LayoutIds.partial_synergy_auth_field});
        sViewsWithIds = new SparseIntArray();
        // Slots 5, 6 and 7 are found by id; slot 1, the title text, is found by its tag.
        sViewsWithIds.put(ViewIds.imageView3, 5);
        sViewsWithIds.put(ViewIds.textView2, 6);
        sViewsWithIds.put(ViewIds.notice, 7);
    }
    /**
     * A single listener is used for the title, with position 1. onItemClick ignores the position,
     * so every click through it submits.
     */
    private final View.OnClickListener clickListener;
    private final ConstraintLayout root;
    private long mDirtyFlags = -1;
    @androidx.annotation.Nullable
    private boolean enabled;
    @androidx.annotation.Nullable
    private biz.i20.alridor.a0.c.b.subscribe.LoginView presenter;
    
    public SynergyAuthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: root 0, title 1, the three includes 2 to 4, and the three id-mapped views 5 to
        // 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SynergyAuthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, one per included binding, matching cases 0 to 2 in onFieldChange.
        // Slots are passed in the order 1, 4, 2, 5, 7, 3, 6, and each cast must match the view or
        // binding at that slot.
        super(bindingComponent, root,3
            , (TextView) bindings[1]
            , (LabeledEditTextBinding) bindings[4]
            , (LabeledEditTextBinding) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (LabeledEditTextBinding) bindings[3]
            , (TextView) bindings[6]
            );
        this.titleText.setTag(null);
        // Each included binding becomes a child, so a rebind it requests is forwarded to this
        // binding rather than run on its own.
        setContainedBinding(this.primaryItem);
        setContainedBinding(this.secondaryItem);
        this.root = ((ConstraintLayout)bindings[0]);
        this.root.setTag(null);
        setContainedBinding(this.tertiaryItem);
        setRootTag(root);
        
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included field with pending work keeps this binding reporting pending, even when its
        // own flags are zero.
        if (secondaryItem.hasPendingBindings()) {
            return true;
        }
        if (tertiaryItem.hasPendingBindings()) {
            return true;
        }
        if (primaryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 drops any other bits, but nothing is lost: the 0x28 test in
                // executeBindings also fires on 0x20, and the children are invalidated just below.
                mDirtyFlags = 0x20L;
        }
        secondaryItem.invalidateAll();
        tertiaryItem.invalidateAll();
        primaryItem.invalidateAll();
        
        requestRebind();
    }
    
    private boolean onSecondFieldChanged(LabeledEditTextBinding SecondField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onThirdFieldChanged(LabeledEditTextBinding ThirdField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onFirstFieldChanged(LabeledEditTextBinding FirstField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Local fields 0, 1 and 2 set bits 0x1, 0x2 and 0x4 respectively, and only for a whole-object
     * change (BR._all); any other field or id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSecondFieldChanged((LabeledEditTextBinding) object, fieldId);
            case 1 :
                return onThirdFieldChanged((LabeledEditTextBinding) object, fieldId);
            case 2 :
                return onFirstFieldChanged((LabeledEditTextBinding) object, fieldId);
        }
        return false;
    }
    
    @Override
    public final void onItemClick(int rootView, View view) {
        // Read into a local before the null check; with no presenter set, the click does nothing.
        LoginView loginView = presenter;
        if ((loginView != null) ? true : false) {
            loginView.submitLogin();
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The enabled value must be a non-null Boolean: it is unboxed for setSelected, and null
        // would throw NullPointerException.
        if (BR.enabled == variableId) {
            setSelected((java.lang.Boolean) variable);
        }else 
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.a0.c.b.subscribe.LoginView) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setSelected(boolean selected) {
        this.enabled = selected;
        synchronized(this) {
                // Bit 0x8 is what executeBindings tests to update the title's enabled state.
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(biz.i20.alridor.a0.c.b.subscribe.LoginView viewModel) {
        this.presenter = viewModel;
        synchronized(this) {
                // No view depends on bit 0x10, because the presenter is used only when the title
                // is clicked; the requested pass still runs the children.
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long previousFlag;
        synchronized(this) {
            previousFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so this pass uses a single value even if setSelected runs meanwhile.
        boolean enabled = this.enabled;
        // 0x20: initial bind
        if ((previousFlag & 0x20) != 0) {
            this.titleText.setOnClickListener(clickListener);
                this.primaryItem.setText(getRoot().getResources().getString(StringIds.component_synergy_auth_field_hint_email));
            this.primaryItem.setHint(getRoot().getResources().getString(StringIds.component_synergy_auth_field_title_email));
            this.secondaryItem.setText(getRoot().getResources().getString(StringIds.component_synergy_auth_field_hint_fio));
            this.secondaryItem.setHint(getRoot().getResources().getString(StringIds.component_synergy_auth_field_title_fio));
            this.tertiaryItem.setText(getRoot().getResources().getString(StringIds.component_synergy_auth_field_hint_phone));
            this.tertiaryItem.setHint(getRoot().getResources().getString(StringIds.component_synergy_auth_field_title_phone));
        }
        // 0x8: enabled changed, 0x20: initial bind
        if ((previousFlag & 0x28) != 0) {
            this.titleText.setEnabled(enabled);
                    }
        // The children bind after this binding's own views, in the same order used by
        // invalidateAll and hasPendingBindings.
        executeBindingsOn(this.secondaryItem);
        executeBindingsOn(this.tertiaryItem);
        executeBindingsOn(this.primaryItem);
    }
}
