/*
 * Binds a search bar: an EditText, a leading icon, a trailing icon and a divider view inside a
 * ConstraintLayout, driven by a SearchBarComponent plus optional click and focus listeners. Each
 * setter stores its value, sets its own dirty bit and requests a rebind; executeBindings then
 * redoes only the view updates whose bits are set. The component's search state is observed as
 * local field 0, so when it changes the icons swap. A tap on the trailing icon asks the component
 * to clear the search.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.search.SearchBarComponent;
import biz.i20.alridor.util.ViewStyles;

/**
 * The type Search field binding.
 */
public class SearchFieldBinding extends EditTextFieldBinding implements PositionClickListener.Callback {


    private static final ViewDataBinding.IncludedLayouts unusedIncludes = null;

    /**
     * Both maps are null, so mapBindings finds all five views by their binding tags: root in slot
     * 0, EditText in 1, leading icon in 2, trailing icon in 3 and divider in 4.
     */
    private static final SparseIntArray unusedViewsWithIds = null;

    /**
     * Bits: 0x1 search state changed, 0x2 model, 0x4 click listener, 0x8 focus listener, and 0x10
     * full invalidation, which invalidateAll sets.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final ImageView leadingIcon;

    private final ImageView trailingIcon;

    private final View.OnClickListener trailingClickListener;

    /**
     * Instantiates a new Search field binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public SearchFieldBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, unusedIncludes, unusedViewsWithIds));
    }

    private SearchFieldBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (EditText) bindings[1], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leadingIcon = (ImageView) bindings[2];
        this.leadingIcon.setTag(null);
        this.trailingIcon = (ImageView) bindings[3];
        this.trailingIcon.setTag(null);
        this.searchView.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(view);
        // Position 1 is the only one used; onItemClick ignores the position and always tries to
        // clear the search.
        this.trailingClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange for local field 0, which executeBindings registers to the
     * model's search state. Sets bit 0x1 so the icons are recomputed.
     */
    private boolean onTextValueChanged(ObservableBoolean textValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextValueChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // With no model, the tap is ignored.
        SearchBarComponent _searchBarComponent = model;
        boolean _temp = ((_searchBarComponent != null) ? true : false);
        if (_temp) {
            _searchBarComponent.clearSearch();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setModel((SearchBarComponent) obj);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) obj);
        } else if (BR.focusListener == variableId) {
            setFocusListener((View.OnFocusChangeListener) obj);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.focusListener);
        super.requestRebind();
    }

    @Override
    public void setModel(SearchBarComponent Model) {
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean IsEmpty = false;
        boolean LeadingIconVisible = false;
        SearchBarComponent _model = this.model;
        View.OnClickListener _clickListener = this.clickListener;
        View.OnFocusChangeListener _focusListener = this.focusListener;
        boolean ClickListenerNULL = false;
        boolean DividerClickable = false;
        ObservableBoolean _value = null;
        // Mask 0x13 covers full invalidation, a new model or a search-state change. Example: after
        // setModel only 0x2 is set; 0x2 & 0x13 is nonzero, so the state is re-read and
        // re-registered.
        long _multiflag1 = (dirtyFlags & 0x13L);
        if (_multiflag1 != 0) {
            if (_model != null) {
                _value = _model.getSearchState();
            }
            // Re-registers local field 0 to the current state object so its changes reach
            // onTextValueChanged; with no model this registers null.
            this.updateRegistration(0, _value);
            // A missing model or state counts as false, which shows the leading icon and hides the
            // trailing one. A true state hides the leading icon and shows the trailing one.
            boolean _ValueEmpty = ((_value != null ? _value.get() : false));
            LeadingIconVisible = ((_ValueEmpty ? false : true));
            IsEmpty = ((!_ValueEmpty ? false : true));
        }
        // Mask 0x14 is full invalidation or a new click listener; 0x18 below is full invalidation
        // or a new focus listener.
        long _multiflag3 = (dirtyFlags & 0x14L);
        if (_multiflag3 != 0) {
            ClickListenerNULL = ((_clickListener == null));
            DividerClickable = ((_clickListener != null));
        }

        long _multiflag2 = (dirtyFlags & 0x18L);
        if (_multiflag1 != 0) {
            CompoundDrawableTinter.setVisibleOrGone(
                    this.leadingIcon, LeadingIconVisible);
            CompoundDrawableTinter.setVisibleOrGone(
                    this.trailingIcon, IsEmpty);
        }
        // The trailing-icon listener and the divider ripple are set only on a full invalidation,
        // since neither depends on a variable.
        if ((dirtyFlags & 0x10L) != 0) {
            this.trailingIcon.setOnClickListener(this.trailingClickListener);
            ViewStyles.ViewDecorator.setRippleColor
                    (divider, ThemeManager.ColorType.TINT_COLOR, 0.3f);
        }
        // As the code stands, the EditText is focusable exactly when no click listener is set, and
        // not focusable once one is.
        if (_multiflag3 != 0) {
            // if clickListener is null, disable focus on EditText
            this.searchView.setFocusable
                    (ClickListenerNULL);
        }
        if (_multiflag3 != 0) {
            // the click listener goes to the divider, which is shown only when a listener is set
            this.divider.setOnClickListener(_clickListener);
            CompoundDrawableTinter.setVisibleOrGone(
                    this.divider, DividerClickable);
        }
        if (_multiflag2 != 0) {
            // bind the focus listener to the input field
            this.searchView.setOnFocusChangeListener(_focusListener);
        }
    }


}
