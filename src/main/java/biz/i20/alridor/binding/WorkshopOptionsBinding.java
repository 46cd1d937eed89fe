/*
 * Binds a workshop push form to a PushWorkshopView model. The title field reports each text change
 * through a PositionTextWatcher to model.setTitle, and the cancel and save buttons reach the
 * model's footer option through PositionClickListener positions 2 and 3. Three included bindings
 * are tied in as local fields 0 to 2, and their BR._all notifications set bits 0x1, 0x2 and 0x4.
 * setModel sets 0x8 and invalidateAll sets 0x10. executeBindings attaches the listeners only when
 * 0x10 is set, and it runs the included bindings on every pass.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;
import biz.i20.alridor.push.workshop.PushWorkshopView;

public class WorkshopOptionsBinding extends ProfileFormBinding implements PositionTextWatcher.Callback, PositionClickListener.Callback {

	/**
	 * Slot 1 hosts one include at slot 8, and slot 3 hosts two at slots 6 and 7. 17 is the total
	 * slot count passed to mapBindings.
	 */
	private static final ViewDataBinding.IncludedLayouts includes;

	static {
		includes = new ViewDataBinding.IncludedLayouts(17);
		includes.setIncludes(1, new String[]{"component_push_workshop_additional_option_channel"}, new int[]{8}, new int[]{LayoutIds.component_push_workshop_additional_option_channel});
		includes.setIncludes(3, new String[]{"partial_general_option3", "component_push_workshop_additional_option_date"}, new int[]{6, 7}, new int[]{LayoutIds.partial_general_option3, LayoutIds.component_push_workshop_additional_option_date});
	}

	private static final SparseIntArray viewsWithIds;

	static {
		// Views without expressions are fetched by id into slots 9 to 16 for the superclass
		// constructor.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.scrollable_area, 9);
		viewsWithIds.put(ViewIds.message_info, 10);
		viewsWithIds.put(ViewIds.main_title, 11);
		viewsWithIds.put(ViewIds.title_layout, 12);
		viewsWithIds.put(ViewIds.edit_blocker, 13);
		viewsWithIds.put(ViewIds.option_title, 14);
		viewsWithIds.put(ViewIds.buttons, 15);
		viewsWithIds.put(ViewIds.container, 16);
	}

	// views
	private final ConstraintLayout rootLayout;
	private final LinearLayout optionsContainer;
	private final LinearLayout buttonsContainer;
	private final TextViewBindingAdapter.OnTextChanged workshopTextInput;
	// listeners
	private final View.OnClickListener clickListenerButton;
	private final View.OnClickListener clickListenerClose;

	private long dirtyFlags = -1L;

	public WorkshopOptionsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
	}
	private WorkshopOptionsBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// 3 is the number of local field ids, matching onFieldChange cases 0 to 2.
		super(bindingComponent, root, 3,
				(ConstraintLayout) bindings[15], (Button) bindings[4],
				(FrameLayout) bindings[16], (TextView) bindings[13],
				(TextView) bindings[11], (LinearLayout) bindings[10],
				(ImageTextsBinding) bindings[6], (FormFieldBinding) bindings[8],
				(SwitchRowBinding) bindings[7], (TextView) bindings[14],
				(Button) bindings[5], (NestedScrollView) bindings[9],
				(TextInputEditText) bindings[2],
				(TextInputLayout) bindings[12]);
		this.cancel.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.optionsContainer = (LinearLayout) bindings[1];
		this.optionsContainer.setTag(null);
		this.buttonsContainer = (LinearLayout) bindings[3];
		this.buttonsContainer.setTag(null);
		// setContainedBinding routes rebind requests from each included binding through this one.
		setContainedBinding(optionAddressee);
		setContainedBinding(optionChannel);
		setContainedBinding(optionDate);
		this.save.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		// listeners
		workshopTextInput = new PositionTextWatcher(this, 1);
		clickListenerButton = new PositionClickListener(this, 2);
		clickListenerClose = new PositionClickListener(this, 3);
		invalidateAll();
	}

	/**
	 * Only BR._all marks a bit and returns true, so the base class schedules a rebind, and other
	 * field ids are ignored.
	 */
	private boolean onChangeChannelObservable(ImageTextsBinding ChannelObservable,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDateObservable(FormFieldBinding DateObservable,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeOptionObservable(SwitchRowBinding OptionObservable,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Pending work in this binding or in any of the three included bindings counts.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (optionAddressee.hasPendingBindings()) {
			return true;
		}
		if (optionDate.hasPendingBindings()) {
			return true;
		}
		if (optionChannel.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		// Resets the flags to 0x10 alone, the only bit executeBindings tests, then invalidates
		// each included binding and requests one pass.
		synchronized (this) {
			dirtyFlags = 0x10L;
		}
		optionAddressee.invalidateAll();
		optionDate.invalidateAll();
		optionChannel.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0 :
			return onChangeOptionObservable((SwitchRowBinding) object, fieldId);
		case 1 :
			return onChangeDateObservable((FormFieldBinding) object, fieldId);
		case 2 :
			return onChangeChannelObservable((ImageTextsBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * Position 2, set on cancel, calls onDeleteOrCancelClicked, and position 3, set on save, calls
	 * onSaveClicked, both on the presenter from getFooterOption. A null model or null presenter
	 * makes the click do nothing.
	 */
	@Override
	public final void onItemClick(int sourceId, View view) {
		switch (sourceId) {
		case 2: {
			biz.i20.alridor.push.workshop.PushWorkshopView PushWorkshopView = model;
			if(PushWorkshopView != null){
				// read option
				biz.i20.alridor.push.workshop.PushWorkshopPresenter option = PushWorkshopView.getFooterOption();

				if(option != null){

					option.onDeleteOrCancelClicked();
				}
			}
			break;
		}
		case 3: {
			biz.i20.alridor.push.workshop.PushWorkshopView PushWorkshopView = model;
			if(PushWorkshopView != null){
				// read option
				biz.i20.alridor.push.workshop.PushWorkshopPresenter option = PushWorkshopView.getFooterOption();

				if(option != null){

					option.onSaveClicked();
				}
			}
			break;
		}
		}
	}
	/**
	 * Ignores sourceId and the three int arguments and passes the current text to setTitle, and
	 * nothing happens while model is null.
	 */
	@Override
	public final void onPositionTextChanged(int sourceId, CharSequence text, int i,
			int i1, int i2) {
		PushWorkshopView PushWorkshopView = model;
		if(PushWorkshopView != null){

			PushWorkshopView.setTitle(text);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.model == variableId) {
			setModel((PushWorkshopView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Listeners read model at click time, so a newly stored model takes effect for clicks and text
	 * changes without any rebinding.
	 */
	@Override
	public void setModel(PushWorkshopView Model) {
		this.model = Model;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.model);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are copied and zeroed under the lock, so bits set during the pass trigger a later
		// one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x10L) != 0) {
			this.cancel.setOnClickListener(clickListenerButton);
			this.save.setOnClickListener(clickListenerClose);
			// Only the on-change slot is filled, so no before-change, after-change or attribute
			// listener is installed on title.
			TextViewBindingAdapter.setTextWatcher(title, null, workshopTextInput, null, null);
		}
		// Included bindings run on every pass, whether or not this binding had bits set.
		ViewDataBinding.executeBindingsOn(optionAddressee);
		ViewDataBinding.executeBindingsOn(optionDate);
		ViewDataBinding.executeBindingsOn(optionChannel);
	}
}
