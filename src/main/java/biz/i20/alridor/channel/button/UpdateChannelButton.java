/*
 * Button that saves edits to an existing channel. action sends a request built from the current
 * model, together with the model's id, through the API manager. It extracts the response data and
 * imports it as a channel entity. On the main thread it stores a model rebuilt from that entity as
 * the presenter's archive model, then shows a success dialog. The archive model is the last saved
 * state. The button is enabled only when the current model has a title and differs from it, so a
 * save followed by no further edits leaves it disabled on the next check.
 */
package biz.i20.alridor.channel.button;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.channel.workshop.buttons.ArchiveWorkshopPresenter;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.alridor.channel.request.ChannelRequest;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.common.dialog.builder.DialogBuilder;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.Objects;

import kotlin.Unit;

public final class UpdateChannelButton extends BaseChannelButton {
   /**
    * Concrete presenter type, giving access to both the editable model and the archive model it is
    * compared against.
    */
   private final ArchiveWorkshopPresenter mode;

   public UpdateChannelButton(ArchiveWorkshopPresenter mode) {
      super(mode);
      this.mode = mode;
   }

   public static final void onSaved(UpdateChannelButton target, EntityWrapper entity) {
      target.showUpdatedDialog(entity);
   }

   private final void showUpdatedDialog(EntityWrapper entity) {
      ArchiveWorkshopPresenter mode = this.mode;
      ChannelWorkshopModel savedModel = ChannelWorkshopModel.Companion.fromCursor(entity);
      ChannelWorkshopModel archiveModel = savedModel;
      if (savedModel == null) {
         // no model could be built from the saved entity, so an empty one is archived
         archiveModel = ChannelWorkshopModel.Companion.createEmpty();
      }

      // The archive is updated before the dialog, so the next isButtonEnabled call sees the
      // just-saved state as unchanged.
      mode.setArchiveModel(archiveModel);
      DialogBuilder builder = new DialogBuilder();
      DialogBuilder.setIcon$default(builder, R.drawable.ic_done, null, null, null, null, 30, null);
      DialogBuilder.setIconTint$default(builder, android.R.color.white, null, 2, null);
      DialogBuilder.setIconBackground$default(builder, R.drawable.white_circle, null, null, null, null, 30, null);
      DialogBuilder.setBackgroundColor$default(builder, R.color.saas_blue, null, 2, null);
      DialogBuilder.setTitle$default(builder, R.string.channel_updated_title, null, 2, null);
      builder.build().show(this.getScreen());
   }

   @Override
   public io.reactivex.Completable action() {
      ChannelWorkshopModel model = this.mode.getModel();
      Single<EntityResponse<JsonObject>> response = ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).updateChannel(model.getId(), ChannelRequest.ChannelRequestFactory.create(model));
      // The first map strips the EntityResponse wrapper, so UpdateChannelMapper receives bare
      // JSON, unlike the create path.
      Single mapped = response.map(new InvokeFunction(ResponseDataProperty.INSTANCE)).map(UpdateChannelMapper.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      io.reactivex.Completable completable = mapped.doOnSuccess(new UpdateSavedConsumer(entity -> {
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
      return ctx.getString(R.string.channel_workshop_update_btn_title);
   }

   @Override
   public boolean isButtonEnabled() {
      ChannelWorkshopModel archiveModel = this.mode.getArchiveModel();
      ChannelWorkshopModel model = this.mode.getModel();
      boolean enabled;
      // Objects.equals relies on the model's equals. For example, a titled model equal to the
      // archive gives false, and a titled model with a null archive gives true.
      if (model.hasTitle() && !Objects.equals(archiveModel, model)) {
         enabled = true;
      } else {
         enabled = false;
      }

      return enabled;
   }
}
