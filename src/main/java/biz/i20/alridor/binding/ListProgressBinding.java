/*
 * Binds a list section layout to a BaseAccessSection adapter. The adapter's title and subtitle
 * strings go to an included header binding, its empty-state boolean sets the header's expanded
 * flag and the list's visibility, and its loading boolean drives the progress bar's visibility.
 * Changes arrive either through setAdapter or through callbacks on the four observables registered
 * under local field ids 0 to 3, each OR-ing a bit into mDirtyFlags. executeBindings then re-reads
 * only the marked values. The header is a child binding, so pending checks, invalidation and
 * execution are passed on to it, and its bindings run at the end of this one's pass.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.i20.alridor.access.section.BaseAccessSection;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;

public class ListProgressBinding
        extends ListWithProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The included partial_text_gap layout lives inside the view at slot 0 (the root), and its
        // binding is placed in slot 3. The table is sized for four slots.
        INCLUDES.setIncludes(0, new String[]{"partial_text_gap"},
                new int[]{3},
                new int[]{R.layout.partial_text_gap});
    }

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // bitset of pending changes; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public ListProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root layout, 1 RecyclerView, 2 ProgressBar, 3 included header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private ListProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @Nullable Object[] bindings) {

        // Five local field ids are reserved: 0 to 3 for the adapter's observables and 4 for the
        // header binding.
        super(bindingComponent, root, 5
                , (ProfileInfoBinding) bindings[3]
                , (RecyclerView) bindings[1]
                , (ProgressBar) bindings[2]
        );
        // Makes the header a child of this binding so it follows this binding's lifecycle and
        // rebinding.
        setContainedBinding(this.header);
        this.list.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    private boolean onChangeIncludeGap(@Nullable ProfileInfoBinding profileInfoBinding, int index) {
        if (index == BR._all) {
            synchronized (this) {
                // Bit 0x10 lies outside every mask in executeBindings, so a header change only
                // keeps hasPendingBindings true until the next pass clears it.
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextGapTitle(@Nullable ObservableString observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextCount(@Nullable ObservableString observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(@Nullable ObservableBoolean observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                // Field id 2 is the empty-state observable in executeBindings, so this bit
                // refreshes the header's expanded flag and the list visibility.
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(@Nullable ObservableBoolean observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                // Field id 1 is the adapter's loading observable in executeBindings, so this bit
                // re-runs the loading read and the progress visibility.
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header also counts, even when this binding has no dirty bits.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // The header is invalidated as well, so a full rebind refreshes both bindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0:
                return onChangeTextCount((ObservableString) object, index);
            case 1:
                return onChangeVisible((ObservableBoolean) object, index);
            case 2:
                return onChangeLoading((ObservableBoolean) object, index);
            case 3:
                return onChangeTextGapTitle((ObservableString) object, index);
            case 4:
                return onChangeIncludeGap((ProfileInfoBinding) object, index);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setAdapter((BaseAccessSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BaseAccessSection Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            // 0x20 is in all four inner masks, so a new adapter re-reads every observable and
            // rebinds every view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // adapter.titleText
        ObservableString adapterTitleText = null;
        // adapter.countText
        ObservableString adapterCountText = null;
        // adapter.loading.get()
        boolean adapterLoadingGet = false;
        // adapter
        BaseAccessSection adapter = this.adapter;
        // adapter.loading
        androidx.databinding.ObservableBoolean adapterLoading = null;
        // adapter.expanded.get()
        boolean adapterExpandedGet = false;
        // adapter.expanded
        androidx.databinding.ObservableBoolean adapterExpanded = null;

        String adapterTitleTextGet = null;
        String adapterCountTextGet = null;
        boolean adapterExpandedGetNot = false;

        // 0x6f is every bit except 0x10, the header's own change bit.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (adapter != null) {
                    // read adapter.countText
                    adapterCountText = adapter.getSubtitle();
                }
                // Registering the getSubtitle result under field 0 means a later change to it
                // arrives as onChangeTextCount and bit 0x1. A null drops any earlier registration.
                updateRegistration(0, adapterCountText);

                if (adapterCountText != null) {
                    // read adapter.countText.get()
                    adapterCountTextGet = adapterCountText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (adapter != null) {
                    // read adapter.loading
                    adapterLoading = adapter.getLoadingState();
                }
                updateRegistration(1, adapterLoading);

                if (adapterLoading != null) {
                    // read adapter.loading.get()
                    adapterLoadingGet = adapterLoading.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (adapter != null) {
                    // read adapter.expanded
                    adapterExpanded = adapter.getEmptyState();
                }
                updateRegistration(2, adapterExpanded);

                if (adapterExpanded != null) {
                    // read adapter.expanded.get()
                    adapterExpandedGet = adapterExpanded.get();
                }

                // read !adapter.expanded.get()
                adapterExpandedGetNot = !adapterExpandedGet;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (adapter != null) {
                    // read adapter.titleText
                    adapterTitleText = adapter.getTitle();
                }
                updateRegistration(3, adapterTitleText);

                if (adapterTitleText != null) {
                    // read adapter.titleText.get()
                    adapterTitleTextGet = adapterTitleText.get();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.header.setTitle(adapterTitleTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.header.setSubtitle(adapterCountTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.header.setExpanded(adapterExpandedGet);
            CompoundDrawableTinter.setVisibleOrGone(this.list, adapterExpandedGetNot);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            CompoundDrawableTinter.setVisibleOrGone(this.progress, adapterLoadingGet);
        }
        // Runs last so the title, subtitle and expanded values just given to the header are
        // applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
