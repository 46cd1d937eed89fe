/*
 * Binds a meeting-creation form to a MeetingCreateView model. It maps the inflated layout into
 * views and included row bindings, and attaches six PositionClickListener instances whose
 * positions route through onItemClick to the model's pick and submit actions. It also copies four
 * ObservableString values from the model into the rows and the date text. Each change sets one bit
 * in dirtyFlags: one bit per local field, 0x100 for the model and 0x200 for a full invalidation.
 * executeBindings snapshots and clears those bits under the object lock, refreshes only the parts
 * whose bits are set, and then runs the included bindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.meeting.editor.MeetingCreateView;
import biz.i20.alridor.util.ViewStyles;

public class CreateMeetingBinding extends PhoneVerifyBinding implements PositionClickListener.Callback {

	/**
	 * Slot 1 hosts one include at slot 8, and slot 3 hosts three includes of the same date-time
	 * field layout at slots 5, 6 and 7. 12 is the total slot count and matches the count passed to
	 * mapBindings.
	 */
	private static final ViewDataBinding.IncludedLayouts includes;

	static {
		includes = new ViewDataBinding.IncludedLayouts(12);
		includes.setIncludes(1, new String[]{"partial_participant_list"}, new int[]{8}, new int[]{LayoutIds.partial_participant_list});
		includes.setIncludes(3, new String[]{"partial_component_meeting_date_time_field", "partial_component_meeting_date_time_field", "partial_component_meeting_date_time_field"}, new int[]{5, 6, 7}, new int[]{LayoutIds.partial_component_meeting_date_time_field, LayoutIds.partial_component_meeting_date_time_field, LayoutIds.partial_component_meeting_date_time_field});
	}

	/**
	 * Views that carry no expressions are found by id into slots 9, 10 and 11 so they can still be
	 * handed to the superclass constructor.
	 */
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.title_wrapper, 9);
		viewsWithIds.put(ViewIds.theme_wrapper, 10);
		viewsWithIds.put(ViewIds.comment_wrapper, 11);
	}

	// views
	private final LinearLayout participantsContainer;
	private final LinearLayout timeContainer;
	private final TextView dateText;
	private final ConstraintLayout rootLayout;
	// listeners
	private final View.OnClickListener listener1;
	private final View.OnClickListener listener2;
	private final View.OnClickListener listener3;
	private final View.OnClickListener listener4;
	private final View.OnClickListener listener5;
	private final View.OnClickListener listener6;

	/**
	 * Starts as all ones, and the constructor's invalidateAll call replaces it with 0x200 before
	 * any binding pass runs.
	 */
	private long dirtyFlags = -1L;

	/**
	 * mapBindings walks the root view into a 12-entry array indexed by the slot numbers above, and
	 * the private constructor casts each entry to its view or binding type.
	 */
	public CreateMeetingBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
	}
	private CreateMeetingBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// 8 is the number of local field ids this binding may register, matching cases 0 to 7 in
		// onFieldChange.
		super(bindingComponent, root, 8,
				(Button) bindings[4], (FrameLayout) bindings[11],
				(OptionRowBinding) bindings[5], (ClickRowBinding) bindings[8],
				(FrameLayout) bindings[10], (OptionRowBinding) bindings[7],
				(OptionRowBinding) bindings[6], (FrameLayout) bindings[9]);
		this.btnSubmit.setTag(null);
		// setContainedBinding makes each included binding route its rebind requests through this
		// binding.
		setContainedBinding(dateField);
		this.participantsContainer = (LinearLayout) bindings[0];
		this.participantsContainer.setTag(null);
		this.timeContainer = (LinearLayout) bindings[1];
		this.timeContainer.setTag(null);
		this.dateText = (TextView) bindings[2];
		this.dateText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[3];
		this.rootLayout.setTag(null);
		setContainedBinding(participants);
		setContainedBinding(endTimeField);
		setContainedBinding(startTimeField);
		setRootTag(root);
		// listeners
		listener2 = new PositionClickListener(this, 2);
		listener5 = new PositionClickListener(this, 5);
		listener3 = new PositionClickListener(this, 3);
		listener1 = new PositionClickListener(this, 1);
		listener6 = new PositionClickListener(this, 6);
		listener4 = new PositionClickListener(this, 4);
		// Sets bit 0x200 and invalidates every included binding, so the first pass wires listeners
		// and titles and reads every value.
		invalidateAll();
	}

	/**
	 * Each onChange handler follows one pattern. Only a BR._all notification sets its bit and
	 * returns true, which tells the base class a rebind is due. Any other field id returns false
	 * and leaves dirtyFlags untouched.
	 */
	private boolean onChangeEndTimeField(OptionRowBinding EndTimeField,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTitleField(ClickRowBinding TitleField, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStartTimeField(OptionRowBinding StartTimeField,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDateField(OptionRowBinding DateField, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeThemeObservable(ObservableString ThemeObservable,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTitleObservable(ObservableString TitleObservable,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCommentObservable(
			ObservableString CommentObservable, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeHintObservable(ObservableString HintObservable,
			int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Reports pending work if any bit of this binding is set, then asks each included binding in
	 * turn, and the first one with pending work ends the check.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (dateField.hasPendingBindings()) {
			return true;
		}
		if (startTimeField.hasPendingBindings()) {
			return true;
		}
		if (endTimeField.hasPendingBindings()) {
			return true;
		}
		if (participants.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Replaces every bit with 0x200 rather than OR-ing it in, because 0x200 is part of every mask
	 * tested in executeBindings, so a full pass covers every other bit.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x200L;
		}
		dateField.invalidateAll();
		startTimeField.invalidateAll();
		endTimeField.invalidateAll();
		participants.invalidateAll();
		requestRebind();
	}

	/**
	 * Ids 0, 3, 5 and 6 are observables read from the model, ids 1, 2, 4 and 7 are included row
	 * bindings, and unknown ids return false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0 :
			return onChangeCommentObservable((ObservableString) object, fieldId);
		case 1 :
			return onChangeDateField((OptionRowBinding) object, fieldId);
		case 2 :
			return onChangeEndTimeField((OptionRowBinding) object, fieldId);
		case 3 :
			return onChangeTitleObservable((ObservableString) object, fieldId);
		case 4 :
			return onChangeStartTimeField((OptionRowBinding) object, fieldId);
		case 5 :
			return onChangeHintObservable((ObservableString) object, fieldId);
		case 6 :
			return onChangeThemeObservable((ObservableString) object, fieldId);
		case 7 :
			return onChangeTitleField((ClickRowBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * Position 1 on dateText calls pickPlace, 2 on dateField calls pickDate, 3 on startTimeField
	 * calls pickStartTime, 4 on endTimeField calls pickEndTime, 5 on participants calls
	 * pickParticipants, and 6 on btnSubmit calls submit. A click while model is null does nothing.
	 */
	@Override
	public final void onItemClick(int sourceId, View view) {
		switch (sourceId) {
		case 1: {
			MeetingCreateView meetingView = model;
			boolean modelJavaLangObjectNull = false;
			modelJavaLangObjectNull = (meetingView) != (null);
			if (modelJavaLangObjectNull) {
				meetingView.pickPlace();
			}
			break;
		}
		case 2: {
			MeetingCreateView meetingView = model;
			boolean modelJavaLangObjectNull = false;
			modelJavaLangObjectNull = (meetingView) != (null);
			if (modelJavaLangObjectNull) {
				meetingView.pickDate();
			}
			break;
		}
		case 3: {
			MeetingCreateView meetingView = model;
			boolean modelJavaLangObjectNull = false;
			modelJavaLangObjectNull = (meetingView) != (null);
			if (modelJavaLangObjectNull) {
				meetingView.pickStartTime();
			}
			break;
		}
		case 4: {
			MeetingCreateView meetingView = model;
			boolean modelJavaLangObjectNull = false;
			modelJavaLangObjectNull = (meetingView) != (null);
			if (modelJavaLangObjectNull) {
				meetingView.pickEndTime();
			}
			break;
		}
		case 5: {
			MeetingCreateView meetingView = model;
			boolean modelJavaLangObjectNull = false;
			modelJavaLangObjectNull = (meetingView) != (null);
			if (modelJavaLangObjectNull) {
				meetingView.pickParticipants();
			}
			break;
		}
		case 6: {
			MeetingCreateView meetingView = model;
			boolean modelJavaLangObjectNull = false;
			modelJavaLangObjectNull = (meetingView) != (null);
			if (modelJavaLangObjectNull) {
				meetingView.submit();
			}
			break;
		}
		}
	}
	/**
	 * Returns true only for BR.model, so a caller setting any other variable learns it was not
	 * consumed.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.model == variableId) {
			setModel((MeetingCreateView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Bit 0x100 makes the next pass re-read all four observables from the new model.
	 */
	@Override
	public void setModel(MeetingCreateView Model) {
		this.model = Model;
		synchronized (this) {
			dirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(BR.model);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		// Copying and zeroing the flags under the lock means a change that arrives during this
		// pass sets fresh bits and triggers another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String comment = null;
		biz.i20.alridor.observable.ObservableString CommentObservable = null;
		java.lang.String theme = null;
		java.lang.String title = null;
		java.lang.String hint = null;
		biz.i20.alridor.observable.ObservableString TitleObservable = null;
		biz.i20.alridor.meeting.editor.MeetingCreateView meetingView = model;
		biz.i20.alridor.observable.ObservableString HintObservable = null;
		biz.i20.alridor.observable.ObservableString ThemeObservable = null;

		// 0x369 is the union of the four masks below. For example, after setModel only 0x100 is
		// set, which hits 0x301, 0x308, 0x320 and 0x340, so all four values are re-read. A change
		// to the getTitle observable alone sets 0x8, and only the 0x308 block runs.
		if ((dirtyFlags & 0x369L) != 0) {
			if ((dirtyFlags & 0x301L) != 0) {
				if (meetingView != null) {
					// read model.CommentObservable
					CommentObservable = meetingView.getEndTime();
				}
				// Registers the observable under local id 0, or drops that registration when it is
				// null, so its later changes reach onFieldChange case 0 and set bit 0x1.
				updateRegistration(0, CommentObservable);

				if (CommentObservable != null) {
					// read model.CommentObservable.Value
					comment = CommentObservable.get();
				}
			}
			if ((dirtyFlags & 0x308L) != 0) {
				if (meetingView != null) {
					// read model.TitleObservable
					TitleObservable = meetingView.getTitle();
				}
				updateRegistration(3, TitleObservable);

				if (TitleObservable != null) {
					// read model.TitleObservable.Value
					title = TitleObservable.get();
				}
			}
			if ((dirtyFlags & 0x320L) != 0) {
				if (meetingView != null) {
					// read model.HintObservable
					HintObservable = meetingView.getStartTime();
				}
				updateRegistration(5, HintObservable);

				if (HintObservable != null) {
					// read model.HintObservable.Value
					hint = HintObservable.get();
				}
			}
			if ((dirtyFlags & 0x340L) != 0) {
				if (meetingView != null) {
					// read model.ThemeObservable
					ThemeObservable = meetingView.getDate();
				}
				updateRegistration(6, ThemeObservable);

				if (ThemeObservable != null) {
					// read model.ThemeObservable.Value
					theme = ThemeObservable.get();
				}
			}
		}
		// Only invalidateAll (or the initial all-ones value) sets 0x200, so listeners and row
		// titles are attached once per full invalidation, not on each value change.
		if ((dirtyFlags & 0x200L) != 0) {
			this.btnSubmit.setOnClickListener(listener6);
			((ViewStyles.ViewDecorator) null).setEndDrawableTint(this.dateText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.dateText.getContext(), DrawableIds.ic_keyboard_arrow_right_black_24dp), ViewDataBinding.getColorFromResource(dateText,ColorIds.text_dark_primary));
		}
		if ((dirtyFlags & 0x200L) != 0) {
			dateField.setTitle(getRoot().getResources().getString(StringIds.component_meeting_create_hint_meeting_date));
			dateField.setClickListener(listener2);
			this.dateText.setOnClickListener(listener1);
			participants.setClickListener(listener5);
			endTimeField.setTitle(getRoot().getResources().getString(StringIds.component_meeting_create_hint_meeting_time_end));
			endTimeField.setClickListener(listener4);
			startTimeField.setTitle(getRoot().getResources().getString(StringIds.component_meeting_create_hint_meeting_time_start));
			startTimeField.setClickListener(listener3);
		}
		// Each value reaches its target when its own bit, the model bit or the full-invalidation
		// bit is set: the getDate value goes to dateField, getTitle to dateText, getEndTime to
		// endTimeField and getStartTime to startTimeField.
		if ((dirtyFlags & 0x340L) != 0) {
			dateField.setValue(theme);
		}
		if ((dirtyFlags & 0x308L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, title);
		}
		if ((dirtyFlags & 0x301L) != 0) {
			endTimeField.setValue(comment);
		}
		if ((dirtyFlags & 0x320L) != 0) {
			startTimeField.setValue(hint);
		}
		// Included bindings run after this binding has set their titles, listeners and values, so
		// they apply them in the same pass.
		ViewDataBinding.executeBindingsOn(dateField);
		ViewDataBinding.executeBindingsOn(startTimeField);
		ViewDataBinding.executeBindingsOn(endTimeField);
		ViewDataBinding.executeBindingsOn(participants);
	}
}
