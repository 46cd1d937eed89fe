/*
 * Binds a player-controls layout to three variables: a FireComponent presentation, a playing flag
 * and a title string. Each setter stores its value, sets one dirty bit, notifies the property and
 * requests a rebind. executeBindings then snapshots and clears the bits and updates only the views
 * whose mask matches. Click listeners are attached once, on the full-rebind bit, and all route
 * through onItemClick, which reads the current presentation when the click happens, so a
 * presentation change needs no view update.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.a0.c.b.fireevent.FireComponent;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class FireEventBinding extends PlayerControlsBinding implements PositionClickListener.Callback {

    // Fields
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 10 of the eleven mapBindings slots are filled by looking up these view ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final ConstraintLayout container;
    private final TextView title;
    // listeners
    private final View.OnClickListener fireClickListener;
    private final View.OnClickListener rightClickListener;
    private final View.OnClickListener midClickListener;
    /**
     * Bits: 1 presentation, 2 playing, 4 title, 8 full rebind. Starts at all ones until the
     * constructor's invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.event_component_container, 5);
        sViewsWithIds.put(ViewIds.background, 6);
        sViewsWithIds.put(ViewIds.fire_btn_click_animation, 7);
        sViewsWithIds.put(ViewIds.fire_btn_bg_animation, 8);
        sViewsWithIds.put(ViewIds.fire_btn_overlap, 9);
        sViewsWithIds.put(ViewIds.fire_marks_component_container, 10);
    }

    public FireEventBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FireEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; the container and
        // title, in slots 0 and 1, are kept as private fields here instead.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[3], (FrameLayout) bindings[5], (LottieAnimationView) bindings[8], (LottieAnimationView) bindings[7], (View) bindings[9], (ImageButton) bindings[2], (FrameLayout) bindings[10], (ImageView) bindings[4]);

        this.closeButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.playButton.setTag(null);
        this.thumbnail.setTag(null);

        setRootTag(root);
        // The numbers are the event ids onItemClick switches on: 3 reaches openZalveroFromBanner,
        // 1 startFireAnimation and 2 openZalvero.
        this.fireClickListener = new PositionClickListener(this, 3);
        this.rightClickListener = new PositionClickListener(this, 1);
        this.midClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 8 alone makes executeBindings refresh every view, so earlier
            // bits need not be kept.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int eventId, View view) {
        // Read at click time; if no presentation has been set yet, every click case does nothing.
        FireComponent component = this.mPresentation;
        switch (eventId) {
            case 1:
                boolean playerJava_null_1 = component != null;
                if (playerJava_null_1) {
                    component.startFireAnimation();
                }
                break;
            case 2:
                boolean playerJava_null_2 = component != null;
                if (playerJava_null_2) {
                    component.openZalvero();
                }
                break;
            case 3:
                boolean playerJava_null_3 = component != null;
                if (playerJava_null_3) {
                    component.openZalveroFromBanner();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.presentation == variableId) {
            setPresentation((FireComponent) variable);
        } else if (BR.playing == variableId) {
            // The value is unboxed, so passing null for the playing variable throws
            // NullPointerException.
            setPlaying((Boolean) variable);
        } else if (BR.name == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresentation(FireComponent presentation) {
        this.mPresentation = presentation;
        synchronized (this) {
            // Bit 1 appears in no mask in executeBindings, because the presentation is only read
            // when a click arrives.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.presentation);
        super.requestRebind();
    }

    @Override
    public void setTitle(String name) {
        this.mTitle = name;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setPlaying(boolean playing) {
        this.mPlaying = playing;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.playing);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running during the bind
        // sets fresh bits and requests another rebind, instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean playing = this.mPlaying;
        String title = this.mTitle;
        // 0xa is bit 8 or bit 2: the title's visibility is refreshed on a full rebind or a playing
        // change.
        long playingOrTitleVisibility = dirtyFlags & 0xaL;

        // The listeners never change, so they are attached only on a full rebind: the thumbnail
        // gets event 3, the play button 1 and the close button 2.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(this.midClickListener);
            this.playButton.setOnClickListener(this.rightClickListener);
            this.thumbnail.setOnClickListener(this.fireClickListener);
        }

        // 0xc is bit 8 or bit 4. After setTitle alone the flags are 4, so the text is set here
        // while the visibility step is skipped, since 4 & 0xa is 0.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }

        if (playingOrTitleVisibility != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.title, playing);
        }
    }
}
