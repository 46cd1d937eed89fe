package biz.i20.alridor.channel.workshop.modify;

import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;

/**
 * A change that is applied to the model of the channel being edited.
 */
public interface ChannelModelModifyCommand {

  /**
   * Applies this change to the given model.
   */
  void onModelChanged(ChannelWorkshopModel model);
}
