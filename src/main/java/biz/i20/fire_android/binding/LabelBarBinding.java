/*
 * Binds a label bar layout so that its list shows the adapter held by a LabelBarViewModel. The
 * constructor maps three slots from the root: 0 is the root layout, 1 the list and 2 the title
 * view found by id. It clears the tags of the views it binds and requests a first full bind. Dirty
 * value 1 marks a new view model and value 2 a full invalidate. executeBindings takes these values
 * and clears them under the lock, then sets the list's adapter whenever either value was present.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.widget.firegram.labelbar.picker.LabelBarAdapter;
import biz.i20.fire_android.widget.firegram.labelbar.picker.LabelBarViewModel;

public class LabelBarBinding extends LabelBarBaseBinding{

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 so that hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIds.put(ViewIds.title, 2);
    }

    public LabelBarBinding(@NonNull DataBindingComponent bindingComponIds, @NonNull View root) {
        this(bindingComponIds, root, ViewDataBinding.mapBindings(bindingComponIds, root, 3, includes, viewIds));
    }
    
    private LabelBarBinding(DataBindingComponent bindingComponIds, View root, Object[] objects) {
        // Local field count 0: this binding observes no fields, which is why onFieldChange always
        // returns false.
        super(bindingComponIds, root, 0
                , (RecyclerView) objects[1]
                , (TextView) objects[2]
        );
        // Clears the marker tag that mapBindings used to find this view, now that the view is held
        // directly.
        this.playlist.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigns instead of ORing; value 2 alone falls inside mask 3, so a full invalidate
            // still resets the adapter.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LabelBarViewModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LabelBarViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Value 1 marks a new view model and falls inside executeBindings' mask 3.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelBarViewModel labelBarViewModel = this.viewModel;
        LabelBarAdapter adapter = null;
        // Mask 3 is 1 or 2. For example, after setViewModel the flags are 1, and 1 & 3 = 1, so the
        // adapter is read and set.
        long dirtyFlagsOne = dirtyFlags & 3L;
        if (dirtyFlagsOne != 0L) {
            // With a null view model the adapter stays null, and the list is given a null adapter.
            if (labelBarViewModel != null) {
                adapter = labelBarViewModel.labelAdapter;
            }
        }
        if (dirtyFlagsOne != 0L) {
            this.playlist.setAdapter(adapter);
        }
    }

}
