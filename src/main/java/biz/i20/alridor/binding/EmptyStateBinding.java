/*
 * Binds a synopsis list screen whose loading, empty and error states are driven by three
 * ObservableBoolean fields of a SynopsisListFragment. setModel stores the fragment and marks it
 * dirty. executeBindings then fetches each observable and registers it under a local field id, so
 * later changes arrive through onFieldChange. It then toggles the visibility of the message, icon
 * and empty-message containers and sets the flag of the included progress binding. Each dirty bit
 * decides which of these updates run, and every read and write of the flags goes through this
 * object's monitor. Two click listeners send button taps back to the fragment through onItemClick.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.component.SynopsisListFragment;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class EmptyStateBinding extends ComponentSynopsisListBinding implements PositionClickListener.Callback {
    @androidx.annotation.Nullable
    private SynopsisListFragment viewModel;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    private final PartialProgressBinding partialProgress;
    private long dirtyFlags;
    private final LinearLayout iconContainer;
    private final LinearLayout messageContainer;
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener retryClickListener;

    static {
        // The thirteen slots cover the root, the tagged views and the six id'd views below. The
        // included partial_progress layout is placed in slot 6, under the root in slot 0.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(0, new String[] { "partial_progress" }, new int[] { 6 }, new int[] { LayoutIds.partial_progress });
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.swipe_refresh_layout, 7);
        viewIds.put(ViewIds.list, 8);
        viewIds.put(ViewIds.empty_icon, 9);
        viewIds.put(ViewIds.no_connect_icon, 10);
        viewIds.put(ViewIds.no_connect_title, 11);
        viewIds.put(ViewIds.no_connect_message, 12);
    }

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the number of observable fields this binding can register, matching local ids 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3, (Button) bindings[3], (ImageView) bindings[9], (TextView) bindings[2], (RecyclerView) bindings[8], (ImageView) bindings[10], (TextView) bindings[12], (TextView) bindings[11], (Button) bindings[5], (SwipeRefreshLayout) bindings[7]);
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.partialProgress = (PartialProgressBinding) bindings[6];
        setContainedBinding(this.partialProgress);
        this.iconContainer = (LinearLayout) bindings[1];
        this.iconContainer.setTag(null);
        this.messageContainer = (LinearLayout) bindings[4];
        this.messageContainer.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // The numbers are the positions passed back to onItemClick: 2 for the retry button and 1
        // for the action button, as wired up in executeBindings.
        this.retryClickListener = new PositionClickListener(this, 2);
        this.refreshClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings ends by
        // running it.
        if (this.partialProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone satisfies every mask in executeBindings. A full invalidate therefore
            // recomputes all three states and reattaches the click listeners.
            this.dirtyFlags = 16;
        }
        this.partialProgress.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the error state registered in executeBindings, 1 is the page state
                // and 2 is the loading state. The method names do not follow that order.
                return onChangeThirdState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFirstState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSecondState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThirdState(ObservableBoolean ThirdState, int fieldId) {
        // ObservableBoolean reports its changes with BR._all. Any other field id means nothing
        // this binding reads has changed, so the change is reported as unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is part of the error mask 25 in executeBindings.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFirstState(ObservableBoolean FirstState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is part of the page-state mask 26 in executeBindings.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSecondState(ObservableBoolean SecondState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is part of the loading mask 28 in executeBindings.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Returns true only for the model id. A non-null value that is not a SynopsisListFragment
        // makes the cast throw.
        if (BR.model == variableId) {
            setModel((SynopsisListFragment) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setModel(SynopsisListFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 25, 26 and 28. A new model therefore rereads all three
            // observables and moves the registrations to the new fragment's fields.
            this.dirtyFlags |= 8;
        }
        // Lets observers of this binding's model property react before the rebind is queued.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v2) {
        // When no model is set, neither case does anything.
        switch (position) {
            case 1:
                SynopsisListFragment synopsisListFragment = this.viewModel;
                int i2 = 0;
                if (synopsisListFragment != null) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    synopsisListFragment.openNewSynopsis();
                    break;
                }
                break;
            case 2:
                SynopsisListFragment synopsisListFragment2 = this.viewModel;
                int i3 = 0;
                if (synopsisListFragment2 != null) {
                    i3 = 1;
                }
                if (i3 != 0) {
                    synopsisListFragment2.refreshAll();
                    break;
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        boolean loading;
        boolean empty;
        boolean error;
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fragment is read once into a local, so a concurrent setModel cannot switch fragments
        // partway through the pass.
        SynopsisListFragment synopsisListFragment = this.viewModel;
        // loading starts false and also serves as the fallback for the other two states when their
        // bits are clean. Those fallbacks go unread, because each view update below is guarded by
        // the same mask as the value it reads.
        loading = false;
        // Bit 16 forces a full rebind; bits 1, 2 and 4 mark the three observed states, bit 8 the view model.
        if ((31 & bindingDirtyFlags) != 0) {
            boolean isError;
            if ((25 & bindingDirtyFlags) != 0) {
                ObservableBoolean errorState;
                errorState = synopsisListFragment != null ? synopsisListFragment.getErrorState() : null;
                // Registering under id 0 replaces any observable held there before, so a swapped
                // model stops delivering its old changes. A null fragment registers null, which
                // drops the old registration.
                updateRegistration(0, errorState);
                isError = errorState != null ? errorState.get() : false;
            } else {
                isError = loading;
            }
            error = isError;
            boolean isEmpty;
            // Example: if only the page state changed, the flags are 2. Then 31&2 and 26&2 are
            // nonzero while 25&2 and 28&2 are zero. Only pageState is reread, and below only the
            // empty-message container changes visibility.
            if ((26 & bindingDirtyFlags) != 0) {
                ObservableBoolean pageState;
                pageState = synopsisListFragment != null ? synopsisListFragment.getPageState() : null;
                updateRegistration(1, pageState);
                isEmpty = pageState != null ? pageState.get() : false;
            } else {
                isEmpty = loading;
            }
            empty = isEmpty;
            if ((28 & bindingDirtyFlags) != 0) {
                ObservableBoolean loadingState;
                loadingState = synopsisListFragment != null ? synopsisListFragment.getLoadingState() : null;
                updateRegistration(2, loadingState);
                boolean isLoading = loadingState != null ? loadingState.get() : false;
                loading = isLoading;
            }
        } else {
            empty = loading;
            error = loading;
        }
        if ((16 & bindingDirtyFlags) != 0) {
            // Bit 16 is set only by invalidateAll, so the listeners are attached once per full
            // invalidation, not on every state change.
            this.actionButton.setOnClickListener(this.refreshClickListener);
            this.retryButton.setOnClickListener(this.retryClickListener);
        }
        if ((28 & bindingDirtyFlags) != 0) {
            // Both the message text and the icon container follow the loading value.
            CompoundDrawableTinter.setVisibleOrGone(this.messageText, loading);
            CompoundDrawableTinter.setVisibleOrGone(this.iconContainer, loading);
        }
        if ((25 & bindingDirtyFlags) != 0) {
            // The error value goes to the included progress binding, which is run at the end of
            // this method.
            this.partialProgress.setFlag(error);
        }
        if ((26 & bindingDirtyFlags) != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.messageContainer, empty);
        }
        // Runs the included binding's pending work right away, so both layouts update in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.partialProgress);
    }
}
