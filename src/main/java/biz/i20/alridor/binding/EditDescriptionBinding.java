/*
 * Binds an InstanceListModel to a header that has view-mode and edit-mode bars, four buttons, a
 * title, a description and a list. The model's three observables, hasInstances, viewMode and
 * selectionState, are registered in local slots 0 to 2, and a change in each sets bit 0x1, 0x2 or
 * 0x4. A new model sets 0x8 and a full invalidation sets 0x10. executeBindings reads only the
 * values whose own bit, the model bit or the full bit is set, and then updates the visibility or
 * enabled state of the views that depend on them. All four buttons share the onItemClick callback,
 * which tells them apart by the id each listener was built with.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class EditDescriptionBinding extends biz.i20.alridor.binding.ListWithHeaderBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.title, 7);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.edit_description, 8);
        // The title, description and list have no binding expressions, so they are found by view
        // ID into slots 7, 8 and 9.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.list, 9);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mClickListener1;
    @NonNull
    private final android.view.View.OnClickListener mClickListener2;
    @NonNull
    private final android.view.View.OnClickListener mClickListener3;
    @NonNull
    private final android.view.View.OnClickListener mClickListener4;

    public EditDescriptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root, 1 to 6 the tagged bars, buttons and text view, 7 to 9 the views found
        // by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EditDescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local observable slots 0, 1 and 2 for hasInstances, viewMode and
        // selectionState.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.navigateButton.setTag(null);
        this.editButton.setTag(null);
        this.exitEditButton.setTag(null);
        this.deleteButton.setTag(null);
        this.editModeBar.setTag(null);
        this.viewModeBar.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new biz.i20.alridor.listeners.PositionClickListener(this
                    , 3
                );
        mClickListener2 = new biz.i20.alridor.listeners.PositionClickListener(this
                    , 1
                );
        mClickListener3 = new biz.i20.alridor.listeners.PositionClickListener(this
                    , 2
                );
        mClickListener4 = new biz.i20.alridor.listeners.PositionClickListener(this
                    , 4
                );
        invalidateAll();
    }

    private boolean onStatusChanged(biz.i20.alridor.profile.edit.BooleanObservable statusItem, int fieldId)
        {
        // Only whole-object notifications from hasInstances count; any other field id returns
        // false, and the same rule holds for the two handlers below.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onModeChanged(biz.i20.alridor.profile.edit.ObservableRef<biz.i20.alridor.eventlist.InstanceListModel.DisplayMode> viewModeRef, int fieldId)
        {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectionChanged(biz.i20.alridor.profile.edit.ObservableRef<biz.i20.alridor.eventlist.InstanceListItem> selectedItem, int fieldId)
        {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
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
        synchronized(this) {
                // Bit 0x10 alone stands for every expression, because each mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number given to updateRegistration: 0 is hasInstances, 1
        // viewMode, 2 selectionState; no other id is observed.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((biz.i20.alridor.profile.edit.BooleanObservable) object, fieldId);
            case 1 :
                return onModeChanged((biz.i20.alridor.profile.edit.ObservableRef<biz.i20.alridor.eventlist.InstanceListModel.DisplayMode>) object, fieldId);
            case 2 :
                return onSelectionChanged((biz.i20.alridor.profile.edit.ObservableRef<biz.i20.alridor.eventlist.InstanceListItem>) object, fieldId);
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so notifications that arrive
            // during binding set bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }
        biz.i20.alridor.eventlist.InstanceListModel viewModel = this.viewModel;
        boolean viewModelHasInstancesGet = false;
        boolean viewModelIsAddMoreEnabledNot = false;
        boolean viewModelViewModeEqualsEdit = false;
        boolean viewModelViewModeEqualsView = false;
        boolean viewModelSelectionStateNotNull = false;

        // 0x1f is the union of all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 joins the hasInstances bit with the new-model and full bits, since any of the
            // three can change this value.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.hasInstances
                androidx.databinding.ObservableBoolean viewModelHasInstances = (viewModel) != null ? viewModel.getHasInstances() : null;
                // Registering on every read moves the listener to the current observable, or drops
                // it when the model is null, so a replaced model no longer triggers this binding.
                updateRegistration(0, viewModelHasInstances);
                // read viewModel.hasInstances.get()
                if (viewModelHasInstances != null) {
                    viewModelHasInstancesGet = viewModelHasInstances.get();
                }
            }
            // 0x18 has no observable bit: isAddMoreEnabled is a plain getter, reread only when the
            // model is set or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                // read !viewModel.isAddMoreEnabled()
                viewModelIsAddMoreEnabledNot = !((viewModel) != null ? viewModel.isAddMoreEnabled() : false);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.viewMode
                androidx.databinding.ObservableField<biz.i20.alridor.eventlist.InstanceListModel.DisplayMode> viewModelViewModeObservable = (viewModel) != null ? viewModel.getViewMode() : null;
                updateRegistration(1, viewModelViewModeObservable);
                // read viewModel.viewMode.get()
                biz.i20.alridor.eventlist.InstanceListModel.DisplayMode viewModelViewMode = viewModelViewModeObservable != null ? viewModelViewModeObservable.get() : null;
                // A null mode matches neither constant, so both flags stay false.
                viewModelViewModeEqualsEdit = viewModelViewMode == biz.i20.alridor.eventlist.InstanceListModel.DisplayMode.EDIT;
                viewModelViewModeEqualsView = viewModelViewMode == biz.i20.alridor.eventlist.InstanceListModel.DisplayMode.VIEW;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.selectionState
                androidx.databinding.ObservableField<biz.i20.alridor.eventlist.InstanceListItem> viewModelSelectionState = (viewModel) != null ? viewModel.getSelectionState() : null;
                updateRegistration(2, viewModelSelectionState);
                // read viewModel.selectionState.get() != null
                viewModelSelectionStateNotNull = (viewModelSelectionState != null ? viewModelSelectionState.get() : null) != (null);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listener ids route through onItemClick: navigateButton uses id 3 (openMenuMode),
            // editButton id 1 (enterEditMode), exitEditButton id 2 (exitEditMode), deleteButton id
            // 4 (deleteSelectedInstance). They are attached only on full invalidation because the
            // listener objects never change.
            this.navigateButton.setOnClickListener(mClickListener1);
            this.editButton.setOnClickListener(mClickListener2);
            this.exitEditButton.setOnClickListener(mClickListener3);
            this.deleteButton.setOnClickListener(mClickListener4);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // Receives the negated add-more flag; with a null model the value passed is true.
                biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.editButton, viewModelIsAddMoreEnabledNot);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // With a model whose hasInstances holds false, or with a null model, false is
                // passed for exitEditButton.
                biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.exitEditButton, viewModelHasInstancesGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // Disabled whenever the model is null or its selection reference holds null.
                this.deleteButton.setEnabled((viewModelSelectionStateNotNull));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // Each bar gets its own equality result, so at most one of them gets true; with
                // mode EDIT, editModeBar gets true and viewModeBar gets false.
                biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.editModeBar, viewModelViewModeEqualsEdit);
                biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.viewModeBar, viewModelViewModeEqualsView);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        biz.i20.alridor.eventlist.InstanceListModel viewModel = this.viewModel;
        biz.i20.alridor.eventlist.InstanceListModel viewModel1 = this.viewModel;
        biz.i20.alridor.eventlist.InstanceListModel viewModel2 = this.viewModel;
        int callbackArg_0Int1 = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel1 != null
        boolean viewModel1JavaLangObjectNull = false;
        // viewModel2 != null
        boolean viewModel2JavaLangObjectNull = false;

        callbackArg_0Int1 = position;

        // The switch value is the id the listener was built with, not a list position; any other
        // id does nothing.
        switch(callbackArg_0Int1) {
            case 3: {
                viewModel2JavaLangObjectNull = (viewModel2) != (null);
                if (viewModel2JavaLangObjectNull) {
                    viewModel2.openMenuMode();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.enterEditMode();
                }
                break;
            }
            case 2: {
                viewModel1JavaLangObjectNull = (viewModel1) != (null);
                if (viewModel1JavaLangObjectNull) {
                    viewModel1.exitEditMode();
                }
                break;
            }
            case 4: {
                viewModel1JavaLangObjectNull = (viewModel1) != (null);
                if (viewModel1JavaLangObjectNull) {
                    viewModel1.deleteSelectedInstance();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.eventlist.InstanceListModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable biz.i20.alridor.eventlist.InstanceListModel viewModel) {
        // Stores into the inherited field; bit 0x8 makes the next pass reread the three
        // observables and isAddMoreEnabled, and re-register the observables against the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
