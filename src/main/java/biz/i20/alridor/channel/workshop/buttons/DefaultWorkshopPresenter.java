/*
 * Workshop presenter for a channel that does not exist yet, chosen by
 * WorkshopPresenter.Companion.create when no model can be read from the entity. It keeps the three
 * base sections and only supplies admin buttons built around a create action that receives this
 * presenter.
 */
package biz.i20.alridor.channel.workshop.buttons;

import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;
import biz.i20.alridor.ng.engine.component.channel.workshop.mode.managementbuttons.ChannelManagementButtons;
import biz.i20.alridor.channel.button.CreateChannelButton;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.alridor.access.list.AccessListPresenter;
import biz.i20.alridor.channel.edit.ChannelEditVm;
import biz.i20.alridor.channel.settings.picker.ChannelSettingsPresenter;

public final class DefaultWorkshopPresenter extends WorkshopPresenter {

  public DefaultWorkshopPresenter(ChannelWorkshopHolder parent,
      ChannelWorkshopModel currentModel, ChannelEditVm primarySection,
      ChannelSettingsPresenter secondarySection, AccessListPresenter accesses) {
    super(parent, currentModel, primarySection, secondarySection, accesses);
  }

  @Override public ChannelManagementButtons createAdminButtons() {
    return new ChannelManagementButtons(new CreateChannelButton(this));
  }
}
