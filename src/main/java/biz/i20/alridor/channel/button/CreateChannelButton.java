/*
 * Button that creates a new channel from the presenter's workshop model. action builds a request
 * from the model, sends it through the current API manager and imports the returned JSON as a
 * channel profile. On the main thread it then shows a success dialog. The Completable drops the
 * entity, so the base class sees only completion or failure. Dismissing the dialog opens
 * favourites built from a default component, and the button stays disabled until the model has a
 * title.
 */
package biz.i20.alridor.channel.button;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.channel.workshop.buttons.DefaultWorkshopPresenter;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.alridor.channel.request.ChannelRequest;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.common.dialog.builder.DialogBuilder;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.Unit;

public final class CreateChannelButton extends BaseChannelButton {
   /**
    * Kept as the concrete presenter type so getModel and getParent are reachable; the same object
    * is also passed to the base class.
    */
   private final DefaultWorkshopPresenter mode;

   public CreateChannelButton(DefaultWorkshopPresenter mode) {
      super(mode);
      this.mode = mode;
   }

   public static final void onSaved(CreateChannelButton target, EntityWrapper entity) {
      target.showCreatedDialog(entity);
   }

   private final void showCreatedDialog(EntityWrapper entity) {
      DialogBuilder builder = new DialogBuilder();
      DialogBuilder.setIcon$default(builder, R.drawable.ic_done, null, null, null, null, 30, null);
      DialogBuilder.setIconTint$default(builder, android.R.color.white, null, 2, null);
      DialogBuilder.setIconBackground$default(builder, R.drawable.white_circle, null, null, null, null, 30, null);
      DialogBuilder.setBackgroundColor$default(builder, R.color.saas_blue, null, 2, null);
      DialogBuilder.setTitle$default(builder, R.string.channel_created_title, null, 2, null);
      // Navigation happens only after the user dismisses the dialog, not as soon as the save
      // completes.
      builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public final void onDismiss(DialogInterface dialog) {
            FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), CreateChannelButton.this.getMode().getParent());
         }
      });
      builder.build().show(this.getScreen());
   }

   @Override
   public io.reactivex.Completable action() {
      ZalveroApiManager api = (ZalveroApiManager) ZalveroApiManager.Companion.getCurrent();
      ChannelWorkshopModel model = this.mode.getModel();
      // observeOn comes before doOnSuccess so the dialog is built on the main thread; mapping and
      // import run on whatever thread the API call emits on.
      io.reactivex.Completable completable = api.createChannel(ChannelRequest.ChannelRequestFactory.create(model)).map(CreateChannelMapper.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(new CreateSavedConsumer(entity -> {
         onSaved(this, (EntityWrapper) entity);
         return Unit.INSTANCE;
      })).ignoreElement();
      return completable;
   }

   @Override
   public ColorStateList buttonTint(Context ctx) {
      return ContextCompat.getColorStateList(ctx, R.color.saas_blue_selector);
   }

   @Override
   public String buttonText(Context ctx) {
      return ctx.getString(R.string.channel_workshop_create_btn_title);
   }

   public final DefaultWorkshopPresenter getMode() {
      return this.mode;
   }

   /**
    * Read when bind runs and again on each refreshEnabled call.
    */
   @Override
   public boolean isButtonEnabled() {
      return this.mode.getModel().hasTitle();
   }
}
