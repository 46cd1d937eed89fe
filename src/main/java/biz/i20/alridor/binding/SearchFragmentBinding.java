/*
 * Binds a hashtag search screen to a HashtagSearchFragment and embeds a partial_progress binding.
 * Three boolean observables from the fragment drive the list visibility, the footer visibility and
 * the embedded progress flag, each in its own observer slot. Three PositionClickListener instances
 * route clicks back into onItemClick, which calls into the fragment. The contained progress
 * binding is invalidated, checked for pending work and executed together with this one.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.component.HashtagSearchFragment;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class SearchFragmentBinding extends SearchBinding implements PositionClickListener.Callback {
    /**
     * Ten slots are mapped. The include table places the partial_progress layout at slot 6 inside
     * the view at slot 0, and ids add the search field, the no-connection message and the icon at
     * slots 7 to 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 is slot 0 (loading adapter flag), 2 slot 1 (results adapter flag), 4 slot 2
     * (suggestions adapter flag), 8 a new fragment and 16 invalidateAll. Bits 32 and 64 are set
     * only inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private HashtagSearchFragment viewModel;
    private final ConstraintLayout mRootView;
    private final PartialProgressBinding mPartialProgress;
    private final LinearLayout mFooterLayout;
    private final View.OnClickListener mOnClearListener;
    private final View.OnClickListener mOnSearchListener;
    private final View.OnClickListener mOnRetryListener;

    static {
        sIncludes.setIncludes(0, new String[]{"partial_progress"}, new int[]{6}, new int[]{LayoutIds.partial_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.search, 7);
        sViewsWithIds.put(ViewIds.no_connect_message, 8);
        sViewsWithIds.put(ViewIds.no_connect_icon, 9);
    }

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 3, (ImageView) os[3], (RecyclerView) os[1], (ImageView) os[9], (TextView) os[8], (Button) os[5], (EditText) os[7], (ImageView) os[2]);
        avatar.setTag((Object) null);
        list.setTag((Object) null);
        mRootView = (ConstraintLayout) os[0];
        mRootView.setTag((Object) null);
        mPartialProgress = (PartialProgressBinding) os[6];
        // Makes this binding the container of the included progress binding.
        setContainedBinding(mPartialProgress);
        mFooterLayout = (LinearLayout) os[4];
        mFooterLayout.setTag((Object) null);
        submitButton.setTag((Object) null);
        clearButton.setTag((Object) null);
        setRootTag(root);
        // The ids given here select the branch in onItemClick: 1 calls searchFromInput, 2 calls
        // clearSearchText and 3 calls loadHashtags.
        mOnClearListener = new PositionClickListener(this, 3);
        mOnSearchListener = new PositionClickListener(this, 1);
        mOnRetryListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeNetworkState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending only in the included progress binding also counts, so this returns true
        // until both are bound.
        if (this.mPartialProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // Invalidating cascades into the included binding so it also rebinds from scratch.
        this.mPartialProgress.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration in executeBindings: 0 is the loading adapter flag,
        // 1 the results adapter flag and 2 the suggestions adapter flag.
        switch (localFieldId) {
            case 0:
                return onChangeSearchState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeNetworkState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    // sourceId tells which of the three click listeners fired
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A null fragment makes any click do nothing, and ids outside 1 to 3 are ignored as well.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    HashtagSearchFragment viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.loadHashtags();
                    }
                }
            } else {
                HashtagSearchFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearSearchText();
                }
            }
        } else {
            HashtagSearchFragment viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.searchFromInput();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and other ids return false.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((HashtagSearchFragment) variable);
        return true;
    }

    @Override
    public void setViewModel(HashtagSearchFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 25, 27 and 28. So setting a fragment, or null, recomputes every
            // observable-driven view and moves the registrations to the new fragment.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean suggestionsVisible;
        boolean viewModelTextIsEmpty;
        boolean suggestionsVisible2;
        boolean resultsVisible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HashtagSearchFragment viewModel = this.viewModel;
        // Mask 31 covers bits 1 to 16, and with none set all values keep their false defaults.
        if ((31 & dirtyFlags) != 0) {
            // Mask 27 means slot 0, slot 1, a new fragment or an invalidation. The loading flag is
            // read here and registered in slot 0, and its negation decides whether the results
            // flag is needed.
            if ((dirtyFlags & 27) != 0) {
                ObservableBoolean loadingAdapter = viewModel != null ? viewModel.getLoadingAdapter() : null;
                updateRegistration(0, loadingAdapter);
                suggestionsVisible = loadingAdapter != null ? loadingAdapter.get() : false;
                viewModelTextIsEmpty = !suggestionsVisible;
                if ((dirtyFlags & 27) != 0) {
                    if (viewModelTextIsEmpty) {
                        // Bit 64 marks that the loading flag is false, which is the only case in
                        // which the results flag is read below.
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            } else {
                suggestionsVisible = false;
                viewModelTextIsEmpty = false;
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean suggestionsAdapter = viewModel != null ? viewModel.getSuggestionsAdapter() : null;
                updateRegistration(2, suggestionsAdapter);
                suggestionsVisible2 = suggestionsAdapter != null ? suggestionsAdapter.get() : false;
            } else {
                suggestionsVisible2 = false;
            }
        } else {
            suggestionsVisible = false;
            viewModelTextIsEmpty = false;
            suggestionsVisible2 = false;
        }
        // Bit 64 is set only above, so slot 1 is registered only while the loading flag is false.
        // Otherwise slot 1 keeps its previous registration.
        if ((dirtyFlags & 64) != 0) {
            ObservableBoolean resultsAdapter = viewModel != null ? viewModel.getResultsAdapter() : null;
            updateRegistration(1, resultsAdapter);
            resultsVisible = resultsAdapter != null ? resultsAdapter.get() : false;
        } else {
            resultsVisible = false;
        }
        // Example: loading false and results true shows the footer, while loading true hides it
        // whatever the results flag holds.
        boolean footerVisible = (27 & dirtyFlags) != 0 && viewModelTextIsEmpty ? resultsVisible : false;
        if ((16 & dirtyFlags) != 0) {
            // The listeners never change, so they are attached only on a full invalidation: the
            // avatar gets id 2, the submit button id 3 and the clear button id 1.
            avatar.setOnClickListener(this.mOnRetryListener);
            submitButton.setOnClickListener(this.mOnClearListener);
            clearButton.setOnClickListener(this.mOnSearchListener);
        }
        if ((25 & dirtyFlags) != 0) {
            // Mask 25 leaves out bit 2, so a change in the results flag alone leaves the list
            // untouched; the list follows the loading flag directly.
            CompoundDrawableTinter.setVisibleOrGone(list, suggestionsVisible);
        }
        if ((28 & dirtyFlags) != 0) {
            // The suggestions flag goes to the included binding's setFlag, and a null fragment or
            // flag passes false.
            this.mPartialProgress.setFlag(suggestionsVisible2);
        }
        if ((dirtyFlags & 27) != 0) {
            CompoundDrawableTinter.setVisibleOrGone(mFooterLayout, footerVisible);
        }
        // Gives the included binding a chance to run its pending bindings on every pass, even when
        // no bit here was dirty.
        ViewDataBinding.executeBindingsOn(this.mPartialProgress);
    }
}
