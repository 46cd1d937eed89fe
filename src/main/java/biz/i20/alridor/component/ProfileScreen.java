/*
 * Shows the signed-in user's profile and offers account actions. createView inflates a data-bound
 * layout, hands this screen to the binding as its view model, loads the avatar and name, logs the
 * screen entry and sets which options are visible. The public methods navigate, send a support
 * email or log out.
 */
package biz.i20.alridor.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.analytics.ScreenEventLogger;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.binding.ProfileHeaderBinding;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.profile.Profile;

import com.bumptech.glide.RequestBuilder;

import app.ui.text.ViewExtensionsKt;

import kotlin.text.StringsKt;

public final class ProfileScreen extends ViewComponentBase {
   private ProfileHeaderBinding binding;
   private final UserManager session;

   public ProfileScreen(PageViewModel<?, ?> obj, Component parent) {
      super(obj, parent);
      // The user manager is fetched once, and the current user is read from it on each createView.
      this.session = UserManager.FACTORY.getInstance();
   }

   @Override
   public View createView(Context ctx, ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(ctx);
      int layoutId = LayoutIds.component_user_profile;
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, layoutId, parent, false);
      ProfileHeaderBinding binding = (ProfileHeaderBinding) inflated;
      this.binding = binding;
      binding.setViewModel(this);
      EntityWrapper user = this.session.getUser();
      // With no signed-in user no avatar is requested and the name text is set to null.
      if (user != null) {
         RequestBuilder<Drawable> request = ImageRequestFactory.INSTANCE.createDrawableRequest(ctx, user);
         request.into(this.binding.avatar);
      }
      TextView userName = this.binding.userName;
      userName.setText(user != null ? new Profile(user).getName() : null);
      // Logged every time the view is created, not once per screen instance.
      ScreenEventLogger.logEnterScreen("SCREEN_PERSONAL_AREA");
      TextView optionAccesses = this.binding.optionAccesses;
      // The accesses option is hidden when the current project is "sinergy" or "football", and
      // shown otherwise.
      ViewExtensionsKt.setVisibleOrGone(optionAccesses,
            !AppUtils.isCurrentProject("sinergy") && !AppUtils.isCurrentProject("football"));
      TextView optionGuide = this.binding.optionGuide;
      ViewExtensionsKt.setVisibleOrGone(optionGuide, SettingsManager.Companion.getInstance().isShowGuide());
      ViewDataBinding rootBinding = this.binding;
      return rootBinding.getRoot();
   }

   public final void openMainScreen() {
      // Runs the picker navigation action.
      this.executeAction(NavigationActions.instance.pickerAction());
   }

   public final void onHook() {
   }

   public final void sendSupportEmail() {
      Activity ctx = this.getCurrentActivity();
      String email = SettingsManager.Companion.getInstance().getFeedbackEmail();
      // A blank configured address counts as missing, so "  " falls back to the default support
      // address string resource.
      if (StringsKt.isBlank(email)) {
         email = null;
      }

      if (email == null) {
         email = ctx.getString(StringIds.fire_default_support_email);
      }

      AppUtils.sendEmail$default(AppUtils.INSTANCE, ctx, email, null, 4, null);
      ScreenEventLogger.instance.logFeedBackClicked();
   }

   public final void openHomeScreen() {
      // Runs the guide navigation action for GuideType.ZALVERO.
      this.executeAction(NavigationActions.instance.guideAction(GuideType.ZALVERO));
   }

   public final void logout() {
      // Settings are reset before the session switch is scheduled, and the logout event is logged
      // last.
      ProtobrainSettings.Companion.getInstance().reset();
      this.session.scheduleSwitch();
      ScreenEventLogger.instance.logLogout();
   }
}
