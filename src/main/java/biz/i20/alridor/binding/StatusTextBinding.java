/*
 * Binds a profile date row driven by a date picker item set as the item variable. The row holds a
 * title, a status text shown when the item is flagged, an editable value text and a divider. The
 * item's dialog value is bound both ways: executeBindings writes it into the value text, and a
 * text watcher attached on a full rebind writes edits back. The item's wrong-state observable
 * switches the status text and divider to red. The dirty bits are dialog value 0x1, wrong state
 * 0x2, item 0x4 and full rebind 0x8, so each observable's change re-runs only its own branch.
 */
package biz.i20.alridor.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.DatePickerItem;
import biz.i20.fire_android.observable.StringObservable;

public class StatusTextBinding extends ItemMyProfileDateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // writes the text edited in nameText back into the item's dialog value
    private InverseBindingListener nameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The item is read when each edit arrives, so after setViewModel edits go to the new
            // item. A null item or a null dialog value drops the edit.
            String attributeTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameText);

            DatePickerItem viewModel = StatusTextBinding.this.mItem;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                StringObservable viewModelDialogViewModel = viewModel.getDialogViewModel();

                boolean viewModelDialogViewModelJavaLangObjectNull = false;

                viewModelDialogViewModelJavaLangObjectNull = (viewModelDialogViewModel) != (null);
                if (viewModelDialogViewModelJavaLangObjectNull) {

                    viewModelDialogViewModel.set(((java.lang.String) (attributeTextString)));
                }
            }
        }
    };
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView statusText;
    private final android.widget.TextView nameText;
    private final android.view.View divider;
    // dirty flag
    private long dirtyFlags = -1;

    public StatusTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private StatusTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two local fields are declared: 0 is the dialog value and 1 the wrong-state observable.
        // Slot 1 holds the title view, which is passed to the parent.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onViewModelChanged(BooleanObservable ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemChanged(StringObservable Item, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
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
            // Bit 0x8 is the full rebind and the only bit that attaches the text watcher, so the
            // watcher is installed once per invalidation, not on every value change.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((StringObservable) object, fieldId);
            case 1 :
                return onViewModelChanged((BooleanObservable) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((DatePickerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x4, which masks 0xc, 0xd and 0xe all contain, so the title, flag, dialog value and
     * wrong state are all read again from the new item.
     */
    public void setViewModel(DatePickerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorDrawableTintColorDrawable1IsWrongStateRedtextSecondaryLight = 0;
        int viewDivEmptyDividerColorViewDivDividerDark = 0;
        boolean itemIsFlaggedLongViewVISIBLEViewGON = false;
        java.lang.String nameTextGetDialogViewModelValue = null;
        boolean drawableTintColorDrawable1IsWrongStateRedtextSecondaryLight = false;
        androidx.databinding.ObservableBoolean itemWrongState = null;
        DatePickerItem Item = this.mItem;
        StringObservable dialogViewModel = null;
        java.lang.String dialogViewModelGet = null;
        java.lang.String itemTitle = null;

        // 0xf covers every source bit, so nothing is read when none of them is set.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {

                        if (Item != null) {
                            itemIsFlaggedLongViewVISIBLEViewGON = Item.isFlagged();
                            itemTitle = Item.getTitle();
                        }
                }

                if ((dirtyFlags & 0xdL) != 0) {

                        if (Item != null) {
                            dialogViewModel = Item.getDialogViewModel();
                        }
                        // Registers the dialog value as field 0, so a notice it sends returns
                        // through onItemChanged as 0x1 and re-runs only this branch and the
                        // value-text update.
                        updateRegistration(0, dialogViewModel);

                        if (dialogViewModel != null) {
                            dialogViewModelGet = dialogViewModel.get();
                        }
                        nameTextGetDialogViewModelValue = dialogViewModelGet;
                }

                if ((dirtyFlags & 0xeL) != 0) {

                        if (Item != null) {
                            itemWrongState = Item.getWrongState();
                        }
                        // Registers the wrong-state observable as field 1, so its notices set 0x2
                        // through onViewModelChanged and re-run only the colour branch.
                        updateRegistration(1, itemWrongState);

                        if (itemWrongState != null) {
                            drawableTintColorDrawable1IsWrongStateRedtextSecondaryLight = itemWrongState.get();
                        }
                        // remember which colour branch was taken
                        if((dirtyFlags & 0xeL) != 0) {
                                if(drawableTintColorDrawable1IsWrongStateRedtextSecondaryLight) {
                                        dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                        dirtyFlags |= 0x40L;
                                }
                        }
                        // For example, wrong state true gives red for both the status text and the
                        // divider. False gives text_dark_primary for the text and divider_dark for
                        // the divider. A null item or a null observable counts as false.
                        colorDrawableTintColorDrawable1IsWrongStateRedtextSecondaryLight = ViewDataBinding.getColorFromResource(statusText, drawableTintColorDrawable1IsWrongStateRedtextSecondaryLight ? biz.alridor.ids.ColorIds.red : biz.alridor.ids.ColorIds.text_dark_primary);
                        viewDivEmptyDividerColorViewDivDividerDark = ViewDataBinding.getColorFromResource(divider, drawableTintColorDrawable1IsWrongStateRedtextSecondaryLight ? biz.alridor.ids.ColorIds.red : biz.alridor.ids.ColorIds.divider_dark);
                }
        }
        // Mask 0xe applies the colours resolved above, so a dialog-value change alone (0x1) leaves
        // them untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                this.statusText.setTextColor(colorDrawableTintColorDrawable1IsWrongStateRedtextSecondaryLight);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewDivEmptyDividerColorViewDivDividerDark));
        }
        // Mask 0xc: the title and flag visibility depend only on the item itself, so the
        // observable notices 0x1 and 0x2 skip this step.
        if ((dirtyFlags & 0xcL) != 0) {

                biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.statusText, itemIsFlaggedLongViewVISIBLEViewGON);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemTitle);
        }
        // Mask 0xd writes the dialog value into the value text; a null item gives null text.
        if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextGetDialogViewModelValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Attaches the inverse listener with no before, on or after text callbacks. After
                // that, every text change runs nameTextWatcher.onChange.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameText, null, null, null, this.nameTextWatcher);
        }
    }
}
