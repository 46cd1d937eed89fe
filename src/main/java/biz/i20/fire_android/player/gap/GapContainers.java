/*
 * Holds the two view groups a gap view can sit in, one for portrait and one for fullscreen. Both
 * are fixed when it is constructed.
 */
package biz.i20.fire_android.player.gap;

import android.view.ViewGroup;

public final class GapContainers {

  private final ViewGroup fullscreenContainer;

  private final ViewGroup portraitContainer;

  public GapContainers(ViewGroup portraitContainer, ViewGroup fullscreenContainer) {
    this.portraitContainer = portraitContainer;
    this.fullscreenContainer = fullscreenContainer;
  }

  public final ViewGroup getFullscreenContainer() {
    return this.fullscreenContainer;
  }

  public final ViewGroup getPortraitContainer() {
    return this.portraitContainer;
  }
}
