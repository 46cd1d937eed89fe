/*
 * Binds media controls for a photo slider fragment. Four controls (a more/expand area, play/pause,
 * download and share) forward clicks to the fragment held in mTrack, and the rest are views
 * located by id for the superclass. mapBindings fills thirteen slots: slots 1 to 4 hold the
 * clickable views and slots 5 to 12 come from sViewsWithIds. Click listeners are made once, tagged
 * with a number, and attached in executeBindings only when bit 0x2 is set, which invalidateAll
 * does. Each click reads mTrack at that moment, so replacing the fragment needs no new listeners.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.photoslider.PhotoSliderFragment;

public class VideoControlsBinding extends AudioPlayerBinding implements PositionClickListener.Callback   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.substrate, 5);
        sViewsWithIds.put(ViewIds.text, 6);
        sViewsWithIds.put(ViewIds.more_btn, 7);
        sViewsWithIds.put(ViewIds.video_controls, 8);
        sViewsWithIds.put(ViewIds.progress, 9);
        sViewsWithIds.put(ViewIds.cur_time, 10);
        sViewsWithIds.put(ViewIds.time_left, 11);
        sViewsWithIds.put(ViewIds.bottom_btns, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback1;

    public VideoControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VideoControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; a wrong index here
        // gives a field the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (TextView) bindings[10]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (SeekBar) bindings[9]
            , (ImageView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.download.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Tags are cleared only on the root and on the four views that receive listeners.
        this.moreSubstrate.setTag(null);
        this.playPauseControl.setTag(null);
        this.share.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 4);
        // The number given to each listener is the case onItemClick handles: 1 expand, 2 play, 3
        // download, 4 share.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int result, View view) {
        // Each case copies mTrack to a local and checks it for null, so clicks before a fragment
        // is set, or after it is set to null, do nothing.
        switch(result) {
            case 1: {
                // track != null
                boolean trackJavaLangObjectNull = false;
                // track
                PhotoSliderFragment track = mTrack;

                trackJavaLangObjectNull = (track) != (null);
                if (trackJavaLangObjectNull) {
                    track.expandView();
                }
                break;
            }
            case 2: {
                // track != null
                boolean trackJavaLangObjectNull = false;
                // track
                PhotoSliderFragment track = mTrack;

                trackJavaLangObjectNull = (track) != (null);
                if (trackJavaLangObjectNull) {
                    // The play/pause control's click maps to playVideo.
                    track.playVideo();
                }
                break;
            }
            case 3: {
                // track != null
                boolean trackJavaLangObjectNull = false;
                // track
                PhotoSliderFragment track = mTrack;

                trackJavaLangObjectNull = (track) != (null);
                if (trackJavaLangObjectNull) {
                    track.downloadCurrentMedia();
                }
                break;
            }
            case 4: {
                // track != null
                boolean trackJavaLangObjectNull = false;
                // track
                PhotoSliderFragment track = mTrack;

                trackJavaLangObjectNull = (track) != (null);
                if (trackJavaLangObjectNull) {
                    track.shareCurrentMedia();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setTrack((PhotoSliderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only bit 0x1, which executeBindings does not test, so the pass it triggers reattaches
     * nothing. The existing listeners reach the new fragment through mTrack.
     */
    @Override
    public void setTrack(@Nullable PhotoSliderFragment track) {
        this.mTrack = track;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under the lock, so bits set during the pass survive to the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Pairing: download gets id 3, the more area id 1, play/pause id 2 and share id 4,
            // matching the cases in onItemClick.
            this.download.setOnClickListener(mCallback3);
            this.moreSubstrate.setOnClickListener(mCallback1);
            this.playPauseControl.setOnClickListener(mCallback2);
            this.share.setOnClickListener(mCallback4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
