/*
 * Manages an overlay shown over the player when playback cannot go on. The constructor finds the
 * image and text views, loads a colour drawable into the image, adds the root to the portrait
 * container and hides both containers. showError picks a message string for the error, sets it and
 * makes the containers visible. attachToContainer moves the root between the two containers.
 * setOverlayVisible posts its change to the activity's UI thread, while setText and
 * attachToContainer act on the calling thread.
 */
package biz.i20.fire_android.player.gap;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.StringRes;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.appsupport.AppConfig;

public final class GapView {

  private final View root;

  private final Activity activity;

  private final GapContainers containers;

  private final ImageView backgroundImage;

  private final TextView text;

  /**
   * The root moves only when its parent differs from the target, so repeating the same flag does
   * nothing. It must be detached first because a view that has a parent cannot be added to another
   * group. A parent that is not a ViewGroup counts as none.
   */
  public final void attachToContainer(boolean fullscreen) {
    ViewParent parent = this.root.getParent();
    ViewGroup currentParent = (ViewGroup)(parent instanceof ViewGroup ? parent : null);
    ViewGroup target;
    if (fullscreen) {
      target = this.containers.getFullscreenContainer();
    } else {
      target = this.containers.getPortraitContainer();
    }

    if (currentParent != target) {
      if (currentParent != null) {
        currentParent.removeView(this.root);
      }

      target.addView(this.root);
    }

  }

  public final void setText(CharSequence message) {
    ViewExtensionsKt.setTextOrGone(this.text, message);
  }

  public final void setOverlayVisible(final boolean visible) {
    this.activity.runOnUiThread(new Runnable() {
      public final void run() {
        // Both containers get the same visibility, whichever one holds the root at the moment.
        ViewExtensionsKt.setVisibleOrGone(GapView.this.containers.getPortraitContainer(), visible);
        ViewExtensionsKt.setVisibleOrGone(GapView.this.containers.getFullscreenContainer(), visible);
      }
    });
  }

  public final void showError(PlayerGapError err) {
    Context context = this.root.getContext();

    int text;
    // TRANSLATION_NO_URL and OTHER have no case of their own and fall through to the generic
    // message.
    switch (err) {
      case LOAD_VIDEO_ERROR:
        text = StringRes.player_gap_err_load_video;
        break;
      case TRANSLATION_IS_PAUSED:
        text = StringRes.player_gap_err_translation_paused;
        break;
      case TRANSLATION_IS_NOT_STARTED:
        text = StringRes.player_gap_err_translation_not_started;
        break;
      case TRANSLATION_IS_OVER:
        text = StringRes.player_gap_err_translation_is_over;
        break;
      case TRANSLATION_ONLY_WEB:
        text = StringRes.player_gap_err_translation_only_web;
        break;
      default:
        text = StringRes.player_gap_err_other;
    }

    String message = context.getString(text);
    this.setText(message);
    this.setOverlayVisible(true);
  }

  public GapView(View root, Activity activity, GapContainers containers) {
    this.root = root;
    this.activity = activity;
    this.containers = containers;
    this.backgroundImage = (ImageView)this.root.findViewById(ViewIds.background_image);
    this.text = (TextView)this.root.findViewById(ViewIds.text);
    AppConfig.instance.getImageLoader().invoke(root.getContext()).load(new ColorDrawable(-1)).into(this.backgroundImage);
    // The root starts in the portrait container, and both containers stay GONE until
    // setOverlayVisible(true).
    this.containers.getPortraitContainer().addView(this.root);
    this.containers.getPortraitContainer().setVisibility(View.GONE);
    this.containers.getFullscreenContainer().setVisibility(View.GONE);
  }

  public static final class Factory {

    private Factory() {
    }

    public GapView create(Activity ctx, GapContainers containers) {
      // The portrait container supplies layout params, but attachToRoot is false because the
      // constructor adds the root itself.
      View root = LayoutInflater.from(ctx).inflate(LayoutIds.view_player_gap, containers.getPortraitContainer(), false);
      return new GapView(root, ctx, containers);
    }
  }

  /**
   * The factory's constructor is private, so this is its only instance.
   */
  public static final GapView.Factory Companion = new GapView.Factory();
}
