/*
 * Binds the firegram bar layout. It tints the scene bar's thumb with the label_bar_progress colour
 * and drives the included header binding held in the viewModel field. It has no variables of its
 * own. Its dirty bits are 0x1 for a header change and 0x2 for a full invalidation, and only the
 * latter does any view work.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.ColorRes;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.ui.SeekBarUtils;
import biz.i20.fire_android.widget.firegram.FireBar;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.scenebar.SceneBar;

public class FiregramBarBinding extends AbstractLabelBarBinding {

    /**
     * Five slots: 0 is the root layout, 1 the scene bar, 2 the header include under the root, and
     * 3 and 4 the label container and fire bar found by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDE_HEADER =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDE_HEADER.setIncludes(0,
                new String[]{"partial_firegram_header"},
                new int[]{2},
                new int[]{LayoutIds.partial_firegram_header});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.label_container, 3);
        VIEW_ID_MAP.put(ViewIds.firebar, 4);
    }

    // State
    private long mDirtyFlags = -1L;

    public FiregramBarBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDE_HEADER, VIEW_ID_MAP));
    }

    private FiregramBarBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // One local field, id 0, matches the header case in onFieldChange; the header include
        // comes from slot 2 and is then attached as a child.
        super(bindingComponent, root, 1, (FireBar) bindings[4], (ConstraintLayout) bindings[0], (FireStatsBinding) bindings[2],
                (LabelContainer) bindings[3], (SceneBar) bindings[1]);
        rootLayout.setTag(null);
        setContainedBinding(viewModel);
        sceneBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // 0x2 replaces any earlier bits and is the only bit executeBindings acts on, so tinting
        // happens only after a full invalidation such as the constructor's.
        viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return viewModel.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((FireStatsBinding) object, localFieldId2);
        }
        return false;
    }

    private boolean onChangeHeader(FireStatsBinding Header, int localFieldId) {
        // A header change sets bit 0x1, which no mask tests; the next pass then only re-executes
        // the child.
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The colour is resolved through the scene bar's own context each time the
        // full-invalidation bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
            SeekBarUtils.tintThumb(this.sceneBar, getColorFromResource(this.sceneBar, ColorRes.label_bar_progress));
        }
        executeBindingsOn(viewModel);
    }

}
