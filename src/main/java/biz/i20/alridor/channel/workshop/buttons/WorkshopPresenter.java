/*
 * Coordinates the channel editing screen. It holds the model being edited, the edit, settings and
 * access sections, and the admin buttons. bindView hands each section and the buttons their part
 * of the layout binding. attachTo merges every section's modify events, applies each command to
 * the held model and refreshes the buttons on the main thread. Subclasses decide which buttons
 * exist and may add sections through getModels, while the nested Companion reads the channel from
 * the holder's entity and picks the subclass.
 */
package biz.i20.alridor.channel.workshop.buttons;

import android.view.View;

import biz.i20.alridor.binding.FrameImageBinding;
import biz.i20.alridor.binding.RecyclerEmptyBinding;
import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.binding.SettingsSwitchBinding;
import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand;
import biz.i20.alridor.channel.workshop.modify.ChannelModifySource;
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;
import biz.i20.alridor.ng.engine.component.channel.workshop.mode.managementbuttons.ChannelManagementButtons;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.alridor.access.list.AccessListPresenter;
import biz.i20.alridor.archive.toggle.ArchiveTogglePresenter;
import biz.i20.alridor.channel.edit.ChannelEditVm;
import biz.i20.alridor.channel.settings.picker.ChannelSettingsPresenter;

import com.google.android.material.button.MaterialButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

/**
 * Responsible for providing access to the model of the channel that is being edited, (also
 * noticing which is the mode to work with)
 */
public abstract class WorkshopPresenter {

  public static final Companion Companion = new Companion();
  /**
   * Copy of the initial model that the sections' modify commands are applied to, returned with
   * {@link #getModel()}
   */
  private ChannelWorkshopModel model;
  private final ChannelWorkshopHolder parent;
  private final ChannelEditVm primarySection;
  private final ChannelSettingsPresenter secondarySection;
  private final AccessListPresenter accesses;
  /**
   * Lazy so the abstract createAdminButtons runs on first use, after the subclass constructor has
   * set its fields, not during this constructor; bindView and attachTo then share one instance.
   */
  private final Lazy<ChannelManagementButtons> buttons = LazyKt.lazy(this::createAdminButtons);

  public WorkshopPresenter(ChannelWorkshopHolder parent,
      ChannelWorkshopModel initialModel, ChannelEditVm primarySection,
      ChannelSettingsPresenter secondarySection, AccessListPresenter accesses) {
    this.parent = parent;
    this.primarySection = primarySection;
    this.secondarySection = secondarySection;
    this.accesses = accesses;
    // Keeps its own copy instead of the passed instance, which the sections built in
    // Companion.create also receive.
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

  protected List<ChannelModifySource> getModels() {
    // Base sources; subclasses override this to add more, and attachTo subscribes to every entry.
    return CollectionsKt.listOf(new ChannelModifySource[]{primarySection, secondarySection, accesses});
  }

  public abstract ChannelManagementButtons createAdminButtons();

  public void bindView(ScrollBinding binding) {
    ChannelEditVm channelEditVm = this.primarySection;
    FrameImageBinding frameImageBinding = binding.primarySection;
    channelEditVm.bindViews(frameImageBinding);
    ChannelSettingsPresenter channelSettingsPresenter = this.secondarySection;
    SettingsSwitchBinding settingsSwitchBinding = binding.secondarySection;
    channelSettingsPresenter.bindView(settingsSwitchBinding);
    AccessListPresenter accessListPresenter = this.accesses;
    RecyclerEmptyBinding recyclerEmptyBinding = binding.accessesSection;
    accessListPresenter.bind(recyclerEmptyBinding);
    // The first access builds the buttons through createAdminButtons; they get the layout's
    // negative and positive buttons.
    ChannelManagementButtons adminButtons = getAdminButtons();
    MaterialButton negativeButton = binding.buttons.negativeButton;
    MaterialButton positiveButton = binding.buttons.positiveButton;
    adminButtons.bindButtons(negativeButton, positiveButton);
  }

  public final ChannelWorkshopModel getModel() {
    return this.model;
  }

  public final ChannelWorkshopHolder getParent() {
    return this.parent;
  }

  public void attachTo(View v) {
    // Refreshes the buttons once up front, before any modify command has been received.
    getAdminButtons().refresh();
    Iterable<ChannelModifySource> models = getModels();
    Collection<Observable<ChannelModelModifyCommand>> destination =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
    Iterator<ChannelModifySource> iterator = models.iterator();
    while (iterator.hasNext()) {
      ChannelModifySource channelModifySource = iterator.next();
      destination.add(channelModifySource.getModifyEvents());
    }
    // Commands are applied to the model on the thread the source emits on, before observeOn, and
    // the merged stream applies them one after another; only the button refresh moves to the main
    // thread.
    Observable<ChannelModelModifyCommand> generalOnModify = Observable.merge(destination)
        .doOnNext(new Consumer<ChannelModelModifyCommand>() {
          @Override public final void accept(ChannelModelModifyCommand command) {
            ChannelWorkshopModel liveModel = WorkshopPresenter.this.getModel();
            command.onModelChanged(liveModel);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<ChannelModelModifyCommand>() {
          @Override public final void accept(ChannelModelModifyCommand command) {
            WorkshopPresenter.this.getAdminButtons().refresh();
          }
        });
    // Items are ignored here because the work is done in doOnNext. An error is logged with Timber
    // and, by RxJava rules, ends the merged stream, so later commands are no longer applied.
    Disposable subscribe = generalOnModify.subscribe(command -> {
    }, Timber::e);
    // The subscription is handed to track together with the holder.
    app.tracking.TrackingKt.track(subscribe, this.parent);
  }

  private ChannelManagementButtons getAdminButtons() {
    return (ChannelManagementButtons) this.buttons.getValue();
  }

  /**
   * Creator of the right workshop presenter, depending on whether the channel already exists
   */
  public static final class Companion {

    private Companion() {
    }

    public final WorkshopPresenter create(ChannelWorkshopHolder parent) {
      ChannelWorkshopModel initFromDb =
          ChannelWorkshopModel.Companion.fromCursor(parent.getComponentObject().getEntity());
      ChannelWorkshopModel sortedModel =
          initFromDb == null ? null : ChannelWorkshopModel.copy$default(initFromDb,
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
      ChannelWorkshopModel initial =
          sortedModel == null ? ChannelWorkshopModel.Companion.createEmpty() : sortedModel;
      // Example: a new channel gets createEmpty as its initial model. The edit and settings
      // sections share this one instance, and the access list gets only its accesses.
      ChannelEditVm channelEditVm = new ChannelEditVm(parent, initial);
      ChannelSettingsPresenter channelSettingsPresenter =
          new ChannelSettingsPresenter(parent, initial);
      AccessListPresenter accessListPresenter = new AccessListPresenter(parent, initial.getAccesses());
      if (initFromDb == null) {
        return new DefaultWorkshopPresenter(parent, initial, channelEditVm, channelSettingsPresenter,
            accessListPresenter);
      }
      ArchiveTogglePresenter archiveTogglePresenter =
          new ArchiveTogglePresenter(parent, initial.isArchived());
      return new ArchiveWorkshopPresenter(parent, initial, channelEditVm, channelSettingsPresenter,
          accessListPresenter, archiveTogglePresenter);
    }
  }
}
