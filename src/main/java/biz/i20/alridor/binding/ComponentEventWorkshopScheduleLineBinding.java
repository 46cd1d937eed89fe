/*
 * Concrete binding for a schedule line whose root ConstraintLayout includes a date layout.
 * mapBindings fills a three-slot array, the constructor passes the included TextPairBinding and
 * the end gap view to LayoutBinding, and invalidateAll, hasPendingBindings and executeBindings
 * each also reach into dateTime, so a rebind here rebinds the date as well.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;

public class ComponentEventWorkshopScheduleLineBinding extends LayoutBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slot 0, the root, includes component_event_workshop_schedule_date, whose binding goes to
		// slot 1; the size 3 matches the slot count given to mapBindings.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(
				0, new String[]{"component_event_workshop_schedule_date"}, new int[]{1},
				new int[]{LayoutIds.component_event_workshop_schedule_date});
		sViewsWithIds = new SparseIntArray();
		// end_gap is found by id and lands in slot 2, giving the array root, date binding, end
		// gap.
		sViewsWithIds.put(ViewIds.end_gap, 2);
	}
	private long dirtyFlags = -1L;
	// views
	private final ConstraintLayout root;

	public ComponentEventWorkshopScheduleLineBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
			ViewDataBinding.mapBindings(bindingComponent, root, 3,
				sIncludes, sViewsWithIds));
	}
    private ComponentEventWorkshopScheduleLineBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A localFieldCount of 1 reserves local field id 0, which onFieldChange routes to the
		// included TextPairBinding.
		super(bindingComponent, root, 1
			, (TextPairBinding) bindings[1]
			, (View) bindings[2]
			);
		// Registers dateTime as a contained binding of this one.
		setContainedBinding(dateTime);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (dateTime.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
                // Bit 0x2 marks a full rebind; together with 0x1 from onFieldChanged the flags can
                // read 0x3 before executeBindings resets them to 0.
                dirtyFlags = 0x2L;
        }
        dateTime.invalidateAll();
        requestRebind();
    }
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onFieldChanged((TextPairBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * Only the BR._all notification sets bit 0x1 and reports a change; any other field id returns
	 * false and leaves the flags unchanged.
	 */
	private boolean onFieldChanged(TextPairBinding ViewModel, int fieldId) {
		switch (fieldId) {
			case BR._all:
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		return true;
	}

    @Override
    protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
		ViewDataBinding.executeBindingsOn(dateTime);
	}
}
