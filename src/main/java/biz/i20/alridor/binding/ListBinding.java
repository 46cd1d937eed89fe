/*
 * Binds a list layout (a header image, a recycler and an included progress-cover layout) to a
 * dialog model. Setting the model, or a change in its loading observable, marks dirty bits.
 * executeBindings then reads the loading flag, pushes it into the included binding and flushes
 * that binding. A click on the header image reaches onItemClick through a position listener, and
 * onItemClick dismisses the model if one is set. All dirty state is one bit mask guarded by this
 * object's lock, so setters can mark bits while a rebind works from a snapshot.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListBinding extends biz.i20.alridor.binding.RecyclerHeaderBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included progress layout sits inside root index 0 and fills slot 2 of the bindings
        // array, which the private constructor casts to the included binding.
        includes.setIncludes(0, new String[] {"partial_progress_bar_cover_zalvero"}, new int[] {2}, new int[] {biz.alridor.ids.LayoutIds.partial_progress_bar_cover_zalvero});
        viewsWithIds = new android.util.SparseIntArray();
        // The list view lands in slot 3; the header image in slot 1 has no id entry here.
        viewsWithIds.put(biz.alridor.ids.ViewIds.list, 3);
    }
    // views
    private final android.view.View.OnClickListener clickListener;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Bit 0x1 tracks the loading observable, 0x2 the included binding, 0x4 the model and 0x8 a
     * full rebind; the initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;


    public ListBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, ids 0 and 1, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (biz.i20.alridor.binding.PartialProgressBarCoverZalveroBinding) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(header);
        setRootTag(root);
        // Source id 1 is passed back as sourceId in onItemClick; the listener is
        // created once and attached on the full rebind only.
        this.clickListener = new biz.i20.alridor.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }

        }
        // Pending work in the included binding also counts, since executeBindings flushes it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops any partial bits, and 0x8 alone still passes both the
                // 0x8 and 0xd masks in executeBindings, so everything is redone.
                dirtyFlags = 0x8;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading observable registered in executeBindings; local field 1
        // carries the included progress binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((biz.i20.fire_android.observable.BooleanObservable) object, fieldId);
            case 1 :
                return onChangeDataSource((biz.i20.alridor.binding.PartialProgressBarCoverZalveroBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataSource(biz.i20.alridor.binding.PartialProgressBarCoverZalveroBinding DataSource, int fieldId) {
        // Only a whole-object change (_all) marks the bit; other property ids return false and
        // trigger no rebind.
        if (fieldId == biz.alridor.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(biz.i20.fire_android.observable.BooleanObservable ViewModel, int fieldId) {
        if (fieldId == biz.alridor.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // The model is read at click time, so the latest one set is dismissed; with no model the
        // click does nothing.
        biz.i20.fire_android.base.BaseBindingDialogFragment model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.dismiss();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model id is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
            if (biz.alridor.ids.BR.model == variableId) {
                setModel((biz.i20.alridor.ng.engine.component.access.AccessCheckDialog) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    @Override
    public void setModel(@Nullable biz.i20.alridor.ng.engine.component.access.AccessCheckDialog Model) {
        this.mModel = Model;
        synchronized(this) {
                // Bit 0x4 makes the next rebind reread the loading state without reattaching the
                // click listener.
                dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(biz.alridor.ids.BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving while this runs sets
        // bits again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        biz.i20.fire_android.base.BaseBindingDialogFragment model = mModel;
        boolean modelIsLoading = false;
        androidx.databinding.ObservableBoolean modelDataSource = null;
        // 0xd is 0x1|0x4|0x8: a loading change, a new model or a full rebind. A change only in the
        // included binding skips this: 0x2 & 0xd is 0.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                        // read model.getDataSource()
                        modelDataSource = model.getLoadingState();
                }


                // Registering as local field 0 replaces any earlier observable, so only the
                // current model's loading state feeds onFieldChange; with no model, null is
                // registered and loading stays false.
                updateRegistration(0, modelDataSource);


                if (modelDataSource != null) {
                        // read model.getDataSource().get()
                        modelIsLoading = modelDataSource.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind, since the listener object never changes.
            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.header.setLoading(modelIsLoading);
        }
        // Runs after setLoading so the included binding applies the new value in this same pass.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
