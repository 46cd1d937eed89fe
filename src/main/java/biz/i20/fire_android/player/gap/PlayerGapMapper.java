/*
 * Turns the numeric error modes a player reports into PlayerGapError values and forwards them to a
 * replaceable listener. The constructor chooses the mapper from the player type and registers with
 * the player once. Each report reads the current listener, so a listener set later takes effect on
 * the next error.
 */
package biz.i20.fire_android.player.gap;

import biz.i20.fire_android.playback.quality.mapping.DefaultQualityModeMapper;
import biz.i20.fire_android.playback.quality.mapping.QualityModeMapper;
import biz.i20.fire_android.playback.player.PlayerBase;
import biz.i20.fire_android.playback.player.YoutubePlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerGapMapper {

  private final QualityModeMapper mapper;

  private Function1<? super PlayerGapError, Unit> errorListener;

  public PlayerGapMapper(PlayerBase videoPlayer) {
    this.mapper = this.createMapper(videoPlayer);
    this.errorListener = (Function1) NoOpErrorListener.INSTANCE;
    // Registered before any real listener exists, so errors that arrive first go to
    // NoOpErrorListener.
    videoPlayer.addErrorListener((Function1) (new Function1() {
      public final void onMode(int it) {
        QualityModeMapper modeMapper = PlayerGapMapper.this.mapper;
        PlayerGapError error = modeMapper.modeFor(it);
        PlayerGapMapper.this.getErrorListener().invoke(error);
      }

      @Override
      public Object invoke(Object mode) {
        this.onMode(((Number) mode).intValue());
        return Unit.INSTANCE;
      }
    }));
  }

  private QualityModeMapper createMapper(PlayerBase videoPlayer) {
    // A YoutubePlayer gets the default mapping; any other PlayerBase gets NullGapMapper, so all
    // its errors become OTHER.
    return (QualityModeMapper)
            (videoPlayer instanceof YoutubePlayer
                    ? new DefaultQualityModeMapper()
                    : new NullGapMapper());
  }

  public final Function1<PlayerGapError, Unit> getErrorListener() {
    return (Function1<PlayerGapError, Unit>) this.errorListener;
  }

  public final void setErrorListener(Function1<? super PlayerGapError, Unit> errorListener) {
    this.errorListener = errorListener;
  }
}
