/*
 * Command carrying the notify-me switch state. Applying it sets the model's
 * send-notification-on-post-creation flag to that value.
 */
package biz.i20.alridor.channel.settings.picker;

import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;

public final class SetNotifyMeCommand implements ChannelModelModifyCommand {
   final boolean enabled;

   @Override
   public void onModelChanged(ChannelWorkshopModel model) {
      model.setSendNotificationOnPostCreation(this.enabled);
   }

   SetNotifyMeCommand(boolean enabled) {
      super();
      this.enabled = enabled;
   }
}
