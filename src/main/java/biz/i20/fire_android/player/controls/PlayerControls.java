/*
 * Wraps the views of a player's control bar: a fire bar, scene bar and label container, plus time
 * labels, a fire button, a quality selector and a fullscreen cancel view. The nested factory takes
 * these views from a binding and passes them to the constructor. setDuration chooses the time
 * pattern and sends the length to the three bars. setData fills the bars, and setPassed moves all
 * three to the same time while the current-time label is reformatted with the pattern from the
 * last setDuration call.
 */
package biz.i20.fire_android.player.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import biz.i20.fire_android.binding.AbstractFireBarBinding;
import biz.i20.fire_android.time.TimeFormatter;
import biz.i20.fire_android.widget.firegram.FireBar;
import biz.i20.fire_android.widget.firegram.PassableView;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;
import biz.i20.fire_android.widget.firegram.model.FiregramScene;
import biz.i20.fire_android.widget.firegram.scenebar.SceneBar;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class PlayerControls {

  private final View rootView;
  private final SceneBar sceneBar;
  private final LabelContainer labelContainer;
  private final FireBar fireBar;
  private final TextView duration;
  private final TextView currentTime;
  private final ImageView fireBtn;
  private final TextView qualitySelector;
  private final View fullscreenCancel;

  /**
   * Replaced by each setDuration call rather than changed in place, so setPassed always formats
   * with the pattern chosen for the most recent duration.
   */
  private SimpleDateFormat dateFormat;

  public PlayerControls(View rootView, SceneBar sceneBar,
      LabelContainer labelContainer, FireBar firebar, TextView duration, TextView currentTime,
                        ImageView fireBtn, TextView qualitySelector, View fullscreenCancel) {
    this.rootView = rootView;
    this.sceneBar = sceneBar;
    this.labelContainer = labelContainer;
    this.fireBar = firebar;
    this.duration = duration;
    this.currentTime = currentTime;
    this.fireBtn = fireBtn;
    this.qualitySelector = qualitySelector;
    this.fullscreenCancel = fullscreenCancel;
    // Until setDuration runs, times are formatted with the pattern for a zero duration, and this
    // formatter uses GMT like the ones built by setDuration.
    this.dateFormat = new SimpleDateFormat(TimeFormatter.patternForDuration(0),
        Locale.getDefault());
    this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  /**
   * Hides the bars and time labels when {@code visible} is true and shows them otherwise.
   */
  public void setControlsVisible(boolean visible) {
    ViewExtensionsKt.setVisibleOrGone(sceneBar, !visible);
    ViewExtensionsKt.setVisibleOrGone(labelContainer, !visible);
    ViewExtensionsKt.setVisibleOrGone(fireBar, !visible);
    ViewExtensionsKt.setVisibleOrGone(duration, !visible);
    ViewExtensionsKt.setVisibleOrGone(currentTime, !visible);
  }

  public ImageView getFireBtn() {
    return fireBtn;
  }

  public FireBar getFireBar() {
    return this.fireBar;
  }

  public SceneBar getSceneBar() {
    return this.sceneBar;
  }

  public void addLabel(FiregramLabel newLabel) {
    this.labelContainer.addLabel(newLabel);
  }

  /**
   * Builds a GMT formatter whose pattern TimeFormatter picks from the length and keeps it for
   * later setPassed calls. It then sends the length to all three bars and resets the current-time
   * label to zero. The formatter reads the millis as an instant after the epoch, so in GMT 90000
   * ms gives hour 0, minute 1, second 30 with no local zone offset added.
   */
  public void setDuration(long durationInMillis) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(TimeFormatter.patternForDuration(durationInMillis),
            Locale.getDefault());
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    this.dateFormat = dateFormat;

    String formattedDuration = dateFormat.format(durationInMillis);
    // this.dateFormat is already the new formatter here, so the zero time uses the same pattern as
    // the duration label.
    String formattedCurrentTime = this.dateFormat.format(0);

    this.fireBar.setDuration(durationInMillis);
    this.labelContainer.setDuration(durationInMillis);
    this.sceneBar.setDuration(durationInMillis);

    this.duration.setText(formattedDuration);
    this.currentTime.setText(formattedCurrentTime);
  }

  /**
   * Replaces the contents of the three bars; each list goes to its own bar as given.
   */
  public void setData(List<Float> fireList,
      List<FiregramScene> sceneList,
      List<FiregramLabel> labelList) {

    this.fireBar.setColumnValues(fireList);
    this.sceneBar.setScenes(sceneList);
    this.labelContainer.setLabels(labelList);
  }

  /**
   * The quality selector and cancel view always follow the flag. INVISIBLE rather than GONE keeps
   * their space in the layout.
   */
  public void setFullscreenVisible(boolean fullscreenVisible, boolean rotating) {
    int visibility = fullscreenVisible ? View.VISIBLE : View.INVISIBLE;

    this.fullscreenCancel.setVisibility(visibility);
    this.qualitySelector.setVisibility(visibility);

    // While rotating, only those two views change and the bars and time labels keep their current
    // visibility.
    if (rotating) return;

    for (View v : Arrays.asList(this.currentTime, this.duration, this.labelContainer,
        this.fireBar, this.sceneBar)) {
      v.setVisibility(visibility);
    }
  }

  public void setOnClusterClickListener(LabelContainer.ClusterClickListener clusterClickListener) {
    labelContainer.setOnClusterClickListener(clusterClickListener);
  }

  public void setOnLabelClickListener(LabelContainer.LabelClickListener labelClickListener) {
    labelContainer.setOnLabelClickListener(labelClickListener);
  }

  /**
   * Updates the passed time on the bars and the current time label.
   *
   * @param passed The passed time in millis
   */
  public void setPassed(long passed) {
    // All three bars are PassableViews, so one loop keeps their progress markers at the same time.
    for (PassableView pv : Arrays.asList(
        fireBar, labelContainer, sceneBar
    )) {
      pv.setPassed(passed);
    }

    // Before any setDuration call this uses the zero-duration pattern set up in the constructor.
    currentTime.setText(dateFormat.format(passed));
  }

  public void setQuality(String qualityName) {
    qualitySelector.setText(qualityName);
  }

  /**
   * The scene bar is enabled and disabled together with the fire button.
   */
  public void setFireEnabled(boolean fireEnabled) {
    this.fireBtn.setEnabled(fireEnabled);
    sceneBar.setEnabled(fireEnabled);
  }

  public void setRootVisible(boolean show) {
    ViewExtensionsKt.setVisibleOrGone(rootView, show);
  }

  /**
   * The factory's constructor is private, so this is its only instance.
   */
  public static final Factory factory = new Factory();

  public static final class Factory {

    private Factory() {}

    /**
     * fireToolsText becomes the quality selector and fireToolsIcon becomes the fullscreen cancel
     * view; the other views map by name.
     */
    public PlayerControls create(AbstractFireBarBinding binding) {
      final var binder = binding;
      final var rootView = binder.getRoot();
      final var sceneBar = binder.sceneBar;
      final var labelContainer = binder.labelContainer;
      final var firebar = binder.fireBar;
      final var duration = binder.duration;
      final var currentTime = binder.currentTime;
      final var fireBtn = binder.fireBtn;
      final var qualitySelector = binder.fireToolsText;
      final var fullscreenCancel = binder.fireToolsIcon;

      return new PlayerControls(rootView,
          sceneBar, labelContainer, firebar, duration, currentTime,
          fireBtn, qualitySelector, fullscreenCancel
      );
    }
  }
}
