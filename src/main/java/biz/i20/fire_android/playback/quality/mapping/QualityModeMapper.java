/*
 * Contract for turning an integer error code into a PlayerGapError category.
 */
package biz.i20.fire_android.playback.quality.mapping;

import biz.i20.fire_android.player.gap.PlayerGapError;

public interface QualityModeMapper {
    PlayerGapError modeFor(int errorCode);
}
