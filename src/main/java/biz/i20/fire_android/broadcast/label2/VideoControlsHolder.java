/*
 * Holds the player control views and switches their visibility, text and enabled state; the
 * Factory builds an instance from a generated binding. setControlsVisible uses INVISIBLE, which
 * keeps layout space, while the root and quality selector can also be hidden through
 * setVisibleOrGone. The quality selector's visibility therefore depends on whichever of
 * setControlsVisible or setVimeoQualityVisible ran last.
 */
package biz.i20.fire_android.broadcast.label2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import biz.i20.fire_android.time.TimeFormatter;
import biz.i20.fire_android.binding.PlayerControlsBaseBinding;
import biz.i20.fire_android.model.VideoInfo;
import app.ui.text.ViewExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoControlsHolder {

  public static final Factory Companion = new Factory(null);

  private final View root;
  private final ImageView fireBtn;
  private final TextView qualitySelector;
  private final View fullscreenCancel;

  public VideoControlsHolder(View root, TextView duration, ImageView fireBtn,
      TextView qualitySelector, View fullscreenCancel) {
    this.root = root;
    this.fireBtn = fireBtn;
    this.qualitySelector = qualitySelector;
    this.fullscreenCancel = fullscreenCancel;

    new SimpleDateFormat(TimeFormatter.patternForDuration(0L),
        Locale.getDefault());
  }

  public final void setControlsVisible(boolean isVisible) {
    // INVISIBLE rather than GONE keeps the views' space, so the surrounding layout doesn't shift
    // when the controls are toggled.
    int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
    fullscreenCancel.setVisibility(visibility);
    qualitySelector.setVisibility(visibility);
  }

  public final ImageView getFireBtn() {
    return fireBtn;
  }

  public final void setQualityText(String text) {
    qualitySelector.setText(text);
  }

  public final void setFireEnabled(boolean isEnabled) {
    fireBtn.setEnabled(isEnabled);
  }

  public final void setVimeoQualityVisible(VideoInfo.VideoProvider provider) {
    // The selector is shown only for Vimeo videos; any other provider, including null, hides it.
    ViewExtensionsKt.setVisibleOrGone(qualitySelector, provider == VideoInfo.VideoProvider.VIDEO_VIMEO);
  }

  public final void setRootVisible(boolean isVisible) {
    ViewExtensionsKt.setVisibleOrGone(root, isVisible);
  }

  public static final class Factory {

    /**
     * The marker argument is ignored; this constructor only delegates to the private one.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    private Factory() {
    }

    public final VideoControlsHolder fromBinding(PlayerControlsBaseBinding binding) {
      // Maps each binding view to the matching constructor parameter, in the constructor's order.
      return new VideoControlsHolder(binding.root, binding.duration, binding.fireBtn, binding.qualitySelector,
          binding.fullscreenCancel);
    }
  }
}
