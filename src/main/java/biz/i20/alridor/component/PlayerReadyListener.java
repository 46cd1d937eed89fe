/*
 * Player state callback that, once the player reports ready, hides the progress spinner and shows
 * the video view with playback controls, all found by id under the given root view.
 */
package biz.i20.alridor.component;

import android.view.View;

import biz.alridor.ids.ViewIds;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.player.listener.PlayerStateCallback;

public final class PlayerReadyListener implements PlayerStateCallback {
   final View root;

   PlayerReadyListener(View root) {
      this.root = root;
   }

   /**
    * Other states leave the views as they are; each return to the ready state repeats the switch.
    */
   @Override
   public void onStateChanged(boolean playWhenReady, int state) {
      // 3: the player is ready
      if (3 == state) {
         CircularProgressView progress = (CircularProgressView) this.root.findViewById(ViewIds.pg);
         progress.setVisibility(View.GONE);
         View rootView = this.root;
         int video = ViewIds.video;
         PlayerView playerView = (PlayerView) rootView.findViewById(video);
         playerView.setVisibility(View.VISIBLE);
         PlayerView controlledView = (PlayerView) this.root.findViewById(video);
         controlledView.setUseController(true);
      }
   }
}
