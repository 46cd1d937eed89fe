/*
 * Plays one video entity chosen by an id in the component's parameters. onViewCreated looks the id
 * up as a "video" entity, then as an "assetVideo", and either starts playback or goes back with an
 * error. The player's pause, resume and release follow the component's own lifecycle, and
 * orientation changes go to the orientation lock. The Companion builds the request object that
 * carries the id.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.orientation.OrientationLock;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.content.media.VideoContent;

import com.google.android.exoplayer2.ui.PlayerView;

import app.access.RealmEntityStore;
import player.core.PlayerManager;
import app.media.UrlSource;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class VideoAssetScreen extends ViewComponentBase {
   /**
    * Requests it builds use the same PARAM_VIDEO_ID key that onViewCreated reads.
    */
   public static final VideoAssetScreen.VideoAssetRequests Companion = new VideoAssetScreen.VideoAssetRequests(null);
   private final PlayerManager videoPlayer;
   private OrientationLock playerController;

   public VideoAssetScreen(PageViewModel<?, ?> obj, Component parent) {
      super(obj, parent);
      this.videoPlayer = new PlayerManager();
      this.playerController = new OrientationLock(this.getCurrentActivity());
   }

   private final void playVideo(VideoContent video) {
      // The view must already exist, which holds when this is called from onViewCreated.
      View root = this.getViewOrNull();
      // the first non-blank of the file and the url is played
      Iterator iterator = CollectionsKt.listOf(video.getVideoFile(), video.getVideoUrl()).iterator();
      Object found;
      do {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }
         found = iterator.next();
      } while (StringsKt.isBlank((String) found));

      // A blank file and a non-blank url play the url; if both are blank the loop ends with null
      // and an empty source is used.
      String path = (String) found;
      String source = path == null ? "" : path;
      UrlSource urlSource = UrlSource.FACTORY.create(source, "");
      PlayerManager player = this.videoPlayer;
      PlayerView playerView = (PlayerView) root.findViewById(ViewIds.video);
      player.play(urlSource, playerView, null);
      // The listener gets the root so that, once the player is ready, it can swap the spinner for
      // the video view.
      this.videoPlayer.addStateListener(new PlayerReadyListener(root));
      this.videoPlayer.onPlayClicked();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      int orientation = newConfig.orientation;
      // Android's ORIENTATION_LANDSCAPE is 2 and ORIENTATION_PORTRAIT is 1; any other value leaves
      // the lock unchanged.
      if (orientation == 2) {
         this.playerController.watchLandscape();
      } else if (orientation == 1) {
         this.playerController.watchPortrait();
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The player is released after the base class has handled destruction.
      this.videoPlayer.release();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.videoPlayer.pause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.videoPlayer.resume();
   }

   @Override
   public void onViewCreated(View v) {
      super.onViewCreated(v);
      int assetId = this.getViewComponentObject().getInt("PARAM_VIDEO_ID");
      EntityWrapper entity = RealmEntityStore.Companion.findEntity("video", assetId);
      // an asset video (played from a QR code, a scanned history row) stands under its own type
      if (entity == null) entity = RealmEntityStore.Companion.findEntity("assetVideo", assetId);
      VideoContent video;
      if (entity != null) {
         video = new VideoContent(entity);
      } else {
         video = null;
      }

      // When neither type has an entity for the id, the screen goes back and shows the
      // audio_play_error message.
      if (video == null) {
         this.onBackPressed();
         this.showError(StringIds.audio_play_error);
      } else {
         this.playVideo(video);
      }
   }

   @Override
   public View createView(Context ctx, ViewGroup parent) {
      return LayoutInflater.from(ctx).inflate(LayoutIds.view_video_asset_player, parent, false);
   }

   public static final class VideoAssetRequests {
      private VideoAssetRequests() {
      }

      /**
       * Lets the static Companion field create the instance through the private constructor; the
       * marker is passed as null.
       */
      public VideoAssetRequests(DefaultConstructorMarker marker) {
         this();
      }

      public final ViewComponentObject buildAssetRequest(int videoId) {
         ViewComponentObject request = new ViewComponentObject(null, 1, null);
         request.setType("VIDEO_ASSET_COMPONENT");
         request.put("PARAM_VIDEO_ID", videoId);
         return request;
      }

      public final ViewComponentObject buildAssetRequestFor(VideoContent video) {
         return this.buildAssetRequest(video.getId());
      }
   }
}
