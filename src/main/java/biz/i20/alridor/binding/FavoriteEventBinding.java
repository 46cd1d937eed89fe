/*
 * Concrete binding for a favorite-event card that finds eleven indexed views and hands them to
 * TagCardBinding. setVariable routes a BR.viewModel value to setModel as an EventListItem. The
 * only bind step targets the time view and runs while bit 0x2 is pending. Flag state lives in
 * dirtyFlags, which is read and cleared under the object's lock.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.event.list.item.EventListItem;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ThemeColors;
import biz.i20.alridor.util.ViewStyles;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

public class FavoriteEventBinding extends TagCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids for slots 2 through 10; slots 0 and 1 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorite_button, 2);
        sViewsWithIds.put(R.id.terms_and_tracks, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.place, 5);
        sViewsWithIds.put(R.id.comment, 6);
        sViewsWithIds.put(R.id.schedule_container, 7);
        sViewsWithIds.put(R.id.time_left, 8);
        sViewsWithIds.put(R.id.time_before, 9);
        sViewsWithIds.put(R.id.badge, 10);
    }

    public FavoriteEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array length, covering slots 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FavoriteEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in TagCardBinding's parameter order, not numeric order, so each cast
        // must match the view type at that slot; a wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[6]
            , (CheckBox) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[7]
            , (FlexboxLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        this.card.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass with bit 0x2 set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the only bit executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes nothing, so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Values under any other id are refused with false. A non-EventListItem under BR.viewModel
        // throws ClassCastException at the cast, while null passes.
        if (BR.viewModel == variableId) {
            setModel((EventListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EventListItem Model) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a flag set during the pass is kept for the next
            // one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2 in this class, so this step runs only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            ((ViewStyles.ViewDecorator) null).setStartDrawableTint(this.time
                , AppCompatResources.getDrawable(this.time.getContext(), R.drawable.ic_event_time)
                , ThemeColors.toColorInt(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR));
        }

    }

    /**
     * Every bit is set at first; the constructor's invalidateAll at once replaces the value with
     * 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
