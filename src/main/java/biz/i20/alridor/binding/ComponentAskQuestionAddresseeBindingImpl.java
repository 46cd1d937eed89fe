/*
 * Binds a row of addressee views to an AddresseeController. The constructor makes two
 * PositionClickListener objects with source ids 1 and 2, and both call back into onItemClick,
 * which dispatches by id to the controller's reset or pickAddressee. setCard stores the controller
 * and requests a rebind, and executeBindings attaches the listeners only when the
 * full-invalidation bit is set. The click handler reads the model at click time, so swapping the
 * controller never requires the listeners to be reattached.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.a0.c.b.question.AddresseeController;

public class ComponentAskQuestionAddresseeBindingImpl extends AddresseeBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots. Only to_label (4) and cancel (5) are found by id; slots 1 to 3 are
     * located by tag, and the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.to_label, 4);
        sViewsWithIds.put(ViewIds.cancel, 5);
    }

    // listeners
    private final View.OnClickListener mCallback2;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Forwards clicks on divider to onItemClick with source id 1.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new controller and 0x2 a full invalidation. The initial -1 keeps the binding
     * pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ComponentAskQuestionAddresseeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComponentAskQuestionAddresseeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the MaterialButton, 3 the FrameLayout, 5 the cancel ImageView, 1 a plain View
        // and 4 the to_label TextView. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.addAdresseeBtn.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // invalidate all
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setCard((AddresseeController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(@Nullable AddresseeController Card) {
        this.model = Card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 (divider) resets the controller and source id 2 (addAdresseeBtn) starts
        // addressee picking. If no controller is set, or the id is anything else, the click is
        // ignored.
        switch (sourceId) {
            case 1: {
                // model != null
                boolean model_JavaLangObjectNull = false;
                // model
                AddresseeController model = this.model;

                model_JavaLangObjectNull = (model) != (null);
                if (model_JavaLangObjectNull) {
                    model.reset();
                }
                break;
            }
            case 2: {
                // model != null
                boolean model_JavaLangObjectNull = false;
                // model
                AddresseeController model = this.model;

                model_JavaLangObjectNull = (model) != (null);
                if (model_JavaLangObjectNull) {
                    model.pickAddressee();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change made while this pass
            // runs sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, which the constructor's
        // invalidateAll guarantees for the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addAdresseeBtn.setOnClickListener(mCallback2);
            this.divider.setOnClickListener(mCallback1);
        }
    }

}
