/*
 * Drives a settings block with a publicity switch, a notify-me switch and a channel-type row, and
 * turns each user change into a command object published on a relay. The listeners set in bindView
 * call the static route methods, which call private handlers. Each handler wraps the new value in
 * a Set...Command and passes it to dispatchCommand, so subscribers of getModifyEvents can apply it
 * to their model. The channel-type row opens a picker dialog as a Single, and the picked type is
 * both dispatched and shown in the row. The row can show text only after bindView, because
 * showChannelType writes through the stored binding.
 */
package biz.i20.alridor.channel.settings.picker;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.SettingsSwitchBinding;
import biz.i20.alridor.binding.PartialGeneralOptionBinding;
import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand;
import biz.i20.alridor.channel.workshop.modify.ChannelModifyRelay;
import biz.i20.alridor.channel.workshop.modify.ChannelModifySource;
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;
import biz.i20.alridor.channelworkshop.item.BaseAccessItem;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelSettingsPresenter extends BaseAccessItem implements ChannelModifySource {
   private final ChannelModifyRelay commands;
   /**
    * Currently selected type: it starts as initialChannelType and is replaced on each pick, and it
    * is what the picker preselects and what a rebind shows.
    */
   private Channel.ChannelType channelType;
   /**
    * Only the value "public" turns the publicity switch on; any other value, including null,
    * leaves it off.
    */
   private final String accessType;
   /**
    * Only sets the switch state when the view is bound; later toggles are dispatched as commands
    * and do not update this field.
    */
   private final boolean notifyMeEnabled;
   /**
    * Null until bindView runs; showChannelType skips all view writes while it is null.
    */
   private SettingsSwitchBinding binding;
   private final Channel.ChannelType initialChannelType;

   public ChannelSettingsPresenter(ChannelWorkshopHolder parent, String initialAccessType, Channel.ChannelType initialChannelType, boolean notifyMeEnabled) {
      super(parent);
      this.accessType = initialAccessType;
      this.initialChannelType = initialChannelType;
      this.notifyMeEnabled = notifyMeEnabled;
      // Each presenter owns its own relay, so getModifyEvents carries only commands dispatched by
      // this instance.
      this.commands = new ChannelModifyRelay();
      this.channelType = this.initialChannelType;
   }

   // Entry points used by the listeners created below.
   public static final void routeChannelTypePick(ChannelSettingsPresenter presenter, Channel.ChannelType type) {
      presenter.onChannelTypePicked(type);
   }

   public static final void routeNotifyMeToggle(ChannelSettingsPresenter presenter, boolean enabled) {
      presenter.onNotifyMeChanged(enabled);
   }

   public static final void routePublicityToggle(ChannelSettingsPresenter presenter, boolean enabled) {
      presenter.onPublicityChanged(enabled);
   }

   public static final void routeChannelTypeClick(ChannelSettingsPresenter presenter) {
      presenter.openChannelTypePicker();
   }

   @Override
   public Observable<ChannelModelModifyCommand> getModifyEvents() {
      return this.commands.getModifyEvents();
   }

   /**
    * Public, so other code can push a command onto the same stream that getModifyEvents
    * subscribers see.
    */
   public void dispatchCommand(ChannelModelModifyCommand command) {
      this.commands.publish(command);
   }

   private final void showChannelType(Channel.ChannelType type) {
      // The parent's current activity is used for the title, the fallback string and the colour
      // lookup.
      Activity activity = this.getParent().getCurrentActivity();
      String title = AppUtils.INSTANCE.getChannelTypeTitle(type, activity);
      // A null or blank title counts as no selection, so a title of "  " shows the not_selected
      // string instead.
      if (title == null || kotlin.text.StringsKt.isBlank(title)) {
         title = null;
      }

      SettingsSwitchBinding binding = this.binding;
      if (binding != null) {
         PartialGeneralOptionBinding option = binding.include;
         if (option != null) {
            TextView valueView = option.value;
            if (valueView != null) {
               valueView.setText(title != null ? title : activity.getString(StringIds.not_selected));
            }
         }
      }

      // The same rule picks the colour: text_dark_secondary_selector when there is no title,
      // otherwise saas_blue_selector.
      int color = title == null || kotlin.text.StringsKt.isBlank(title) ? ColorIds.text_dark_secondary_selector : ColorIds.saas_blue_selector;
      SettingsSwitchBinding currentBinding = this.binding;
      if (currentBinding != null) {
         PartialGeneralOptionBinding option = currentBinding.include;
         if (option != null) {
            TextView valueView = option.value;
            if (valueView != null) {
               valueView.setTextColor(androidx.core.content.ContextCompat.getColorStateList(activity, color));
            }
         }
      }
   }

   private final void onChannelTypePicked(Channel.ChannelType type) {
      // The pick is stored before dispatching, so a later openChannelTypePicker preselects it and
      // a rebind shows it.
      this.channelType = type;
      this.dispatchCommand(new SetChannelTypeCommand(type));
      this.showChannelType(type);
   }

   private final void onNotifyMeChanged(boolean enabled) {
      this.dispatchCommand(new SetNotifyMeCommand(enabled));
   }

   private final void onPublicityChanged(boolean enabled) {
      this.dispatchCommand(new SetPublicityCommand(enabled));
   }

   private final void openChannelTypePicker() {
      // The dialog result is observed on the main thread because the handler updates views.
      Single single = ChannelTypePicker.INSTANCE.showChannelTypePicker(this.getParent().getCurrentActivity(), this.channelType).observeOn(AndroidSchedulers.mainThread());
      // A function reference bound to this presenter: invoke casts the value to a channel type,
      // calls routeChannelTypePick on the receiver and returns Unit.
      final class ChannelTypePickedFunction extends FunctionReferenceImpl implements Function1 {
         ChannelTypePickedFunction(ChannelSettingsPresenter presenter) {
            super(1, presenter, ChannelSettingsPresenter.class, "onChannelTypePicked",
                  "onChannelTypePicked(Lbiz/i20/data/database/object/wrap/chat/Channel$Type;)V", 0);
         }

         @Override
         public Object invoke(Object value) {
            this.pickChannelType((Channel.ChannelType) value);
            return Unit.INSTANCE;
         }

         public final void pickChannelType(Channel.ChannelType type) {
            ChannelSettingsPresenter.routeChannelTypePick((ChannelSettingsPresenter) this.receiver, type);
         }
      }

      ChannelTypePickedFunction onPicked = new ChannelTypePickedFunction(this);
      PickerFunctionConsumer pickedConsumer = new PickerFunctionConsumer(onPicked);
      LogErrorFunction logError = LogErrorFunction.INSTANCE;
      Object errorHandler = logError;
      // A successful pick goes to onChannelTypePicked through the adapter, and errors are logged
      // through LogErrorFunction.
      Disposable disposable = single.subscribe(pickedConsumer, (Consumer) (errorHandler != null ? new PickerFunctionConsumer(logError) : errorHandler));
      // Registers the subscription with the parent under the key "channelType"; the returned
      // disposable is not kept anywhere else.
      app.tracking.TrackingKt.trackReplace(disposable, "channelType", this.getParent());
   }

   private final void bindNotifyMeSwitch(SettingsSwitchBinding v) {
      SwitchCompat toggle = v.notifyToggle;
      // The switch is set before this listener is attached, so this presenter does not dispatch a
      // command for the initial value.
      toggle.setChecked(this.notifyMeEnabled);
      toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            ChannelSettingsPresenter.routeNotifyMeToggle(ChannelSettingsPresenter.this, isChecked);
         }
      });
   }

   private final void bindPublicitySwitch(SettingsSwitchBinding v) {
      // A click anywhere on the row is forwarded as a click on the publicity switch, which toggles
      // it and so fires the listener below.
      v.container.setOnClickListener(new PublicityRowClickListener(v));
      SwitchCompat toggle = v.smsToggle;
      toggle.setChecked(Intrinsics.areEqual(this.accessType, "public"));
      v.smsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            ChannelSettingsPresenter.routePublicityToggle(ChannelSettingsPresenter.this, isChecked);
         }
      });
   }

   private final void bindChannelTypeOption(SettingsSwitchBinding v) {
      // Shows the current type, so rebinding after a pick displays the latest picked type.
      this.showChannelType(this.channelType);
      TextView title = v.include.title;
      title.setText(this.getParent().getString(StringIds.channel_workshop_section_secondary_channel_type_title));
      // The whole option row, not just its value text, opens the picker.
      ViewDataBinding option = v.include;
      option.getRoot().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ChannelSettingsPresenter.routeChannelTypeClick(ChannelSettingsPresenter.this);
         }
      });
   }

   /**
    * The binding is stored first so that showChannelType, called from bindChannelTypeOption, can
    * write to it.
    */
   public final void bindView(SettingsSwitchBinding v) {
      this.binding = v;
      this.bindPublicitySwitch(v);
      this.bindNotifyMeSwitch(v);
      this.bindChannelTypeOption(v);
   }

   /**
    * Takes the access type, channel type and notify flag from the model.
    */
   public ChannelSettingsPresenter(ChannelWorkshopHolder parent, ChannelWorkshopModel m) {
      this(parent, m.getAccessType(), m.getType(), m.isSendNotificationOnPostCreation());
   }
}
