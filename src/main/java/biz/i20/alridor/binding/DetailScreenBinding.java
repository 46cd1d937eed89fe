/*
 * Concrete binding for a detail screen, built on ButtonTextBinding. The static tables tell
 * mapBindings where to put twelve views: the header and footer layouts, the accept button, an
 * included dates binding and eight views found by id. Dirty-flag bits record what changed, and
 * executeBindings consumes them under a lock. A full invalidate is the only case that attaches the
 * accept button's click listener. A click reaches onItemClick through PositionClickListener and
 * calls onAcceptClick on the current InstanceItem, if one is set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.eventlist.InstanceItem;

public class DetailScreenBinding extends ButtonTextBinding implements PositionClickListener.Callback  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout header;
    private final ConstraintLayout footer;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a model change on the included binding, bit 2 a new view model and bit 4 a full
     * invalidate. The starting value -1 has every bit set until the constructor's invalidateAll
     * replaces it with 4.
     */
    private long dirtyFlags = -1;

    static {
        // There are twelve slots. Slot 1, the footer, hosts the component_instance_dates include,
        // which mapBindings places at index 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1,
                new String[] {"component_instance_dates"},
                new int[] {3},
                new int[] {LayoutIds.component_instance_dates});
        // Maps view ids to slots 4 through 11 so mapBindings can locate those views. Slots 0 to 3
        // are not listed here.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.header_image, 4);
        VIEWS_WITH_IDS.put(ViewIds.title_substrate, 5);
        VIEWS_WITH_IDS.put(ViewIds.title, 6);
        VIEWS_WITH_IDS.put(ViewIds.scrollable_area, 7);
        VIEWS_WITH_IDS.put(ViewIds.label_location, 8);
        VIEWS_WITH_IDS.put(ViewIds.location, 9);
        VIEWS_WITH_IDS.put(ViewIds.location_divider, 10);
        VIEWS_WITH_IDS.put(ViewIds.description, 11);
    }

    public DetailScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, INCLUDES, VIEWS_WITH_IDS));
    }
    private DetailScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts depend on slot order: 2 is the accept button, 3 the included dates binding,
        // and 4 to 11 the views in VIEWS_WITH_IDS. If the static tables disagree, a
        // ClassCastException is thrown here.
        super(bindingComponent, view, 1, (MaterialButton) bindings[2], (DualViewBinding) bindings[3]
                , (TextView) bindings[11], (ImageView) bindings[4], (TextView) bindings[8]
                , (TextView) bindings[9], (View) bindings[10], (NestedScrollView) bindings[7]
                , (TextView) bindings[6], (View) bindings[5]);
        this.acceptBtn.setTag(null);
        // Attaches the included dates binding as a child of this binding.
        this.setContainedBinding(this.dateWrapper);
        this.header = (ConstraintLayout) bindings[0];
        this.header.setTag((Object)null);
        this.footer = (ConstraintLayout) bindings[1];
        this.footer.setTag(null);
        this.setRootTag(view);
        // The id 1 is passed back as the position to onItemClick. The listener is attached to
        // acceptBtn only in executeBindings, after a full invalidate.
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only a BR.model change on the included binding sets bit 1 and returns true; any other field
     * id is ignored.
     */
    private boolean onModelChanged(DualViewBinding include, int fieldId) {
        if (fieldId == BR.model) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included dates binding counts too, even when this binding's own
        // flags are clear.
        if (this.dateWrapper.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only bit 4, so the next pass reattaches the click
            // listener. The include is invalidated separately.
            this.dirtyFlags = 4;
        }
        this.dateWrapper.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Only local field slot 0 is observed, the single one declared to the superclass.
        if (index != 0) {
            return false;
        }
        return this.onModelChanged(((DualViewBinding)object), fieldId);
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The view model is read at click time, so a click before setViewModel, or after a null
        // was set, does nothing.
        InstanceItem model = this.mViewModel;
        boolean shouldClickBeFired = (model != null);
        if (shouldClickBeFired) {
            model.onAcceptClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Any other id returns false and leaves state unchanged.
        if (BR.item == variableId) {
            this.setViewModel((InstanceItem) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(InstanceItem model) {
        this.mViewModel = model;
        synchronized(this) {
            // Bit 2 is set here, but executeBindings never tests it; the view model matters only
            // when a click arrives.
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The flags are taken and cleared under the lock, so bits set during this pass are
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        // For example, after invalidateAll the flags are 4, so 4 & 4 attaches the listener. After
        // only setViewModel they are 2, and the listener is left as it was.
        if ((dirtyFlags & 4) != 0L ){
            this.acceptBtn.setOnClickListener(this.clickListener);
        }

        // The included binding is executed on every pass, whatever flags were set.
        executeBindingsOn(this.dateWrapper);
    }


}
