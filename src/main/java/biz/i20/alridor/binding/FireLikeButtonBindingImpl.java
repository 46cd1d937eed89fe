/*
 * Drives a like/record button layout from a SynopsisFragment. setDetails stores the fragment and
 * marks it dirty. executeBindings then reads five observables from it (title state text, timer
 * text, recording status, connectivity flag and progress), registers each in its own listener slot
 * 0–4, and pushes the values into text views, a progress bar, a background colour and view
 * visibility. When a registered observable changes, onFieldChange sets that observable's bit, so
 * the next pass recomputes only the views that depend on it. Every read and write of the dirty
 * mask happens inside synchronized(this).
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.SynopsisState.RecordState;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.broadcast.SynopsisFragment;
import biz.i20.alridor.util.ViewStyles;

public class FireLikeButtonBindingImpl extends FireLikeButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps slots 7–23 to views that have an id but no binding expression; slots 0–6 hold the root
     * and the views with expressions, which mapBindings finds from their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.fire_btn_container, 7);
        sViewsWithIds.put(ViewIds.guideline, 8);
        sViewsWithIds.put(ViewIds.active_animation, 9);
        sViewsWithIds.put(ViewIds.pushed_animation, 10);
        sViewsWithIds.put(ViewIds.disabled_animation, 11);
        sViewsWithIds.put(ViewIds.cooldown_animation, 12);
        sViewsWithIds.put(ViewIds.heart_left, 13);
        sViewsWithIds.put(ViewIds.like_left, 14);
        sViewsWithIds.put(ViewIds.heart_right, 15);
        sViewsWithIds.put(ViewIds.like_right, 16);
        sViewsWithIds.put(ViewIds.like_top_constraint, 17);
        sViewsWithIds.put(ViewIds.dummy_seek_bar, 18);
        sViewsWithIds.put(ViewIds.fire_constraint, 19);
        sViewsWithIds.put(ViewIds.active_animation_fullscreen, 20);
        sViewsWithIds.put(ViewIds.pushed_animation_fullscreen, 21);
        sViewsWithIds.put(ViewIds.disabled_animation_fullscreen, 22);
        sViewsWithIds.put(ViewIds.cooldown_animation_fullscreen, 23);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Layout at slot 6 whose visibility follows the connectivity flag.
     */
    private final ConstraintLayout mboundView6;

    public FireLikeButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FireLikeButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 gives one listener slot for each observable that executeBindings
        // registers with updateRegistration, indices 0 to 4.
        super(bindingComponent, root, 5
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.view.View) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (tyrantgit.widget.HeartLayout) bindings[13]
            , (tyrantgit.widget.HeartLayout) bindings[15]
            , (biz.i20.alridor.ui.widget.FireLikeView) bindings[14]
            , (biz.i20.alridor.ui.widget.FireLikeView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clears the binding tags on each view that has an expression, so they are not taken for
        // unprocessed tagged views.
        this.hiddenView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recordProgress.setTag(null);
        this.likeCountText.setTag(null);
        this.likeStateText.setTag(null);
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x40 still re-evaluates everything, because every per-view mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) includes 0x40; it is also the
                // only bit that reapplies hiddenView's visibility.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes BR.viewModel to setDetails; the cast throws ClassCastException if the value is
        // not a SynopsisFragment.
        if (BR.viewModel == variableId) {
            setDetails((SynopsisFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(SynopsisFragment Details) {
        this.mDetails = Details;
        synchronized(this) {
            // Bit 0x20 marks the fragment itself as replaced; since every per-view mask includes
            // 0x20, a new fragment makes the next pass re-read all five observables and move each
            // listener slot to the new fragment's objects.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 title state, 1 timer
        // text, 2 status, 3 connectivity, 4 progress. Returning true makes the framework schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLikeState((ObservableString) object, fieldId);
            case 1 :
                return onChangeItemLikeCount((ObservableString) object, fieldId);
            case 2 :
                return onChangeItemTypeList((ObservableField<RecordState>) object, fieldId);
            case 3 :
                return onChangeItemAnimation((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemCounter((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) set the bit; a change reported under any other
     * field id is ignored and returns false. The four handlers below follow the same rule.
     */
    private boolean onChangeItemLikeState(ObservableString ItemLikeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x1 is part of the 0x61 mask that refreshes likeStateText.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLikeCount(ObservableString ItemLikeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x2 is part of the 0x62 mask that refreshes likeCountText.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTypeList(ObservableField<RecordState> ItemTypeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x4 is part of the 0x64 mask that recomputes the visibility of recordProgress
                // and likeCountText.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAnimation(ObservableBoolean ItemAnimation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x8 is part of the 0x68 mask that recomputes mboundView6 visibility and the
                // background colour.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCounter(ObservableInt ItemCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x10 is part of the 0x70 mask that updates the progress value.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change arriving while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every expression in this pass sees the same fragment even if setDetails
        // runs meanwhile.
        SynopsisFragment Details = this.mDetails;
        String ItemLikeStateValue;
        String ItemLikeCountValue;
        boolean ItemTypeListWIDGET;
        boolean ItemTypeListWIDGET2;
        boolean ItemTypeListWIDGET1;
        int RelApi24GetColor;
        int ItemCounterInt;

        // 0x7f covers bits 0–6, so any data change, a new fragment or an invalidation enters this
        // block; bits 0x80 and 0x100 only ever appear in the local copy.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Entered when the title state changed, the fragment was replaced (0x20) or the
            // binding was invalidated (0x40).
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableString ItemLikeState;
                if (Details != null) {
                    // read Details.getLikeState()
                    ItemLikeState = Details.getTitleState();
                } else {
                    ItemLikeState = null;
                }
                // Registering again on every evaluation moves slot 0's listener to whatever
                // observable the fragment now returns; a null observable just unregisters it.
                updateRegistration(0, ItemLikeState);

                // A null fragment or a null observable yields null text for likeStateText.
                if (ItemLikeState != null) {
                    // read Details.getLikeState().get()
                    ItemLikeStateValue = ItemLikeState.get();
                } else {
                    ItemLikeStateValue = null;
                }
            } else {
                ItemLikeStateValue = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableString ItemLikeCount;
                // The text for likeCountText comes from the fragment's timer-text observable.
                if (Details != null) {
                    // read Details.getLikeCount()
                    ItemLikeCount = Details.getTimerText();
                } else {
                    ItemLikeCount = null;
                }
                updateRegistration(1, ItemLikeCount);

                if (ItemLikeCount != null) {
                    // read Details.getLikeCount().get()
                    ItemLikeCountValue = ItemLikeCount.get();
                } else {
                    ItemLikeCountValue = null;
                }
            } else {
                ItemLikeCountValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<RecordState> ItemTypeList;
                if (Details != null) {
                    // read Details.getRecordingState()
                    ItemTypeList = Details.getStatus();
                } else {
                    ItemTypeList = null;
                }
                updateRegistration(2, ItemTypeList);

                // Both booleans come from one status value. With REC, recordProgress is shown, and
                // because REC is not CLOSED, likeCountText is shown too. With CLOSED, both are
                // hidden. A null status shows likeCountText but not recordProgress.
                RecordState ItemTypeListValue;
                if (ItemTypeList != null) {
                    // read Details.getRecordingState().get()
                    ItemTypeListValue = ItemTypeList.get();
                } else {
                    ItemTypeListValue = null;
                }

                // read Details.getRecordingState().get() == RecordingState.REC
                ItemTypeListWIDGET = (ItemTypeListValue) == (RecordState.REC);
                // read Details.getRecordingState().get() != RecordingState.CLOSED
                ItemTypeListWIDGET2 = (ItemTypeListValue) != (RecordState.CLOSED);
            } else {
                // These defaults are never applied, because the matching apply block below checks
                // the same mask.
                ItemTypeListWIDGET2 = false;
                ItemTypeListWIDGET = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean ItemAnimation;
                if (Details != null) {
                    // read Details.getAnimating()
                    ItemAnimation = Details.getConnectivity();
                } else {
                    ItemAnimation = null;
                }
                updateRegistration(3, ItemAnimation);

                // A true connectivity value gives a black background and shows mboundView6; false
                // or a null observable gives transparent and hides it.
                if (ItemAnimation != null) {
                    // read Details.getAnimating().get()
                    ItemTypeListWIDGET1 = ItemAnimation.get();
                } else {
                    ItemTypeListWIDGET1 = false;
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(ItemTypeListWIDGET1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read Details.getAnimating().get() ? @android:color/black : @android:color/transparent
                RelApi24GetColor = ViewDataBinding.getColorFromResource(this.backgroundLayout, ItemTypeListWIDGET1 ? android.R.color.black : android.R.color.transparent);
            } else {
                ItemTypeListWIDGET1 = false;
                // 0 is never applied; the background is set only under the 0x68 mask, where the
                // colour was resolved.
                RelApi24GetColor = 0;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt ItemCounter;
                if (Details != null) {
                    // read Details.getCounter()
                    ItemCounter = Details.getProgress();
                } else {
                    ItemCounter = null;
                }
                updateRegistration(4, ItemCounter);

                if (ItemCounter != null) {
                    // read Details.getCounter().get()
                    ItemCounterInt = ItemCounter.get();
                } else {
                    // A null fragment or counter sets the progress bar to 0.
                    ItemCounterInt = 0;
                }
            } else {
                ItemCounterInt = 0;
            }
        } else {
            // With no bit from 0x7f set, none of the apply blocks below can run, so these values
            // exist only to satisfy definite assignment.
            ItemLikeStateValue = null;
            ItemLikeCountValue = null;
            ItemCounterInt = 0;
            ItemTypeListWIDGET2 = false;
            ItemTypeListWIDGET1 = false;
            RelApi24GetColor = 0;
            ItemTypeListWIDGET = false;
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            ((ViewStyles.ViewDecorator) null).setVisibleOrHidden(this.hiddenView, false);
        }
        // Each apply step uses the same mask as its evaluation step, so a view is touched only
        // when one of its inputs changed, the fragment was replaced or the binding was
        // invalidated.
        if ((dirtyFlags & 0x68L) != 0) {
            ((ViewStyles.ViewDecorator) null).setVisibleOrHidden(this.mboundView6, ItemTypeListWIDGET1);

            // Converters wraps the resolved colour int in a drawable before it is set as the
            // RelativeLayout's background.
            ViewBindingAdapter.setBackground(this.backgroundLayout, Converters.convertColorToDrawable(RelApi24GetColor));
        }
        // The progress bar follows the fragment's progress observable.
        if ((dirtyFlags & 0x70L) != 0) {

            this.recordProgress.setProgress(ItemCounterInt);
        }
        // Both visibility values come from the recording status computed under the same mask.
        if ((dirtyFlags & 0x64L) != 0) {
            ((ViewStyles.ViewDecorator) null).setVisibleOrHidden(this.recordProgress, ItemTypeListWIDGET);
            ((ViewStyles.ViewDecorator) null).setVisibleOrHidden(this.likeCountText, ItemTypeListWIDGET2);
        }
        // Applies the timer text read under 0x62.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.likeCountText, ItemLikeCountValue);
        }
        // Applies the title state text read under 0x61.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.likeStateText, ItemLikeStateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Details.getLikeState()
        flag 1 (0x2L): Details.getLikeCount()
        flag 2 (0x4L): Details.getRecordingState()
        flag 3 (0x8L): Details.getAnimating()
        flag 4 (0x10L): Details.getCounter()
        flag 5 (0x20L): Details
        flag 6 (0x40L): null
        flag 7 (0x80L): Details.getAnimating().get() ? @android:color/black : @android:color/transparent
        flag 8 (0x100L): Details.getAnimating().get() ? @android:color/black : @android:color/transparent
    flag mapping end*/
}
