/*
 * Binds a video controls layout to a PlayerScreenView. It shows the view's quality text in
 * timeText and turns taps on two views into calls on the view's ActPlayerPresenter. The
 * constructor maps nine slots, passes them to the base class, clears the tags of the three bound
 * views, builds two IndexClickListener instances that call onItemClick with index 1 or 2, and
 * requests a full bind. Dirty value 1 marks a change of the observed quality StringObservable, 2 a
 * new view model and 4 a full invalidate. executeBindings refreshes the text and the visibility
 * flag for any of these values, but attaches the listeners only on value 4.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.act.player.ActPlayerPresenter;
import biz.i20.fire_android.act.player.PlayerScreenView;
import biz.i20.fire_android.observable.StringObservable;
import biz.i20.fire_android.click.IndexClickListener;

public class VideoControlsBinding extends VideoControlsBaseBinding implements IndexClickListener.IndexClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 so that hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Index 1 leads to presenter.applySelectedQuality, and executeBindings attaches this listener
     * to timeText.
     */
    private final View.OnClickListener previousClickListener;
    /**
     * Index 2 leads to presenter.showSpinner, and executeBindings attaches this listener to
     * nextButton.
     */
    private final View.OnClickListener nextClickListener;

    static {
        viewIds.put(ViewIds.top_buttons, 3);
        viewIds.put(ViewIds.minimize, 4);
        viewIds.put(ViewIds.share, 5);
        viewIds.put(ViewIds.sub_controls, 6);
        viewIds.put(ViewIds.current_time, 7);
        viewIds.put(ViewIds.duration, 8);
    }

    public VideoControlsBinding(@NonNull DataBindingComponent bindingComponIds, @NonNull View root) {
        this(bindingComponIds, root, ViewDataBinding.mapBindings(bindingComponIds, root, 9, includes, viewIds));
    }

    private VideoControlsBinding(DataBindingComponent bindingComponIds, View root, Object[] bindings) {
        super(bindingComponIds
                , root
                , 1
                , (FrameLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
        );

        this.container.setTag(null);
        this.nextButton.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);

        previousClickListener = new IndexClickListener(this, 1);
        nextClickListener = new IndexClickListener(this, 2);

        // Called after both listeners exist, because the bind it schedules attaches them.
        invalidateAll();
    }

    /**
     * Only a BR.data change on the quality observable marks value 1; any other id returns false.
     */
    private boolean onMediaItemChanged(StringObservable button, int i) {
        if (i == BR.data) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; value 4 is inside mask 7, so a full invalidate resets the
            // text, the visibility and the listeners.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int variableId) {
        // Field 0 is the quality observable that executeBindings registers.
        if (localFieldId == 0) {
            return onMediaItemChanged((StringObservable) object, variableId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, @Nullable View root) {
        boolean hasVariable = false;
        ActPlayerPresenter presenter;
        switch (index) {
            case 1:
                hasVariable = viewModel != null;
                if (hasVariable) {
                    presenter = viewModel.getPresenter();
                    hasVariable = presenter != null;
                    if (hasVariable) presenter.applySelectedQuality();
                }
                return;
            case 2:
                hasVariable = viewModel != null;
                if (hasVariable) {
                    presenter = viewModel.getPresenter();
                    hasVariable = presenter != null;
                    if (hasVariable) presenter.showSpinner();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlayerScreenView) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayerScreenView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean androidDataBindingBooleanBoolean = false;
        String androidDataBindingStringTimeText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlayerScreenView viewModel = this.viewModel;
        StringObservable fieldStringObservableQuality = null;
        String fieldStringObservableQualityValue = null;
        // Mask 7 is 1, 2 or 4. For example, flags of 2 after setViewModel give 2 & 7 = 2, so the
        // new view's observable is registered and read, while 2 & 4 = 0 leaves the listeners as
        // they are.
        long dirtyFlagsOne = dirtyFlags & 7L;
        if (dirtyFlagsOne != 0L) {
            if (viewModel != null) {
                fieldStringObservableQuality = viewModel.getQualityObservable();
            }
            // Points field 0 at the current quality observable, or clears it when there is none,
            // so later changes reach onFieldChange with id 0.
            updateRegistration(0, fieldStringObservableQuality);
            if (fieldStringObservableQuality != null) {
                fieldStringObservableQualityValue = fieldStringObservableQuality.get();
            }
            // For example, a null text leaves isEmpty false and the flag true, "" makes the flag
            // false, and "720p" makes it true.
            boolean androidDataBindingBooleanQualityIsEmpty = false;
            androidDataBindingStringTimeText = fieldStringObservableQualityValue;
            if (androidDataBindingStringTimeText != null) {
                androidDataBindingBooleanQualityIsEmpty = androidDataBindingStringTimeText.isEmpty();
            }
            // true unless the text is present and empty
            androidDataBindingBooleanBoolean = !androidDataBindingBooleanQualityIsEmpty;
        }
        // Listeners are attached only when value 4 is set, which happens on a full invalidate,
        // including the one from the constructor.
        if ((dirtyFlags & 4L) != 0L) {
            this.nextButton.setOnClickListener(nextClickListener);
            this.timeText.setOnClickListener(previousClickListener);
        }

        if (dirtyFlagsOne != 0L) {
            TextViewBindingAdapter.setText(this.timeText, androidDataBindingStringTimeText);
            // Receives the flag worked out above, which is false only for an empty quality text.
            CompoundDrawableTinter.setVisibleOrGone(this.timeText, androidDataBindingBooleanBoolean);
        }
    }
}
