/*
 * Screen component that shows one SaaS instance (name, place, HTML description, image, start and
 * end times) and lets the user enter it. createView first rebuilds a ZalveroInstance from the
 * stored entity and inflates the layout. onViewCreated then fills the views from that instance, so
 * createView must run before onViewCreated or onAcceptClick, which read the instance and binding
 * it sets. The nested converter goes the other way: it packs an instance into an entity inside a
 * one-region screen model, using the same keys that toInstance reads. Accepting either reopens the
 * main screen for the instance that is already current, or starts a new session for this one.
 */
package biz.i20.alridor.eventlist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ButtonTextBinding;
import biz.i20.alridor.binding.DateTimeBinding;
import biz.i20.alridor.binding.DualViewBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.saas.SaasInstance;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.remote.RemoteSaasApi;
import biz.i20.alridor.saas.remote.SaasApi;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.extensions.DateUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class InstanceItem extends EntityScreen {
   /**
    * Shared converter; its constructor is private, so this field is the way to reach it.
    */
   public static final InstanceConverter FACTORY = new InstanceConverter();
   /**
    * Remote SaaS API, used here only to look up the currently active instance.
    */
   private final SaasApi instanceStore;
   /**
    * This field and binding below are set in createView and stay null until it runs.
    */
   private ZalveroInstance instance;
   private ButtonTextBinding binding;

   /**
    * Turns the instance's start and end millis into local date-times, treating null, zero or
    * negative values as absent. It then shows each time view only when that time has a value; the
    * divider needs both times, and the whole wrapper needs at least one. Example: start 0 and end
    * 5000 give no start time, so the start view and divider are gone while the end view and
    * wrapper stay visible.
    */
   private final void bindInstance(ButtonTextBinding binding, ZalveroInstance instance) {
      org.threeten.bp.LocalDateTime endTime = null;
      Long start = instance.getTimeStart();
      org.threeten.bp.LocalDateTime startTime;
      if (start != null) {
         boolean startPositive = start > 0L;
         if (!startPositive) {
            start = null;
         }

         if (start != null) {
            startTime = DateUtilsKt.localDateTimeOfMillis(start);
         } else {
            startTime = null;
         }
      } else {
         startTime = null;
      }

      Long end = instance.getTimeEnd();
      if (end != null) {
         boolean endPositive = end > 0L;
         if (!endPositive) {
            end = null;
         }

         if (end != null) {
            endTime = DateUtilsKt.localDateTimeOfMillis(end);
         }
      }

      DualViewBinding dateWrapper = binding.dateWrapper;
      DateTimeBinding startView = dateWrapper.dateStart;
      DateTimeBinding endView = dateWrapper.dateEnd;
      View startRoot = startView.getRoot();
      app.ui.text.ViewExtensionsKt.visibleOrGone(startRoot, startTime != null);
      View endRoot = endView.getRoot();
      app.ui.text.ViewExtensionsKt.visibleOrGone(endRoot, endTime != null);
      View timeDivider = dateWrapper.timeDivider;
      app.ui.text.ViewExtensionsKt.visibleOrGone(timeDivider, startTime != null && endTime != null);
      ConstraintLayout wrapperLayout = dateWrapper.dateWrapper;
      boolean hasAnyTime;
      if (startTime == null && endTime == null) {
         hasAnyTime = false;
      } else {
         hasAnyTime = true;
      }

      app.ui.text.ViewExtensionsKt.visibleOrGone(wrapperLayout, hasAnyTime);
      // Labels are set whether or not their view is shown; only the date and time texts depend on
      // a value being present.
      startView.labelText.setText(R.string.component_instance_time_start);
      endView.labelText.setText(R.string.component_instance_time_end);
      if (startTime != null) {
         this.bindTime(startView, startTime);
      }

      if (endTime != null) {
         this.bindTime(endView, endTime);
      }

   }

   /**
    * Formats one time into separate date and time texts, each with a pattern read from the string
    * resources of the binding's context, so the patterns can differ per resource configuration.
    */
   private final void bindTime(DateTimeBinding timePartBinding, org.threeten.bp.LocalDateTime time) {
      Resources res = BindingExtensionsKt.getContext(timePartBinding).getResources();
      org.threeten.bp.format.DateTimeFormatter dateFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern(res.getString(R.string.zalvero_instance_date_format));
      org.threeten.bp.format.DateTimeFormatter timeFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern(res.getString(R.string.normal_time_format));
      TextView dateView = timePartBinding.date;
      dateView.setText(dateFormatter.format(time));
      TextView timeView = timePartBinding.time;
      timeView.setText(timeFormatter.format(time));
   }

   /**
    * The entity's version becomes the instance id, and the other fields come from the same PARAM_
    * keys that the converter writes.
    */
   private final ZalveroInstance toInstance(EntityWrapper entity) {
      // weight 0 and no event code, as the defaults give
      return new ZalveroInstance(
              entity.getVersion(),
              entity.getString("PARAM_SERVER_URL"),
              entity.getString("PARAM_SERVER_API_KEY"),
              entity.getString("PARAM_NAME"),
              entity.getString("PARAM_DESCRIPTION"),
              entity.getLong("PARAM_TIME_START"),
              entity.getLong("PARAM_TIME_END"),
              entity.getString("PARAM_PLACE"),
              entity.getString("PARAM_IMAGE"),
              entity.getString("PARAM_LOGO"),
              0,
              (String)null
      );
   }

   /**
    * If the shown instance has the same id as the current one, only the main screen is opened;
    * otherwise a session is started for it through the shared session manager. Relies on
    * createView having set instance.
    */
   public final void onAcceptClick() {
      ZalveroInstance current = this.instanceStore.getCurrentInstance();
      if (current != null && current.getId() == this.instance.getId()) {
         ActivityNavigator.INSTANCE.openMainScreen(this.getCurrentActivity());
      } else {
         SessionManager sessionManager = SessionManager.Companion.getOrCreate();
         sessionManager.startSession(this.instance);
      }

   }

   /**
    * The location label is hidden when the place is null or blank, e.g. "  ", and the image shows
    * the placeholder drawable while Glide loads.
    */
   @Override
   public void onViewCreated(View v) {
      super.onViewCreated(v);
      this.bindInstance(this.binding, this.instance);
      TextView titleView = this.binding.title;
      app.ui.text.ViewExtensionsKt.setTextOrGone(titleView, this.instance.getName());
      String place = this.instance.getPlace();
      TextView labelLocationView = this.binding.labelLocation;
      boolean placeMissing;
      if (place != null && !StringsKt.isBlank(place)) {
         placeMissing = false;
      } else {
         placeMissing = true;
      }

      app.ui.text.ViewExtensionsKt.visibleOrGone(labelLocationView, !placeMissing);
      TextView locationView = this.binding.location;
      app.ui.text.ViewExtensionsKt.setTextOrGone(locationView, place);
      TextView descriptionView = this.binding.description;
      app.ui.text.ViewExtensionsKt.setHtml(descriptionView, this.instance.getDescription());
      RequestBuilder<?> request = Glide.with(v.getContext())
              .load(this.instance.getImageUrl())
              .apply(new RequestOptions().placeholder(R.drawable.zalvero_saas_bg));
      request.into(this.binding.image);
      // The accept button takes the event button colour from the session theme when the theme
      // defines it, and the theme's default tint otherwise.
      ThemeManager theme = SaasInstance.companion.getOrThrow().getSession();
      MaterialButton acceptButton = this.binding.acceptBtn;
      ThemeManager.ColorType colorType = ThemeManager.ColorType.BUTTON_EVENT_COLOR;
      acceptButton.setBackgroundTintList(theme.hasColor(colorType) ? theme.getColorStateList(colorType) : theme.getDefaultTintList());
   }

   /**
    * Builds the instance before inflating, then sets this object as the binding's view model so
    * the layout's bindings can refer to this item.
    */
   @Override
   public View createView(Context ctx, ViewGroup parent) {
      this.instance = this.toInstance(this.getEntity());
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_instance, parent, false);
      this.binding = (ButtonTextBinding)inflated;
      this.binding.setViewModel(this);
      return this.binding.getRoot();
   }

   /**
    * The instance store is fetched once per item from the shared remote API.
    */
   public InstanceItem(PageViewModel<?, ?> obj, Component component) {
      super(obj, component);
      this.instanceStore = RemoteSaasApi.companion.getInstance();
   }

   public static final class InstanceConverter {
      private InstanceConverter() {
      }

      /**
       * Packs an instance into a fullscreen screen model with one content region that holds one
       * INSTANCE component. The id is stored as the entity version, and each time is written only
       * when it is non-null, so a missing time leaves its key unset.
       */
      public final ScreenModel toDatabaseItem(ZalveroInstance instance) {
         EntityWrapper entity = new EntityWrapper();
         entity.setVersion(instance.getId());
         entity.putValue("PARAM_SERVER_URL", instance.getServerUrl());
         entity.putValue("PARAM_SERVER_API_KEY", instance.getApiKey());
         entity.putValue("PARAM_NAME", instance.getName());
         entity.putValue("PARAM_DESCRIPTION", instance.getDescription());
         Number timeStart = instance.getTimeStart();
         if (timeStart != null) {
            entity.putValue("PARAM_TIME_START", timeStart.longValue());
         }

         Number timeEnd = instance.getTimeEnd();
         if (timeEnd != null) {
            entity.putValue("PARAM_TIME_END", timeEnd.longValue());
         }

         entity.putValue("PARAM_PLACE", instance.getPlace());
         entity.putValue("PARAM_IMAGE", instance.getImageUrl());
         entity.putValue("PARAM_LOGO", instance.getLogoUrl());
         ViewComponentObject componentObject = new ViewComponentObject(entity);
         componentObject.setType("INSTANCE");
         ScreenModel screen = new ScreenModel("content_fullscreen");
         RegionWrapper region = new RegionWrapper("content");
         region.addComponent(componentObject);
         screen.addRegion(region);
         return screen;
      }
   }
}
