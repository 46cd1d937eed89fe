/*
 * Binds a search bar whose two buttons drive the controller held in mModel: the floating action
 * button expands the bar and shows the keyboard, and the image collapses it. Each button gets its
 * own listener, which reports a distinct source id, and onItemClick dispatches on that id.
 * setModel only stores the controller and marks bit 0x1. Five views are mapped, including the
 * search card and its input field, which go to the base class without a tag change here.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.contest.map.SearchBarController;

public class SearchBarBinding extends DetailFormBinding implements PositionClickListener.Callback  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root, 1 the floating button and 2 the image; this id table adds the search
        // card at 3 and its input at 4.
        viewsWithIds.put(ViewIds.search_container, 3);
        viewsWithIds.put(ViewIds.search_input, 4);
    }

    // views
    private final ConstraintLayout constraintRoot;
    // listeners
    private final View.OnClickListener forwardClickListener;
    /**
     * Each listener is created once with a fixed source id, so every full rebind reattaches the
     * same object.
     */
    private final View.OnClickListener backClickListener;

    private long dirtyFlags = -1;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument order follows the base class: image, button, card, input.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (FloatingActionButton) bindings[1]
                , (CardView) bindings[3]
                , (EditText) bindings[4]
        );
        this.image.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        // listeners
        this.forwardClickListener = new PositionClickListener(this, 1);
        this.backClickListener = new PositionClickListener(this, 2);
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
            // Only 0x2 is set here. The mModel bit 0x1 does not trigger any view update in
            // executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The mModel is read at click time, so a click before setModel, or after the mModel is set
        // to null, does nothing.
        switch(sourceId) {
            case 1: {
                SearchBarController mModel = this.mModel;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (mModel) != (null);
                if (modelJavaLangObjectNull) {


                    mModel.expandAndShowKeyboard();
                }
                break;
            }
            case 2: {
                SearchBarController mModel = this.mModel;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (mModel) != (null);
                if (modelJavaLangObjectNull) {


                    mModel.collapse();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The controller is accepted under BR.item; a value of another type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setModel((SearchBarController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SearchBarController Model) {

        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The BR.item notification matches the name that setVariable accepts for this mModel.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setModel call during this pass still
        // requests a later rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners are attached only on a full rebind. They stay valid across mModel changes
        // because the mModel is looked up at click time.
        if ((dirtyFlags & 0x2L) != 0) {

                        this.fab.setOnClickListener(forwardClickListener);
                        this.image.setOnClickListener(backClickListener);
        }
    }


}
