/*
 * Binds a layout whose root is a CoordinatorLayout, passing the toolbar, tabs, pager and two
 * containers found by id to ComponentGroupEntityBinding. It holds no model and no expressions, so
 * a binding pass only clears dirtyFlags.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.tabs.GroupEntityComponent;

public class TabbedOptionsBinding extends ComponentGroupEntityBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		// These ids fill slots 1 to 5, and slot 0 is the coordinator root.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.pinner, 1);
		viewsWithIds.put(ViewIds.inner_content, 2);
		viewsWithIds.put(ViewIds.options_container, 3);
		viewsWithIds.put(ViewIds.tabs, 4);
		viewsWithIds.put(ViewIds.pager, 5);
	}

	// views
	private final CoordinatorLayout coordinator;

	private long dirtyFlags = -1L;

	/**
	 * Six slots are mapped, and the private constructor casts each one to the type the superclass
	 * expects.
	 */
	public TabbedOptionsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
	}
	private TabbedOptionsBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// 0 local fields are registered, which is why onFieldChange always returns false.
		super(bindingComponent, root, 0,
				(LinearLayout) bindings[2], (FrameLayout) bindings[3],
				(ViewPager) bindings[5], (Toolbar) bindings[1],
				(TabLayout) bindings[4]);
		this.coordinator = (CoordinatorLayout) bindings[0];
		this.coordinator.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 keeps hasPendingBindings true until executeBindings resets it.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	/**
	 * Returns true for BR.model even though setModel discards the value, and every other id
	 * returns false.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.model == variableId) {
			setModel((GroupEntityComponent) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setModel(GroupEntityComponent Model) {
	}
	
	@Override
	protected void executeBindings() {
		// Clearing under the lock pairs with the synchronized read in hasPendingBindings.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
