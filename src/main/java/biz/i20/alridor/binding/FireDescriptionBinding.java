/*
 * Concrete binding for a card that shows three counters. The root LinearLayout holds three
 * includes of the same header layout. Setters store firstCount, markCount, secondCount and an
 * active flag, set one dirty bit each, then request a rebind. executeBindings turns the counts
 * into header titles, picks drawables from the active flag, and writes fixed subtitles from string
 * resources. It then runs each header's own bindings. A full invalidate sets bit 16, which every
 * mask includes, so everything is rewritten.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;

public class FireDescriptionBinding extends AbstractParamBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // There are four slots. Slot 0, the root, holds three includes of one layout, which
        // mapBindings places at indices 1, 2 and 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[] {"partial_component_fire_description", "partial_component_fire_description", "partial_component_fire_description"},
                new int[] {1, 2, 3},
                new int[] {LayoutIds.partial_component_fire_description, LayoutIds.partial_component_fire_description, LayoutIds.partial_component_fire_description});
        // No views are looked up by id; every slot comes from the root or its includes.
        VIEWS_WITH_IDS = null;

    }


    /**
     * Slot 1, titled with firstCount under the your_marks subtitle.
     */
    private final HeaderBinding yourMarksBinding;
    private final LinearLayout root;
    /**
     * Slot 2, titled with markCount under the marks_amount subtitle.
     */
    private final HeaderBinding marksAmountBinding;
    /**
     * Slot 3, titled with secondCount under the people_amount subtitle.
     */
    private final HeaderBinding peopleAmountBinding;
    /**
     * Bit 1 is markCount, 2 active, 4 secondCount, 8 firstCount and 16 a full invalidate. The
     * starting value -1 stands until the constructor's invalidateAll sets it to 16.
     */
    private long dirtyFlags = -1;

    public FireDescriptionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private FireDescriptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, view, 0);
        yourMarksBinding = (HeaderBinding) bindings[1];
        this.setContainedBinding(this.yourMarksBinding);

        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object)null);

        this.marksAmountBinding = (HeaderBinding) bindings[2];
        this.setContainedBinding(this.marksAmountBinding);

        this.peopleAmountBinding = (HeaderBinding) bindings[3];
        this.setContainedBinding(this.peopleAmountBinding);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // An include still waiting to bind counts as pending for the whole card.
        if (yourMarksBinding.hasPendingBindings()) {
            return true;
        }
        if (marksAmountBinding.hasPendingBindings()) {
            return true;
        }
        if (peopleAmountBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 16 refreshes everything, because every mask in executeBindings
            // includes 16.
            dirtyFlags = 16;
        }
        yourMarksBinding.invalidateAll();
        marksAmountBinding.invalidateAll();
        peopleAmountBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Each known id is cast and unboxed into its setter, so a null value throws
        // NullPointerException. An unknown id returns false.
        if (BR.markCount == variableId) {
            setThirdValue((Integer) object);
        } else if (BR.active == variableId) {
            setFlag((Boolean) object);
        } else if (BR.secondCount == variableId) {
            setSecondValue((Integer) object);
        } else if (BR.firstCount == variableId) {
            setFirstValue((Integer) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setThirdValue(int markCount) {
        // Kept in mVariableB; it reaches the marksAmount title through bit 1.
        this.mVariableB = markCount;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.markCount);
        super.requestRebind();
    }

    @Override
    public void setFlag(boolean astive) {
        // Kept in mVariableD; it picks both drawables through bit 2.
        this.mVariableD = astive;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.active);
        super.requestRebind();
    }

    @Override
    public void setFirstValue(int firstCount) {
        // Kept in mVariableA; it reaches the yourMarks title through bit 8.
        this.mVariableA = firstCount;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(BR.firstCount);
        super.requestRebind();
    }

    @Override
    public void setSecondValue(int secondCount) {
        // Kept in mVariableC; it reaches the peopleAmount title through bit 4.
        this.mVariableC = secondCount;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(BR.secondCount);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {

        long dirtyFlags = 0L;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so setters called during this pass
            // leave bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        int markCount = this.mVariableB;
        boolean astive = this.mVariableD;
        String markCountString = null;
        Drawable fireImage = null;
        Drawable userImage = null;
        String secondCountString = null;
        int secondCount = this.mVariableC;
        int firstCount = this.mVariableA;
        String firstCountString = null;


        // 17 is bit 1 plus bit 16. Flags of 1 or 16 pass this test; flags of 4 alone do not.
        if ((dirtyFlags & 17) != 0L) {
            markCountString = String.valueOf(markCount);
        }

        // 18 is bit 2 plus bit 16. Both drawables are reloaded from the root view's context.
        if ((dirtyFlags & 18) != 0L) {
            if ((dirtyFlags & 18) != 0L) {
                if (astive) {
                    dirtyFlags |= 64L | 256L;
                } else {
                    dirtyFlags |= 32 | 128;
                }
            }
            userImage = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), astive ? DrawableIds.ic_fire_user_inactive: DrawableIds.ic_fire_user);
            fireImage = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), astive ?
                    DrawableIds.ic_fire_inactive : DrawableIds.ic_fire);
        }


        // 20 is bit 4 plus bit 16, for secondCount.
        if ((dirtyFlags & 20L) != 0L) {
            secondCountString = String.valueOf(secondCount);
        }

        // 24 is bit 8 plus bit 16, for firstCount.
        if ((dirtyFlags & 24L) != 0L) {
            firstCountString = String.valueOf(firstCount);
        }

        if ((dirtyFlags & 24L) != 0L) {
            // For example, setFirstValue(3) sets bit 8, so this header gets the title "3".
            yourMarksBinding.setTitle(firstCountString);
        }

        if ((dirtyFlags & 18L) != 0L) {
            // Two headers share the same fire drawable instance; the people header gets the user
            // drawable.
            this.yourMarksBinding.setIcon(fireImage);
            this.marksAmountBinding.setIcon(fireImage);
            this.peopleAmountBinding.setIcon(userImage);
        }

        // Subtitles do not depend on any variable, so they are written only on a full invalidate.
        if ((dirtyFlags & 16L) != 0L) {
            this.yourMarksBinding.setSubtitle(getRoot().getResources().getString(StringIds.your_marks));
            this.marksAmountBinding.setSubtitle(getRoot().getResources().getString(StringIds.marks_amount));
            this.peopleAmountBinding.setSubtitle(getRoot().getResources().getString(StringIds.people_amount));
        }

        if ((dirtyFlags & 17L) != 0L) {
            this.marksAmountBinding.setTitle(markCountString);
        }

        if ((dirtyFlags & 20) != 0L) {
            this.peopleAmountBinding.setTitle(secondCountString);
        }

        // Each header runs its own bindings in this same pass, after receiving its new values.
        executeBindingsOn(this.yourMarksBinding);
        executeBindingsOn(this.marksAmountBinding);
        executeBindingsOn(this.peopleAmountBinding);

    }
}
