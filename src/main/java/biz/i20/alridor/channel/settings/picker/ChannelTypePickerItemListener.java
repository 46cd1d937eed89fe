/*
 * Completes the picker's Single with the chosen channel type when the dialog reports a selection.
 * The item index is ignored.
 */
package biz.i20.alridor.channel.settings.picker;

import biz.i20.alridor.util.SingleChoiceDialog;
import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.SingleEmitter;

public final class ChannelTypePickerItemListener implements SingleChoiceDialog.OnChoiceListener<Channel.ChannelType> {
   final SingleEmitter emitter;

   ChannelTypePickerItemListener(SingleEmitter emitter) {
      this.emitter = emitter;
   }

   @Override
   public void onItemSelected(Channel.ChannelType item, int index) {
      this.emitter.onSuccess(item);
   }
}
