/*
 * Concrete binding for a message row. It resolves the message text, time, comments and likes views
 * plus a container, and nests a list item binding inside that container. It binds no values of its
 * own: invalidation, pending checks and execution are passed on to the nested binding, so this
 * binding tracks a single full-invalidation bit.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageItemBinding extends biz.i20.alridor.binding.ChannelTextPartialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the included list item layout sits inside slot 1 and takes slot 2, and the
        // id-tagged views take slots 3 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"component_channel_list_item"},
            new int[] {2},
            new int[] {biz.alridor.ids.LayoutIds.component_channel_list_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.messageText, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.messageTime, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.comments, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.likes, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Private handle to the nested list item binding, which is not exposed as a public field.
     */
    @Nullable
    private final biz.i20.alridor.binding.ComponentChannelListItemBinding mboundView01;

    public MessageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as comments (5), container (1), likes (6), message text (3) and
        // time (4); each cast must match the view at that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (biz.i20.alridor.binding.ComponentChannelListItemBinding) bindings[2];
        // Registers the nested binding as contained in this one, which matches the fan-out in the
        // methods below.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means full invalidation; the nested binding is
                // invalidated as well.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the nested binding counts as pending for this row.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work right after this binding's flags are cleared.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
