/*
 * Binds a layout whose root is a NestedScrollView and hands the two id-tagged views to
 * LabelListBinding. It keeps no model and binds nothing, so its only state is dirtyFlags, set by
 * invalidateAll and cleared by executeBindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.place.structure.PlaceStructureView;

public class ScrollContentBinding extends LabelListBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.gap, 1);
		viewsWithIds.put(ViewIds.inner_content, 2);
	}

	// views
	private final NestedScrollView scrollView;

	private long dirtyFlags = -1L;

	/**
	 * mapBindings fills three slots: slot 0 for the scroll view, and slots 1 and 2 from
	 * viewsWithIds.
	 */
	public ScrollContentBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}
	private ScrollContentBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// 0 local fields are registered, so onFieldChange never receives a change to handle.
		super(bindingComponent, root, 0,
				(TextView) bindings[1], (LinearLayout) bindings[2]);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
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
			// Bit 2 makes hasPendingBindings report true until the next executeBindings clears it.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	/**
	 * Returns true for BR.model even though setModel ignores its argument, so the model is never
	 * stored here.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.model == variableId) {
			setModel((PlaceStructureView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setModel(PlaceStructureView Model) {
	}
	
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
