/*
 * Binds a row made of an included option layout, held as an ImageTextsBinding, and a SwitchCompat,
 * passing the DateTimeOption view model down to the included binding. Three dirty bits are used: 1
 * when the included binding reports a change, 2 when setItem stores a model, and 4 for a full
 * invalidation. executeBindings forwards the model only for bits 2 or 4, then always runs the
 * included binding's pending work. invalidateAll and hasPendingBindings also reach the child.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.push.option.datetime.DateTimeOption;

public class SendNowSwitchBinding extends SwitchRowBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsMap;
    private long dirtyFlags = -1L;
    private final LinearLayout root;

    static {
        // Three slots: slot 0, the root, includes partial_general_option3, whose binding fills
        // slot 1, and the send_now_switcher id fills slot 2.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"partial_general_option3"}, new int[]{1}, new int[]{LayoutIds.partial_general_option3});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        sparseIntArray.put(ViewIds.send_now_switcher, 2);
    }

    public SendNowSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    private SendNowSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // fieldCount is 1 because the included binding is observed as local field 0, the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1, (ImageTextsBinding) bindings[1], (SwitchCompat) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Registers the child as contained in this binding, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.optionBody);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onOptionChanged(ImageTextsBinding option, int fieldId) {
        // Only a change to all of the child's properties sets bit 1; any other field id is ignored
        // and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: work pending in the child alone still counts as pending here.
        if (this.optionBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Invalidating the child too makes the next pass redo its bindings as well as this one's.
        this.optionBody.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOptionChanged((ImageTextsBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setItem((DateTimeOption) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(DateTimeOption item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DateTimeOption item = this.mItem;
        // Mask 6 is bits 2 and 4. Example: after setItem the flags are 2, so the child gets the
        // model; if only the child changed, the flags are 1, the model is not resent, and the
        // child still runs its own pending bindings on the next line.
        if ((dirtyFlags & 6) != 0) {
            this.optionBody.setItem(item);
        }
        executeBindingsOn(this.optionBody);
    }
}
