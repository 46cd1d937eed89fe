/*
 * Binds the hash tag search dialog: a search input, a submit button and a list, with only the list
 * located through the id table. The HashTagDialog model supplies two ObservableString values, the
 * query text and the button text. executeBindings registers them under local ids 0 and 1, so later
 * changes come back through onFieldChange as dirty bits. Typing flows the other way, through
 * searchInputListener into the query text. The button gets a PositionClickListener built with this
 * binding as its callback, and onItemClick calls the model's onDoneClicked.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.hashtag.dialog.HashTagDialog;
import biz.i20.alridor.listeners.PositionClickListener;

public class HashTagsBinding extends SearchListBinding implements PositionClickListener.Callback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = new SparseIntArray();
        sViewIdSparseArray.put(ViewIds.hash_tags_list, 3);
    }
    /**
     * Bits: 0x1 query text changed, 0x2 button text changed, 0x4 model replaced, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mSubmitClickListener;
    // writes the typed text back into the dialog's query text
    private InverseBindingListener searchInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
                java.lang.String searchInputDone = TextViewBindingAdapter.getTextString(searchInput);
                ObservableString modelHashTagsText = null;
                boolean modelHashTagsTextJavaLangObjectNull = false;
                HashTagDialog model = HashTagsBinding.this.model;
                boolean modelJavaLangObjectNull = false;

                // Both the model and its query observable may be null; in either case the typed
                // text is dropped.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    modelHashTagsText = model.getQueryText();

                    modelHashTagsTextJavaLangObjectNull = (modelHashTagsText) != (null);
                    if (modelHashTagsTextJavaLangObjectNull) {
                        modelHashTagsText.set(searchInputDone);
                    }
                }
        }
    };

    public HashTagsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedBindings, sViewIdSparseArray));
    }
    private HashTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable slots, matching the two updateRegistration ids
        // used in executeBindings.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (AppCompatButton) bindings[2]
            , (EditText) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // listeners
        this.mSubmitClickListener =  new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Only local ids 0 and 1 are registered, so any other id leaves the flags alone and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHashTagsText((ObservableString) object, fieldId);
            case 1 :
                return onChangeButtonText((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHashTagsText(ObservableString HashTagsText
            , int fieldId) {
        // Only a BR._all notification marks the query text dirty; a change reported under a
        // specific field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(ObservableString ButtonText
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Position and view are not read; with no model set, the click does nothing.
        HashTagDialog model = this.model;
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onDoneClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((HashTagDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HashTagDialog Model) {
        // Replacing the model sets 0x4, which falls in both the 0xd and 0xe masks, so both texts
        // are re-read and both observables re-registered.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        ObservableString ButtonText = null;
        ObservableString HashTagsText = null;
        java.lang.String modelButtonTextGet0 = null;
        java.lang.String modelHashTagsTextGet1 = null;
        HashTagDialog modelVar = model;

        // 0xd covers query text, model and full refresh; 0xe covers button text, model and full
        // refresh. Example: if only the button text changed (0x2), then 0x2 & 0xd = 0, so the
        // query observable is neither re-read nor re-registered.
        if ((dirtyFlags & 0xfL) != 0) {
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelVar != null) {
                        // read model.HashTagsText
                        HashTagsText = modelVar.getQueryText();
                    }
                    // Registration runs even when the observable is null, which drops the listener
                    // on the previous observable; a null model therefore leaves both texts null.
                    updateRegistration(0, HashTagsText);
                    if(HashTagsText != null) {
                        // read model.HashTagsText.get()
                        modelHashTagsTextGet1 = HashTagsText.get();
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelVar != null) {
                        // read model.ButtonText
                        ButtonText = modelVar.getButtonText();
                    }
                    updateRegistration(1, ButtonText);
                    if(ButtonText != null) {
                        // read model.ButtonText.get()
                        modelButtonTextGet0 = ButtonText.get();
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener and text watcher are attached only on a full refresh, so repeated
            // model or text changes do not stack them.
            this.button.setOnClickListener(mSubmitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.button, modelButtonTextGet0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Writing back the same text the user just typed leaves the EditText alone, because
            // TextViewBindingAdapter.setText skips equal text, so the watcher round trip ends
            // here.
            TextViewBindingAdapter.setText(this.searchInput, modelHashTagsTextGet1);
        }
    }
}
