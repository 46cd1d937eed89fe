/*
 * Command carrying a picked channel type. When a subscriber applies it through onModelChanged, it
 * sets the model's type to that value.
 */
package biz.i20.alridor.channel.settings.picker;

import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.data.database.d.q.channel.Channel;

public final class SetChannelTypeCommand implements ChannelModelModifyCommand {
   final Channel.ChannelType channelType;

   @Override
   public void onModelChanged(ChannelWorkshopModel model) {
      model.setType(this.channelType);
   }

   SetChannelTypeCommand(Channel.ChannelType channelType) {
      super();
      this.channelType = channelType;
   }
}
