/*
 * Command carrying the publicity switch state. Applying it writes the model's access type as
 * "public" when the switch is on.
 */
package biz.i20.alridor.channel.settings.picker;

import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;

public final class SetPublicityCommand implements ChannelModelModifyCommand {
   final boolean enabled;

   @Override
   public void onModelChanged(ChannelWorkshopModel model) {
      // This matches the presenter, which treats only "public" as on, so "private" reads back as
      // off.
      model.setAccessType(this.enabled ? "public" : "private");
   }

   SetPublicityCommand(boolean enabled) {
      super();
      this.enabled = enabled;
   }
}
