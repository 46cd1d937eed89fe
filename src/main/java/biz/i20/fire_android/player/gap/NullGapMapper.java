/*
 * Maps every mode to PlayerGapError.OTHER, whatever number the player reports.
 */
package biz.i20.fire_android.player.gap;

import biz.i20.fire_android.playback.quality.mapping.QualityModeMapper;

public final class NullGapMapper implements QualityModeMapper {
  NullGapMapper() {}

  @Override
  public PlayerGapError modeFor(int mode) {
    return PlayerGapError.OTHER;
  }
}
