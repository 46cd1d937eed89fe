/*
 * Binds a search bar card. The EditText sends each text change to the component's setQuery, and
 * the search button calls its reload. Both listeners are built once in the constructor and
 * attached in executeBindings, but only when invalidateAll has set the full-rebind bit. Setting
 * the model just stores the reference, because the callbacks read viewModel when an event fires
 * instead of copying it into views. The dirty flags are one long guarded by the binding's monitor.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;
import biz.i20.alridor.eventlist.SaasEventListComponent;

public class ComponentSaasEventListSearchBarBindingImpl extends EditTextBinding implements PositionClickListener.Callback, PositionTextWatcher.Callback {
    @androidx.annotation.Nullable
    private SaasEventListComponent viewModel;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final CardView cardView;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final TextViewBindingAdapter.OnTextChanged textWatcher;

    static {
        // The views found by id go to slots 3 and 4. Slots 0 to 2 (card, input, button) are the
        // tagged views mapBindings matches, five slots in all.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.search_bar, 3);
        viewIds.put(ViewIds.search_pb, 4);
    }

    public ComponentSaasEventListSearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ComponentSaasEventListSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ImageView) bindings[2], (EditText) bindings[1], (CircularProgressView) bindings[4]);
        // All bits stay dirty until invalidateAll, run at the end of the constructor, narrows the
        // set to bit 2.
        this.dirtyFlags = -1;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.searchButton.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        // The source ids 2 and 1 are passed back to the callbacks below, which ignore them because
        // each interface has only one source here.
        this.clickListener = new PositionClickListener(this, 2);
        this.textWatcher = new PositionTextWatcher(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (BR.model == variableId) {
            setModel((SaasEventListComponent) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setModel(SaasEventListComponent ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 records the model change, but executeBindings reads nothing from the model, so
            // the rebind requested here changes no view.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v2) {
        // A click that comes before any model is set is dropped; otherwise the component reloads.
        SaasEventListComponent component = this.viewModel;
        int i = 0;
        if (component != null) {
            i = 1;
        }
        if (i != 0) {
            component.reload();
        }
    }

    @Override
    public final void onPositionTextChanged(int position, CharSequence s, int start, int before, int count) {
        // Each change passes the whole current text s to setQuery; start, before and count are not
        // used.
        SaasEventListComponent component = this.viewModel;
        int i = 0;
        if (component != null) {
            i = 1;
        }
        if (i != 0) {
            component.setQuery(s);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, reattaches the listeners, so they are installed on the
        // first rebind and not again when the model changes.
        if ((dirtyFlags & 2) != 0) {
            this.searchButton.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.input, null, this.textWatcher, null, null);
        }
    }
}
