package biz.i20.alridor.channel.settings.picker;

import android.view.View;

import biz.i20.alridor.binding.SettingsSwitchBinding;

// Forwards clicks on the whole row to the publicity switch.
final class PublicityRowClickListener implements View.OnClickListener {
   final SettingsSwitchBinding binding;

   PublicityRowClickListener(SettingsSwitchBinding binding) {
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      this.binding.smsToggle.performClick();
   }
}
