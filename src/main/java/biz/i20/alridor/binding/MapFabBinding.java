/*
 * Binds a map item to a floating action button so that a click on the button asks the current item
 * to show its route. The click listener is created once in the constructor and attached on each
 * full rebind (bit 0x2). onItemClick reads mFabModel when the click happens, so replacing the
 * model needs no change to the listener. setFabModel sets bit 0x1, which no view update tests; a
 * model change therefore schedules a pass that touches no view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.component.part.GeoMapItem;

public class MapFabBinding extends FabBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The map container carries no binding expression, so it is found by its id and stored in
        // slot 2 of the 3-slot array; slot 0 is the root and slot 1 is the button.
        viewIds.put(ViewIds.map_container, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mapClickListener;
    /**
     * Starts with every bit set, so the binding reports pending work until the first pass clears
     * it.
     */
    private long dirtyFlags = -1L;

    public MapFabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private MapFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (FloatingActionButton) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        // A single instance is created per binding, and every full rebind attaches this same
        // instance again.
        this.mapClickListener = new PositionClickListener(this, 1);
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
            // Bit 0x2 is the full-rebind bit; the only work it triggers is attaching the click
            // listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast accepts null; onItemClick then ignores clicks until a non-null model is
            // set.
            setFabModel((GeoMapItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet; }

    @Override
    public void setFabModel(@Nullable GeoMapItem FabModel) {
        this.mFabModel = FabModel;
        synchronized (this) {
            // Bit 0x1 records the new model, but no view reads the model directly; it is used only
            // when a click arrives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Attaching the same listener instance again on every full rebind has no further effect on
        // the button.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fab.setOnClickListener(mapClickListener);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {

        // Reading the field once into a local means the null check and the call below use the same
        // reference even if setFabModel runs in between.
        GeoMapItem FabModel = mFabModel;
        boolean FabModelJavaLangObjectNull = false;

        FabModelJavaLangObjectNull = (FabModel != null);
        if (FabModelJavaLangObjectNull) {

            FabModel.showRoute();
        }
    }

}
