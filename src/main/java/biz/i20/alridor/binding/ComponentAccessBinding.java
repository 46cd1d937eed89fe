/*
 * Binds an access-check item to an AccessCheckComponent model: a title, an icon, a scan button, a
 * list and an included progress-cover binding. Three observables taken from the model fill slots 0
 * to 2. Loading drives the progress cover, the selection flag picks the title text, and the
 * message text fills the title when a selection exists. Changes arrive through onFieldChange or
 * setModel as dirty bits, and executeBindings reads those bits once, re-registers the observables
 * it reads, pushes the values to the views and then runs the included binding. Clicks on the scan
 * button and the icon go to onItemClick, which reads the model at click time.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.ng.engine.component.access.AccessCheckComponent;

public class ComponentAccessBinding extends ListItemBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The included progress cover sits at 4 under the root at 0, and
        // border and list are found by id at 5 and 6. Slots 1, 2 and 3 hold the MaterialButton,
        // the ImageView and the TextView.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"partial_progress_bar_cover_zalvero"}
                , new int[] {4}
                , new int[] {biz.alridor.ids.LayoutIds.partial_progress_bar_cover_zalvero});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.border, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.list, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final biz.i20.alridor.binding.PartialProgressBarCoverZalveroBinding progressBarCover;
    // listeners
    private final View.OnClickListener clickCallbackRetry;
    private final View.OnClickListener clickCallbackCancel;

    private long mDirtyFlags = -1;

    public ComponentAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ComponentAccessBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The count of 3 is the number of observable slots, matching ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[3]
                );
        this.border.setTag(null);
        this.icon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBarCover = (biz.i20.alridor.binding.PartialProgressBarCoverZalveroBinding) bindings[4];
        // Links the included cover to this binding. hasPendingBindings, invalidateAll and
        // executeBindings also forward to it explicitly.
        setContainedBinding(this.progressBarCover);
        this.title.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values onItemClick switches on. The two listeners are built
        // once here and reused on every rebind.
        this.clickCallbackRetry = new PositionClickListener(ComponentAccessBinding.this, 1);
        this.clickCallbackCancel = new PositionClickListener(ComponentAccessBinding.this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included progress cover has dirty
        // state.
        return progressBarCover.hasPendingBindings()
                || false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit, and every mask tested in executeBindings (0x1f, 0x19
            // and 0x1e) includes it, so all values are recomputed. This bit alone also attaches
            // the click listeners.
            mDirtyFlags = 16;
        }
        progressBarCover.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is loading, 1 is the selection
        // flag and 2 is the message text.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingItem((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatusItem((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeResultItem((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingItem(ObservableBoolean LoadingItem, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true. Any other field id
        // returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x01;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusItem(ObservableBoolean StatusItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x02;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultItem(ObservableString ResultItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x04;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                biz.i20.alridor.ng.engine.component.access.AccessCheckComponent modelVm = model;
                // is model != null
                boolean modelVmJavaLangObjectNull = (modelVm) != (null);
                if (modelVmJavaLangObjectNull) {
                    modelVm.showChooseDialog();
                }
                break;
            }
            case 2: {
                biz.i20.alridor.ng.engine.component.access.AccessCheckComponent modelVm = model;
                // is model != null
                boolean modelVmJavaLangObjectNull = (modelVm) != (null);
                if (modelVmJavaLangObjectNull) {
                    modelVm.refreshUsers();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((AccessCheckComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AccessCheckComponent Model) {
        // Marks bit 0x8. The next executeBindings then re-reads loading and the selection flag
        // from the new model and registers them in slots 0 and 1.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccessCheckComponent modelValue = model;
        boolean loading;
        boolean status;

        // Worked example: after setModel with loading false, selection true and message "OK",
        // dirtyFlags is 0x8. Both 0x19 and 0x1e match, status is true so 0x40 is added, the
        // message is read, the title becomes "OK" and the cover receives loading false.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is loading, model or full refresh. When only the selection or the message
            // changed, loading stays false here, but it is then not applied because the same mask
            // guards setLoading.
            if ((dirtyFlags & 0x19L) != 0) {
                // read model.getLoading()
                ObservableBoolean loadingItem;
                if (modelValue != null) {
                    loadingItem = modelValue.getLoading();
                } else {
                    loadingItem = null;
                }
                updateRegistration(0, loadingItem);
                if (loadingItem != null) {
                    loading = loadingItem.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // 0x1e covers selection, message, model and full refresh. A change to the message
            // alone therefore still re-reads the selection flag, since that flag decides whether
            // the message is shown at all.
            long statusFlags = dirtyFlags & 0x1eL;
            if (statusFlags != 0) {
                // read model.getStatus()
                ObservableBoolean statusItem;
                if (modelValue != null) {
                    statusItem = modelValue.getHasSelection();
                } else {
                    statusItem = null;
                }
                updateRegistration(1, statusItem);
                if (statusItem != null) {
                    status = statusItem.get();
                } else {
                    status = false;
                }
                // 0x40 or 0x20 records which side of the title expression is live. Only 0x40 leads
                // to reading the message below.
                if (statusFlags != 0) {
                    if (status) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                status = false;
            }
        } else {
            loading = false;
            status = false;
        }
        String resultText;
        // The message observable is read and registered in slot 2 only when the selection flag is
        // true. When it is false, the title takes the no-data string and the message is not
        // needed.
        if ((0x40L & dirtyFlags) != 0) {
            // read model.getResult()
            ObservableString resultItem;
            if (modelValue != null) {
                resultItem = modelValue.getMessageText();
            } else {
                resultItem = null;
            }
            updateRegistration(2, resultItem);
            if (resultItem != null) {
                resultText = resultItem.get();
            } else {
                resultText = null;
            }
        } else {
            resultText = null;
        }
        // When no bit in 0x1e is set, the title is left untouched. The null from the last branch
        // of the title expression is therefore never written.
        long textFlags = dirtyFlags & 0x1eL;
        // status ? result : "no data" message
        String titleText = textFlags != 0
                ? !status ? this.title.getResources().getString(StringIds.component_access_check_no_data) : resultText : null;

        if ((0x10L & dirtyFlags) != 0) {
            // The scan button opens the choose dialog (source 1), the icon reloads the users through
            // refreshUsers (source 2): the bound views binding_1 and binding_2.
            this.btnScan.setOnClickListener(clickCallbackRetry);
            this.icon.setOnClickListener(clickCallbackCancel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Guarded by the same mask as the loading read, so the cover only receives a value
            // that was actually read in this pass.
            this.progressBarCover.setLoading(loading);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Runs the included cover's pending bindings now, including the setLoading just applied,
        // so both layouts update in the same pass.
        executeBindingsOn(this.progressBarCover);
    }
    /* flag mapping
        flag 0 (0x1L): model.getLoading()
        flag 1 (0x2L): model.getStatus()
        flag 2 (0x4L): model.getResult()
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): status is false
        flag 6 (0x40L): status is true
    flag mapping end*/
}
