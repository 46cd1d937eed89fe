/*
 * Maps an integer code to a PlayerGapError: 101 and 150 give TRANSLATION_ONLY_WEB, and any other
 * code gives OTHER.
 */
package biz.i20.fire_android.playback.quality.mapping;

import biz.i20.fire_android.player.gap.PlayerGapError;

public final class DefaultQualityModeMapper implements QualityModeMapper {
    
    @Override public PlayerGapError modeFor(final int code){
        return switch(code){
            case 101,
                 150 -> PlayerGapError.TRANSLATION_ONLY_WEB;
            default -> PlayerGapError.OTHER;
        };
    }
}
