/*
 * Binds a form with title and body text inputs and an included pair of buttons to a
 * NewsWorkshopFragment model. On a full invalidate, executeBindings attaches a text watcher to
 * each input. Each watcher is a PositionTextWatcher that calls onPositionTextChanged with position
 * 1 for the title or 2 for the body, and that method forwards the new text to the model. The
 * watchers read mModel when text changes, so setModel needs no re-attach. mDirtyFlags bits are 0x1
 * buttons binding changed, 0x2 new model and 0x4 full invalidate.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class WorkshopFormBinding extends FormInputBinding implements biz.i20.alridor.listeners.PositionTextWatcher.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The button pair is included under the root at slot 3, and slots 4 to 8 are
        // views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"partial_workshop_buttons"},
                new int[] {3},
                new int[] {biz.alridor.ids.LayoutIds.partial_workshop_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.scrollable_area, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.title_layout, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text_layout, 6);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.html_prevent_status_container, 7);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.inner_content, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback1;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback2;

    public WorkshopFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WorkshopFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the single observed field, the included buttons binding. The two edit
        // texts come from slots 1 and 2 and are the only views besides the root whose tags are
        // cleared.
        super(bindingComponent, root, 1
            , (biz.i20.alridor.binding.DualButtonBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        setContainedBinding(this.buttons);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInput.setTag(null);
        this.titleInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new biz.i20.alridor.listeners.PositionTextWatcher(this, 1);
        mCallback2 = new biz.i20.alridor.listeners.PositionTextWatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the text watchers. The buttons binding is
                // invalidated along with this one.
                mDirtyFlags = 0x4L;
        }
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this form or the included buttons still have changes to apply.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Other ids return false.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.news.attach.NewsWorkshopFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable biz.i20.alridor.news.attach.NewsWorkshopFragment Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is set but no branch of executeBindings tests it. The new model is picked up
            // because the watchers read mModel on each text change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included buttons binding. Nothing else is observed.
        switch (localFieldId) {
            case 0 :
                return onChangePartialWorkshopButtonInputBtns((biz.i20.alridor.binding.DualButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePartialWorkshopButtonInputBtns(biz.i20.alridor.binding.DualButtonBinding PartialWorkshopButtonInputBtns, int fieldId) {
        // Only a BR._all change on the buttons marks bit 0x1. executeBindings does not test that
        // bit and only flushes the buttons.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a change during the pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the on-text-changed hook is supplied; before, after and inverse listeners are
            // null. The body input gets mCallback2 and the title input gets mCallback1, which
            // decides which model setter receives each input's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback2, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback1, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // The included buttons run their own pending bindings after this form's.
        executeBindingsOn(buttons);
    }
    // callback impls
    @Override
    public final void onPositionTextChanged(int position, CharSequence ModelOnBodyChanged, int start, int before, int count) {
        // Positions other than 1 and 2 are ignored. start, before and count are received but not
        // forwarded.
        switch(position) {
            case 1:
        // localize variables for thread safety
        // model
        biz.i20.alridor.news.attach.NewsWorkshopFragment model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            // The current text of the title input goes to setTitleText. If no model is set, the
            // edit is dropped.
            model.setTitleText(ModelOnBodyChanged);
        }
                break;
            case 2:
        // localize variables for thread safety
        // model
        biz.i20.alridor.news.attach.NewsWorkshopFragment model1 = mModel;
        // model != null
        boolean modelJavaLangObjectNull1 = false;



        modelJavaLangObjectNull1 = (model1) != (null);
        if (modelJavaLangObjectNull1) {




            // Body input text goes to setBodyText, with the same null check on a single read of
            // mModel.
            model1.setBodyText(ModelOnBodyChanged);
        }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @androidx.annotation.Nullable
    private biz.i20.alridor.news.attach.NewsWorkshopFragment mModel;
}
