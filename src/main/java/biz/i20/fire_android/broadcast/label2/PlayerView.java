/*
 * The set of calls PlayerPresenter makes on its screen, covering overlay, locking, controls,
 * progress, video display, seeking, quality labels and playback flags.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.base.MessageView;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.VideoInfo;
import biz.i20.fire_android.model.VideoInfo.VideoProvider;

import java.util.List;

/**
 * Defines restricted interface for interaction with view
 */
public interface PlayerView extends MessageView {

    void hideOverlay();

    void updateShareState();

    void setScreenLocked(boolean isLocked);

    void setControlsVisible(boolean isVisible);

    void showProgress();

    void setFullscreen(boolean isVisible);

    void showVideo(FullActInfo actInfo, VideoInfo videoInfo);

    void hideProgress();

    void openNextAct();

    /**
     * In every call from PlayerPresenter, withReset is true.
     */
    void seekTo(long position, boolean withReset);

    void close();

    void showSourceType(VideoProvider provider);

    void showTrackName(String label);

    void setPlaying(boolean isPlaying);

    void setPassed(long passed);

    /**
     * currentQuality is empty when the presenter's track index is past the end of the list.
     */
    void showQualities(List<String> qualities, String currentQuality);
}
