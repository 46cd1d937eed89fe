/*
 * Base for a workshop button that runs an asynchronous action when clicked. bind applies the
 * subclass's enabled state, tint, text colour and label to a Button, and clicks call runAction.
 * runAction shows the activity progress bar, subscribes to action() observed on the main thread,
 * hides the bar on completion and routes errors to reportError. The resulting disposable goes to
 * track together with the presenter's parent. refreshEnabled re-checks isButtonEnabled once bind
 * has stored the button.
 */
package biz.i20.alridor.channel.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.tracking.TrackingKt;

import biz.alridor.ids.R;
import biz.i20.alridor.channel.workshop.buttons.WorkshopPresenter;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ViewHelper;

import androidx.core.view.ViewCompat;

import kotlin.Unit;

public abstract class BaseChannelButton {
   /**
    * Set by bind; refreshEnabled dereferences it, so calling it before bind throws a
    * NullPointerException.
    */
   private Button button;
   private final WorkshopPresenter parent;

   public BaseChannelButton(WorkshopPresenter parent) {
      this.parent = parent;
   }

   public static final void onActionError(BaseChannelButton target, Throwable error) {
      target.reportError(error);
   }

   public static final void onButtonClick(BaseChannelButton target) {
      target.runAction();
   }

   /**
    * Hides the progress bar here as well, because doOnComplete does not run when the action fails.
    */
   private final void reportError(Throwable e) {
      timber.log.Timber.e(e);
      AlertManager.INSTANCE.showError(e);
      ViewHelper.Companion.hideProgressBar();
   }

   private final void runAction() {
      ViewHelper.Companion.showActivityProgressBar();
      TrackingKt.track(this.action().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(HideProgressAction.INSTANCE).subscribe(EmptyAction.INSTANCE, new ActionErrorConsumer(error -> {
         onActionError(this, (Throwable) error);
         return Unit.INSTANCE;
      })), this.parent.getParent());
   }

   public abstract io.reactivex.Completable action();

   public final void bind(Button btn) {
      Context ctx = btn.getContext();
      this.button = btn;
      btn.setEnabled(this.isButtonEnabled());
      ColorStateList tint = this.buttonTint(ctx);
      if (tint != null) {
         ViewCompat.setBackgroundTintList(this.button, tint);
      }

      // The variable is reused; a null from textColor leaves the button's current text colour
      // untouched.
      tint = this.textColor(ctx);
      if (tint != null) {
         this.button.setTextColor(tint);
      }

      btn.setText(this.buttonText(ctx));
      btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseChannelButton.this.runAction();
         }
      });
   }

   public abstract ColorStateList buttonTint(Context ctx);

   public abstract String buttonText(Context ctx);

   /**
    * Default text colour; subclasses may override it, and returning null keeps the button's
    * current colour.
    */
   public ColorStateList textColor(Context ctx) {
      return ContextCompat.getColorStateList(ctx, R.color.button_saas_vivid_text);
   }

   public final ScreenActivity getScreen() {
      return this.parent.getParent().getCurrentActivity();
   }

   public boolean isButtonEnabled() {
      return true;
   }

   public final void refreshEnabled() {
      this.button.setEnabled(this.isButtonEnabled());
   }
}
