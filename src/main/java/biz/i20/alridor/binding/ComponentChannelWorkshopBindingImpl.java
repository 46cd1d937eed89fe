/*
 * Concrete binding for a scrolling screen made of five included sub-layouts: four sections inside
 * the view at slot 1 and a button bar included at the root. The constructor resolves everything
 * from eight slots, registers each child as a contained binding and invalidates the whole tree.
 * invalidateAll, hasPendingBindings and executeBindings then fan out to every child in a fixed
 * order. onFieldChange maps each child's local field id to its own dirty bit, so a whole-object
 * change reported by a child marks this binding dirty too.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class ComponentChannelWorkshopBindingImpl extends biz.i20.alridor.binding.ScrollBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Includes are keyed by the slot of the view that holds them. The root (slot 0) holds the
        // button bar at slot 6, and slot 1 holds the four sections at slots 2 to 5, in the order
        // their names and layout ids are listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"partial_workshop_buttons"},
            new int[] {6},
            new int[] {biz.alridor.ids.LayoutIds.partial_workshop_buttons});
        sIncludes.setIncludes(1, 
            new String[] {"component_channel_workshop_section_primary", "component_channel_workshop_section_secondary", "component_channel_workshop_section_access", "component_channel_workshop_section_archive"},
            new int[] {2, 3, 4, 5},
            new int[] {biz.alridor.ids.LayoutIds.component_channel_workshop_section_primary,
                biz.alridor.ids.LayoutIds.component_channel_workshop_section_secondary,
                biz.alridor.ids.LayoutIds.component_channel_workshop_section_access,
                biz.alridor.ids.LayoutIds.component_channel_workshop_section_archive});
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view is the only id-tagged plain view, at slot 7.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.scrollable_area, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentChannelWorkshopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComponentChannelWorkshopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 5, one per included child, matching the five cases in
        // onFieldChange. The slot arguments are not in slot order (4, 5, 6, 1, 2, 7, 3), and each
        // cast must match the layout included at that slot; for example, slot 4 is the access
        // section layout cast to RecyclerEmptyBinding.
        super(bindingComponent, root, 5
            , (biz.i20.alridor.binding.RecyclerEmptyBinding) bindings[4]
            , (biz.i20.alridor.binding.TextOnlyBinding) bindings[5]
            , (biz.i20.alridor.binding.DualButtonBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (biz.i20.alridor.binding.FrameImageBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (biz.i20.alridor.binding.SettingsSwitchBinding) bindings[3]
            );
        // Each child is registered as contained in this binding; the calls for the two remaining
        // sections follow the list tag reset below.
        setContainedBinding(this.accessesSection);
        setContainedBinding(this.archive);
        setContainedBinding(this.buttons);
        this.list.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.primarySection);
        setContainedBinding(this.secondarySection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit; the five child bits use 0x1 to 0x10. The
                // all-ones starting value of mDirtyFlags is replaced here.
                mDirtyFlags = 0x40L;
        }
        // Each child is invalidated too, so a full refresh of this screen also rebinds every
        // section and the button bar.
        primarySection.invalidateAll();
        secondarySection.invalidateAll();
        accessesSection.invalidateAll();
        archive.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, checked in the same order as
        // invalidateAll.
        if (primarySection.hasPendingBindings()) {
            return true;
        }
        if (secondarySection.hasPendingBindings()) {
            return true;
        }
        if (accessesSection.hasPendingBindings()) {
            return true;
        }
        if (archive.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setScrollModel((biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScrollModel(@Nullable biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder ScrollModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map to buttons, access, primary, secondary and archive; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((biz.i20.alridor.binding.DualButtonBinding) object, fieldId);
            case 1 :
                return onChangeAccessSection((biz.i20.alridor.binding.RecyclerEmptyBinding) object, fieldId);
            case 2 :
                return onChangePrimarySection((biz.i20.alridor.binding.FrameImageBinding) object, fieldId);
            case 3 :
                return onChangeSecondarySection((biz.i20.alridor.binding.SettingsSwitchBinding) object, fieldId);
            case 4 :
                return onChangeArchiveSection((biz.i20.alridor.binding.TextOnlyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true so that a rebind is
     * requested; a change to a single property returns false. The four handlers below follow the
     * same rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeButtons(biz.i20.alridor.binding.DualButtonBinding Buttons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccessSection(biz.i20.alridor.binding.RecyclerEmptyBinding AccessSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimarySection(biz.i20.alridor.binding.FrameImageBinding PrimarySection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondarySection(biz.i20.alridor.binding.SettingsSwitchBinding SecondarySection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArchiveSection(biz.i20.alridor.binding.TextOnlyBinding ArchiveSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so bits that a child
            // change sets during this pass remain for a later pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings right away, in the same order that invalidateAll
        // uses.
        executeBindingsOn(primarySection);
        executeBindingsOn(secondarySection);
        executeBindingsOn(accessesSection);
        executeBindingsOn(archive);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
