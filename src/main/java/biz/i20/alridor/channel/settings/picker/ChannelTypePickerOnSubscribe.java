/*
 * Runs on each subscription to the picker Single. It builds a single-choice dialog over
 * ChannelTypePicker's list, preselects the given type, labels each item by its title and shows the
 * dialog through the activity's fragment manager. A selection completes the emitter through
 * ChannelTypePickerItemListener.
 */
package biz.i20.alridor.channel.settings.picker;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.SingleChoiceDialog;
import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChannelTypePickerOnSubscribe implements SingleOnSubscribe<Channel.ChannelType> {
   final Channel.ChannelType channelType;
   final AppCompatActivity activity;

   ChannelTypePickerOnSubscribe(Channel.ChannelType channelType, AppCompatActivity activity) {
      this.channelType = channelType;
      this.activity = activity;
   }

   @Override
   public final void subscribe(SingleEmitter<Channel.ChannelType> source) {
      SingleChoiceDialog dialog = SingleChoiceDialog.Companion.newInstance(ChannelTypePicker.getChannelTypes(ChannelTypePicker.INSTANCE));
      // The preselected type is the one passed in by the presenter, which is its current type.
      dialog.withSelectedItem(this.channelType);
      // Shows each channel type by its title, or an empty label when it has none.
      final class LabelMapper extends Lambda<String> implements Function1<Channel.ChannelType, String> {
         LabelMapper() {
            super(1);
         }

         @Override
         public final String invoke(Channel.ChannelType type) {
            String title = AppUtils.INSTANCE.getChannelTypeTitle(type, ChannelTypePickerOnSubscribe.this.activity);
            return title == null ? "" : title;
         }
      }
      dialog.withLabelMapper(new LabelMapper());
      dialog.withListener(new ChannelTypePickerItemListener(source));
      // The dialog is shown with a null tag.
      dialog.show(this.activity.getSupportFragmentManager(), null);
   }
}
