/*
 * Workshop presenter for a channel read from the database, adding an archive toggle section to the
 * three base sections. The toggle's modify events join the merged stream in attachTo. Its view is
 * bound after the base sections. The admin buttons offer an update action instead of a create
 * action.
 */
package biz.i20.alridor.channel.workshop.buttons;

import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.binding.TextOnlyBinding;
import biz.i20.alridor.channel.workshop.modify.ChannelModifySource;
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;
import biz.i20.alridor.ng.engine.component.channel.workshop.mode.managementbuttons.ChannelManagementButtons;
import biz.i20.alridor.channel.button.UpdateChannelButton;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.alridor.access.list.AccessListPresenter;
import biz.i20.alridor.archive.toggle.ArchiveTogglePresenter;
import biz.i20.alridor.channel.edit.ChannelEditVm;
import biz.i20.alridor.channel.settings.picker.ChannelSettingsPresenter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArchiveWorkshopPresenter extends WorkshopPresenter {

  private final ArchiveTogglePresenter archiveSection;
  /**
   * Own copy of the initial model, readable and replaceable through the archive model accessors
   */
  private ChannelWorkshopModel model;

  public ArchiveWorkshopPresenter(ChannelWorkshopHolder parent,
      ChannelWorkshopModel initialModel, ChannelEditVm primarySection,
      ChannelSettingsPresenter secondarySection, AccessListPresenter accesses,
      ArchiveTogglePresenter archiveSection) {
    super(parent, initialModel, primarySection, secondarySection, accesses);
    this.archiveSection = archiveSection;
    // Separate from the base class's model: commands applied in attachTo change the object
    // returned by getModel, not this one.
    model = ChannelWorkshopModel.copy$default(initialModel,
        0,
        null,
        null,
        null,
        null,
        false,
        false, false,
        null,
        511,
        null);
  }

  @Override protected List<ChannelModifySource> getModels() {
    // Appends the toggle as a fourth source, so attachTo subscribes to its events as well.
    return CollectionsKt.plus(super.getModels(), archiveSection);
  }

  @Override public ChannelManagementButtons createAdminButtons() {
    return new ChannelManagementButtons(new UpdateChannelButton(this));
  }

  @Override public void bindView(ScrollBinding binding) {
    // The base sections and buttons are bound first; the toggle then gets the archive part of the
    // layout.
    super.bindView(binding);
    ArchiveTogglePresenter archive = this.archiveSection;
    TextOnlyBinding textOnlyBinding = binding.archive;
    archive.bind(textOnlyBinding);
  }

  public final ChannelWorkshopModel getArchiveModel() {
    return this.model;
  }

  public final void setArchiveModel(ChannelWorkshopModel channelWorkshopModel) {
    this.model = channelWorkshopModel;
  }
}
