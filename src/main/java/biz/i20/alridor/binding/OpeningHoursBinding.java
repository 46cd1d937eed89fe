/*
 * Binds an expandable opening-hours section. It has a clickable container with an icon, a title
 * and an expander, plus a LinearLayout holding seven included partial_component_place_week_day
 * layouts, each with its own ImageTwoTextBinding. The constructor maps twelve views, passes them
 * to the parent, registers the seven included bindings as children and creates a click listener
 * that calls toggleWeek on the current OpeningHoursSection. Dirty state is a long guarded by
 * synchronized(this). A change in the child at local field i sets bit 1 << i, setModel sets 128
 * and invalidateAll sets 256. executeBindings clears the flags, attaches the click listener on a
 * full invalidation and then flushes every included binding from monday to sunday.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.component.part.OpeningHoursSection;

public class OpeningHoursBinding extends PartialOpeningHoursBinding implements PositionClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // variables
    // holder for activated flags
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private OpeningHoursSection mModel;

    // listeners
    private final View.OnClickListener mCallback;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 1, the week LinearLayout, contains seven copies of the weekday layout, whose
        // bindings land in slots 2 to 8.
        sIncludes.setIncludes(1, new String[]{
                "partial_component_place_week_day",
                "partial_component_place_week_day",
                "partial_component_place_week_day",
                "partial_component_place_week_day",
                "partial_component_place_week_day",
                "partial_component_place_week_day",
                "partial_component_place_week_day"},
                new int[]{2, 3, 4, 5, 6, 7, 8},
                new int[]{
                        LayoutIds.partial_component_place_week_day,
                        LayoutIds.partial_component_place_week_day,
                        LayoutIds.partial_component_place_week_day,
                        LayoutIds.partial_component_place_week_day,
                        LayoutIds.partial_component_place_week_day,
                        LayoutIds.partial_component_place_week_day,
                        LayoutIds.partial_component_place_week_day});
        // Slots 9 to 11 receive the section icon, title and expander, which have ids but no
        // binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.section_opening_hours_icon, 9);
        sViewsWithIds.put(ViewIds.section_opening_hours_title, 10);
        sViewsWithIds.put(ViewIds.expander, 11);
    }

    public OpeningHoursBinding(
            DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a twelve-slot array: slot 0 is the root container, 1 the week layout,
        // 2 to 8 the included bindings and 9 to 11 the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private OpeningHoursBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order. The 7
        // is the number of observed local fields, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7, (ImageView) bindings[11],
                (ImageTwoTextBinding) bindings[6],
                (ImageTwoTextBinding) bindings[2],
                (ImageTwoTextBinding) bindings[7],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[9],
                (TextView) bindings[10],
                (ImageTwoTextBinding) bindings[8],
                (ImageTwoTextBinding) bindings[5],
                (ImageTwoTextBinding) bindings[3],
                (ImageTwoTextBinding) bindings[4],
                (LinearLayout) bindings[1]);

        // include setup
        setContainedBinding(this.friday);
        setContainedBinding(this.monday);
        setContainedBinding(this.saturday);
        this.container.setTag(null);
        setContainedBinding(this.sunday);
        setContainedBinding(this.thursday);
        setContainedBinding(this.tuesday);
        setContainedBinding(this.wednesday);
        // The container and week layouts are views of this binding, so their binding tags are
        // cleared here. The included layouts are registered as child bindings instead.
        this.week.setTag(null);

        // tag the root view
        setRootTag(root);

        // init callbacks
        this.mCallback = new PositionClickListener(this, 1);

        // update
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock, and the included bindings are checked after it is
            // released, monday first. The first one with pending work ends the search.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.monday.hasPendingBindings()) {
            return true;
        }
        if (this.tuesday.hasPendingBindings()) {
            return true;
        }
        if (this.wednesday.hasPendingBindings()) {
            return true;
        }
        if (this.thursday.hasPendingBindings()) {
            return true;
        }
        if (this.friday.hasPendingBindings()) {
            return true;
        }
        if (this.saturday.hasPendingBindings()) {
            return true;
        }
        if (this.sunday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 (0x100) is the only bit executeBindings tests. Each included binding is
            // invalidated too, so all seven rebind along with this one.
            mDirtyFlags = 256L;
        }
        this.monday.invalidateAll();
        this.tuesday.invalidateAll();
        this.wednesday.invalidateAll();
        this.thursday.invalidateAll();
        this.friday.invalidateAll();
        this.saturday.invalidateAll();
        this.sunday.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id i sets bit 1 << i. For example, field 3 goes to onChangeItemSix,
        // which sets 8, so the handler names do not follow the case numbers.
        switch (localFieldId) {
            case 0:
                return this.onChangeItemOne((ImageTwoTextBinding) object, fieldId);
            case 1:
                return this.onChangeItemFour((ImageTwoTextBinding) object, fieldId);
            case 2:
                return this.onChangeItemTwo((ImageTwoTextBinding) object, fieldId);
            case 3:
                return this.onChangeItemSix((ImageTwoTextBinding) object, fieldId);
            case 4:
                return this.onChangeItemThree((ImageTwoTextBinding) object, fieldId);
            case 5:
                return this.onChangeItemFive((ImageTwoTextBinding) object, fieldId);
            case 6:
                return this.onChangeItemSeven((ImageTwoTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // With no model set, clicks are ignored, and the position argument is not read.
        OpeningHoursSection opHours = mModel;
        if (opHours != null) {
            opHours.toggleWeek();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((OpeningHoursSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(OpeningHoursSection model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 128 records the new model. The model is read only in onItemClick at click time,
            // so no view value is recomputed from it.
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // fields
        // state

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so flags set while this pass runs survive for the
            // next pass.
            mDirtyFlags = 0L;
        }

        // batch finished
        if ((dirtyFlags & (0x100L)) != 0) {
            // The listener is attached on a full invalidation, which the constructor triggers, so
            // clicks on the container reach onItemClick from creation on.
            this.container.setOnClickListener(this.mCallback);
        }
        // Each included binding is flushed in every pass, whatever this binding's own flags are,
        // from monday through sunday.
        ViewDataBinding.executeBindingsOn(this.monday);
        ViewDataBinding.executeBindingsOn(this.tuesday);
        ViewDataBinding.executeBindingsOn(this.wednesday);
        ViewDataBinding.executeBindingsOn(this.thursday);
        ViewDataBinding.executeBindingsOn(this.friday);
        ViewDataBinding.executeBindingsOn(this.saturday);
        ViewDataBinding.executeBindingsOn(this.sunday);
    }

    // -----------------------------------------------------------------------------------------------------

    // callback
    private boolean onChangeItemOne(ImageTwoTextBinding data, int fieldId) {
        // A BR._all change from the child at field 0 marks bit 1. Other field ids return false and
        // mark nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTwo(ImageTwoTextBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemThree(ImageTwoTextBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemFour(ImageTwoTextBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemFive(ImageTwoTextBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSix(ImageTwoTextBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 6 sets bit 64, the highest child bit, just below the model bit 128.
     */
    private boolean onChangeItemSeven(ImageTwoTextBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

}
