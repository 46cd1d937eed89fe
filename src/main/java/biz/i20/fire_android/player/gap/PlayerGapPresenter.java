/*
 * Links a player's errors to a gap view that is created lazily. With a null player no mapper
 * exists, so no error reaches the view. Errors that arrive before getOrCreateView are dropped, not
 * stored.
 */
package biz.i20.fire_android.player.gap;

import android.app.Activity;
import android.view.ViewGroup;

import biz.i20.fire_android.playback.player.PlayerBase;

import kotlin.Unit;

public final class PlayerGapPresenter {

  private GapView gapView;

  private PlayerGapMapper playerMapper;

  public PlayerGapPresenter(PlayerBase player) {
    playerMapper = player != null ? new PlayerGapMapper(player) : null;

    if (playerMapper != null) {
      playerMapper.setErrorListener(error -> {
        onPlayerError(error);
        return Unit.INSTANCE;
      });
    }
  }

  private void onPlayerError(PlayerGapError error) {
    if (gapView != null) {
      gapView.showError(error);
    }
  }

  public GapView getGapView() {
    return gapView;
  }

  /**
   * Only the first call creates the view; later calls return it and ignore the activity and
   * containers they pass.
   */
  public final GapView getOrCreateView(Activity activity, ViewGroup portraitContainer,
                                       ViewGroup fullscreenContainer) {
    if (gapView == null) {
      gapView = GapView.Companion.create(activity, new GapContainers(portraitContainer, fullscreenContainer));
    }

    return gapView;
  }
}
