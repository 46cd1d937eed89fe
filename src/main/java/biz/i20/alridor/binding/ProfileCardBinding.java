/*
 * Binds a contact card to a ContactItem. Four views get click listeners that dispatch into
 * onItemClick, which calls one action on the current item. setItem stores the item and marks bit
 * 0x1, but executeBindings reacts only to the invalidateAll bit 0x2. On that bit it attaches the
 * listeners and sets tinted start drawables on two TextViews. The click cases read mItem when the
 * click happens, so swapping the item takes effect on the next click without any view being
 * changed.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.contact.ContactItem;
import biz.i20.alridor.util.ViewStyles;

public class ProfileCardBinding extends CardButtonBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ava_name_and_profession, 5);
        sViewsWithIds.put(ViewIds.avatar, 6);
        sViewsWithIds.put(ViewIds.name, 7);
        sViewsWithIds.put(ViewIds.job, 8);
    }
    private final ConstraintLayout mboundView0;
    // callbacks
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;


    public ProfileCardBinding(DataBindingComponent bindingComponent,
                              View root) {
        // There are nine slots: the tagged card at 0, a ConstraintLayout at 1, TextViews at 2 and
        // 3, and the button at 4. The views for ava_name_and_profession, avatar, name and job fill
        // slots 5 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[6]
            , (MaterialCardView) bindings[0]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.card.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 4);
        mCallback6 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 1);
        invalidateAll(); // Invalidate if pending bindings existed.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit is set, and it is the one bit executeBindings tests,
                // so the listeners and drawables are set up on the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        switch(callbackArg_0) {
            case 4: {
                // item != null
                boolean item4JavaLangObjectNull = false;
                // item
                ContactItem item4 = mItem;

                // Reading mItem into a local once means the null check and the call use the same
                // item even if setItem runs in between.
                item4JavaLangObjectNull = (item4) != (null);
                if (item4JavaLangObjectNull) {

                    item4.dialPhone();
                }
                break;
            }
            case 1: {
                // item != null
                boolean item4JavaLangObjectNull = false;
                // item
                ContactItem item4 = mItem;

                item4JavaLangObjectNull = (item4) != (null);
                if (item4JavaLangObjectNull) {

                    item4.openUserProfile();
                }
                break;
            }
            case 2: {
                // item != null
                boolean item2JavaLangObjectNull = false;
                // item
                ContactItem item2 = mItem;

                item2JavaLangObjectNull = (item2) != (null);
                if (item2JavaLangObjectNull) {

                    item2.openChat();
                }
                break;
            }
            case 3: {
                // item != null
                boolean item2JavaLangObjectNull = false;
                // item
                ContactItem item2 = mItem;

                item2JavaLangObjectNull = (item2) != (null);
                if (item2JavaLangObjectNull) {

                    item2.composeEmail();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value that is not a ContactItem fails this cast instead of returning false.
            setItem((ContactItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ContactItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // This bit makes hasPendingBindings true and triggers a pass, but no mask in
            // executeBindings tests 0x1. The views are left untouched and only the flags are
            // cleared.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All listener and drawable setup hangs on the invalidateAll bit. The constructor sets it,
        // so the setup runs on the first pass and again only after another invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback3);
            this.titleText.setOnClickListener(mCallback6);
            // The email icon is loaded through the view's context and tinted with the android
            // black color resource, resolved through the view.
            TextView view = this.titleText;
            // the adapter is reached through a null receiver of the companion type
            ViewStyles.ViewDecorator
                    .setStartDrawableTint(view, AppCompatResources.getDrawable(view.getContext(), DrawableIds.ic_email),
                    ViewDataBinding.getColorFromResource(this.titleText, android.R.color.black));
            this.mboundView0.setOnClickListener(mCallback4);
            this.footerText.setOnClickListener(mCallback5);
            TextView view1 = this.footerText;
            // The phone icon goes through the same decorator, but with a tint argument of 0
            // instead of a resource color.
            ViewStyles.ViewDecorator
                    .setStartDrawableTint(view1, AppCompatResources.getDrawable(view1.getContext(), DrawableIds.ic_phone), 0);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

}
