/*
 * Binds a banner layout to a BannerItem: the item's title and subtitle observables feed the label
 * and the button text, and a click on the button is forwarded to the item. Setters and observable
 * callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears the bits, re-reads only the values whose bits are set,
 * and re-registers observers on whatever objects it read. Bits: 0x1 title changed, 0x2 subtitle
 * changed, 0x4 new item, 0x8 full rebind.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.banner2.BannerItem;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.observable.ObservableString;

public class BannerButtonBinding
        extends ViewBannerWindowBinding
        implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The banner ImageView carries an id, so mapBindings finds it by id and places it in slot
        // 3 instead of locating it by a layout tag.
        VIEWS_WITH_IDS.put(R.id.banner, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    // bitset of pending changes; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public BannerButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 label, 2 button, 3 banner image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private BannerButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @Nullable Object[] bindings) {

        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (Button) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.button.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Position 1 is passed back to onItemClick. It is the only click listener here, so
        // onItemClick ignores the position.
        this.clickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    private boolean onChangeSubtitle(@Nullable ObservableString observable, int index) {
        // Only a whole-object change (BR._all) counts. A change notified for a specific property
        // id returns false and marks nothing.
        if (index == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(@Nullable ObservableString observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 is the title
        // observable, 1 the subtitle.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableString) object, index);
            case 1:
                return onChangeSubtitle((ObservableString) object, index);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // item
        BannerItem item1 = item;


        // item is read once into a local so a concurrent setItem cannot null it between the check
        // and the call. With no item the click does nothing.
        boolean itemNonNull = item1 != null;
        // item != null
        if (itemNonNull) {




            item1.onBannerClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setItem((BannerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BannerItem Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new item re-reads and rebinds both
            // title and subtitle.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means bits set by another thread during this
            // pass stay for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        BannerItem item = this.item;
        // item.title
        ObservableString itemTitle = null;
        // item.subtitle
        ObservableString itemSubtitle = null;

        String itemTitleGet = null;
        String itemSubtitleGet = null;

        // 0xf covers every bit, and the inner masks split the work. For example, a title change
        // alone (0x1) passes 0xd but not 0xe, so only the label is updated.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
                // Called even when itemTitle is null, which drops the observer on a previous
                // item's title so its changes no longer mark this binding dirty.
                updateRegistration(0, itemTitle);

                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
                updateRegistration(1, itemSubtitle);

                if (itemSubtitle != null) {
                    // read item.subtitle.get()
                    itemSubtitleGet = itemSubtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full rebind. Changing the item keeps the same
            // listener, which reads the current item at click time.
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The subtitle goes to the button's own text. It is null when there is no item or no
            // subtitle.
            TextViewBindingAdapter.setText(this.button, itemSubtitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.label, itemTitleGet);
        }
    }
}
