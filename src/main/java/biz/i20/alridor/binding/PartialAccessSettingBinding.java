/*
 * Binds a pair of radio options, one for a place and one for an event, to an
 * AccessSettingsComponent model. Each option is an included RadioOptionBinding. Its title follows
 * an ObservableString on the model, and its subtitle is a fixed string resource. Clicks go through
 * two PositionClickListener instances that call back into onItemClick with position 1 or 2, and
 * that method calls the model's pick action for that option. mDirtyFlags bits are 0x1 place text
 * changed, 0x2 event text changed, 0x4 new model and 0x8 full invalidate. executeBindings updates
 * only the option whose inputs changed.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class PartialAccessSettingBinding extends AccessItemBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots. The root LinearLayout in slot 0 contains both included radio layouts, which
        // go into slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"partial_access_setting_radio", "partial_access_setting_radio"},
                new int[] {1, 2},
                new int[] {biz.alridor.ids.LayoutIds.partial_access_setting_radio, biz.alridor.ids.LayoutIds.partial_access_setting_radio});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final biz.i20.alridor.binding.RadioOptionBinding partialAccessSettingRadioPlaceRadio;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final biz.i20.alridor.binding.RadioOptionBinding partialAccessSettingRadioEventRadio;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public PartialAccessSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PartialAccessSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 covers the two observed strings registered in executeBindings as slots 0 and
        // 1. The included bindings are not among them.
        super(bindingComponent, root, 2);
        this.partialAccessSettingRadioPlaceRadio = (biz.i20.alridor.binding.RadioOptionBinding) bindings[1];
        setContainedBinding(this.partialAccessSettingRadioPlaceRadio);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.partialAccessSettingRadioEventRadio = (biz.i20.alridor.binding.RadioOptionBinding) bindings[2];
        setContainedBinding(this.partialAccessSettingRadioEventRadio);
        setRootTag(root);
        // listeners
        mCallback1 = new biz.i20.alridor.listeners.PositionClickListener(this, 1);
        mCallback2 = new biz.i20.alridor.listeners.PositionClickListener(this, 2);
        // invalidateAll runs after the listeners exist, because the first binding pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any other bits. The included radios are invalidated so they rebind
                // fully too.
                mDirtyFlags = 0x8L;
        }
        partialAccessSettingRadioPlaceRadio.invalidateAll();
        partialAccessSettingRadioEventRadio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either radio still has unapplied changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partialAccessSettingRadioPlaceRadio.hasPendingBindings()) {
            return true;
        }
        if (partialAccessSettingRadioEventRadio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is handled. Other ids return false.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 makes both title branches re-read their text from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the place text and slot 1 the event text, as registered in executeBindings.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlaceTextPlace((biz.i20.alridor.observable.ObservableString) object, fieldId);
            case 1 :
                return onChangeEventTextEvent((biz.i20.alridor.observable.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceTextPlace(biz.i20.alridor.observable.ObservableString ModelPlaceText, int fieldId) {
        // Only a BR._all notification marks the text dirty. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventTextEvent(biz.i20.alridor.observable.ObservableString ModelEventText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared atomically. Changes arriving during the pass set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent model = mModel;
        java.lang.String modelEventTextTextEvent = null;
        biz.i20.alridor.observable.ObservableString modelEventText = null;
        java.lang.String modelEventTextTextEvent1 = null;
        biz.i20.alridor.observable.ObservableString modelPlaceText = null;
        java.lang.String modelPlaceTextTextPlace1 = null;
        java.lang.String modelPlaceTextTextPlace2 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: the place text changed, the model was replaced, or
            // everything was invalidated. An event-only change (0x2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.placeText
                        modelPlaceText = model.getPlaceText();
                    }
                    // Registration moves to the current model's place string. With a null model it
                    // is given null, and the title becomes null.
                    updateRegistration(0, modelPlaceText);

                if (modelPlaceText != null) {
                    // read the current place text
                    modelPlaceTextTextPlace1 = modelPlaceText.get();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8, which mirrors the place branch for the event text.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.eventText
                        modelEventText = model.getEventText();
                    }
                    updateRegistration(1, modelEventText);

                if (modelEventText != null) {
                    // read the current event text
                    modelEventTextTextEvent1 = modelEventText.get();
                }
            }
                    modelEventTextTextEvent = modelEventTextTextEvent1;
                    modelPlaceTextTextPlace2 = modelPlaceTextTextPlace1;
        }
        // Listeners and subtitles depend on nothing observable, so they are set only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.partialAccessSettingRadioPlaceRadio.setClickListener(mCallback1);
            this.partialAccessSettingRadioPlaceRadio.setSubtitle(getRoot().getResources().getString(biz.alridor.ids.StringIds.component_access_setting_place));
            this.partialAccessSettingRadioEventRadio.setClickListener(mCallback2);
            this.partialAccessSettingRadioEventRadio.setSubtitle(getRoot().getResources().getString(biz.alridor.ids.StringIds.component_access_setting_event));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: if only the event text changed (flags 0x2), this line is skipped and the
            // place title keeps its previous value.
            this.partialAccessSettingRadioPlaceRadio.setTitle(modelPlaceTextTextPlace2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.partialAccessSettingRadioEventRadio.setTitle(modelEventTextTextEvent);
        }
        // The included radios apply the titles, subtitles and listeners they were just given.
        executeBindingsOn(partialAccessSettingRadioPlaceRadio);
        executeBindingsOn(partialAccessSettingRadioEventRadio);
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View ModelOnPickPlace) {
        // Positions other than 1 and 2 do nothing. The clicked View is not read.
        switch(position) {
            case 1:
        // localize variables for thread safety
        // model
        biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            // Copying mModel into a local before the null check means the call uses the same
            // reference that was checked. A click with no model is ignored.
            model.onPickPlace();
        }
                break;
            case 2:
        // localize variables for thread safety
        // model
        biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent model1 = mModel;
        // model != null
        boolean modelJavaLangObjectNull1 = false;



        modelJavaLangObjectNull1 = (model1) != (null);
        if (modelJavaLangObjectNull1) {




            // Same pattern for the event option: with no model set, the click has no effect.
            model1.onPickEvent();
        }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @androidx.annotation.Nullable
    private biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent mModel;
}
