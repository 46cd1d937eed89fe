/*
 * Holds the embed player layout, built through FACTORY, which inflates
 * view_translation_embed_player and finds the player, pager and controls wrappers and the minimize
 * button. The constructor shows the minimize button only when picture-in-picture is supported and
 * sends its clicks to the current minimize action. That action starts as a no-op and may be
 * swapped with setMinimizeAction at any time. onMinimized hides the pager and stretches the player
 * wrapper over its parent, while updateLayout hides the controls when minimized.
 */
package biz.i20.alridor.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;

import app.kit.behavior.Minimizable;
import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;
import app.ui.util.ViewGroupUtilsKt;
import app.util.AppUtils;
import app.ui.text.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmbedPlayerView extends BaseViewHolder implements Minimizable {

   private final ViewGroup playerWrapper;
   private final ViewGroup pagerWrapper;
   private final ViewGroup controlsWrapper;
   private final View minimizeBtn;
   /**
    * Starts as NoOpAction rather than null, so a click before setMinimizeAction does nothing
    * instead of failing.
    */
   private Function0<Unit> minimizeAction;
   public static final Factory FACTORY = new Factory(null);


   public EmbedPlayerView(View root, ViewGroup playerWrapper, ViewGroup pagerWrapper, ViewGroup controlsWrapper, View minimizeBtn) {
      super(root);
      this.playerWrapper = playerWrapper;
      this.pagerWrapper = pagerWrapper;
      this.controlsWrapper = controlsWrapper;
      this.minimizeBtn = minimizeBtn;
      this.minimizeAction = NoOpAction.INSTANCE;
      AppUtils appUtils = AppUtils.instance;
      Context context = root.getContext();
      ViewExtensionsKt.setVisibleOrGone(minimizeBtn, appUtils.supportsPictureInPicture(context));
      minimizeBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View ignored) {
            // Reads the action at click time, so a later setMinimizeAction takes effect without
            // rebinding the listener.
            EmbedPlayerView.this.getMinimizeAction().invoke();
         }
      });
   }

   @Override
   public void onMinimized() {
      ViewExtensionsKt.setVisibleOrGone(this.pagerWrapper, false);
      // playerWrapper's parent must be a ConstraintLayout, since ConstraintReset casts its layout
      // params.
      ViewGroupUtilsKt.editLayoutParams(this.playerWrapper, ConstraintReset.INSTANCE);
   }

   public final Function0<Unit> getMinimizeAction() {
      return this.minimizeAction;
   }

   public final ViewGroup getPagerWrapper() {
      return this.pagerWrapper;
   }

   public final ViewGroup getPlayerWrapper() {
      return this.playerWrapper;
   }

   public final void setMinimizeAction(Function0<Unit> action) {
      this.minimizeAction = action;
   }

   /**
    * Only the minimized flag is used; the controls are shown when not minimized and hidden when
    * minimized, and newConfig has no effect.
    */
   public final void updateLayout(boolean minimized, Configuration newConfig) {
      ViewExtensionsKt.setVisibleOrGone(this.controlsWrapper, !minimized);
   }

   public static final class Factory extends ViewBinder<EmbedPlayerView> {

      private Factory() {}

      @Override
      public EmbedPlayerView holderFromView(View v) {
         // The casts fix the view types the layout must use for these ids; a different type throws
         // ClassCastException.
         FrameLayout playerWrapper = (FrameLayout)v.findViewById(ViewIds.player_wrapper);
         FrameLayout pagerWrapper = (FrameLayout)v.findViewById(ViewIds.pager_wrapper);
         ImageView minimize = (ImageView)v.findViewById(ViewIds.minimize);
         ConstraintLayout controlsWrapper = (ConstraintLayout)v.findViewById(ViewIds.controls_wrapper);
         return new EmbedPlayerView(v, playerWrapper, pagerWrapper, controlsWrapper, minimize);
      }

      @Override
      public View inflateView(Context ctx, ViewGroup parent) {
         // attachToRoot is false; the parent only supplies layout params.
         return LayoutInflater.from(ctx).inflate(LayoutIds.view_translation_embed_player, parent, false);
      }

      // Lets the outer class reach the private constructor.
      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
