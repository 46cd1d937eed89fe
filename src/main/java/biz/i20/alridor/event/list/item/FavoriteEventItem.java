/*
 * Click hook for event list cells. onBind hands FastAdapter the favorite checkbox of each
 * EventListItemHolder, and onClick switches the clicked entity between favorite and not favorite.
 * The switch goes through a ScheduleRegistrar built once in the constructor from whatever activity
 * the current screen component holds. It subscribes to the register or unregister Single with
 * handlers that drop the result and log errors. After starting that request it broadcasts an
 * entity update tagged FAVORITE and asks the presenter's adapter to rebind the row.
 */
package biz.i20.alridor.event.list.item;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.binding.TagCardBinding;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.cardholder.EventListItemHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.alarm.condition.AnyCondition;
import biz.i20.alridor.alarm.condition.ScheduleRegistrar;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import io.reactivex.Single;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

// Toggles the favorite state of an event when its favorite checkbox is clicked.
public final class FavoriteEventItem extends ClickEventHook<ContentItem> {
   /**
    * Supplies the adapter that onClick notifies so the clicked row is redrawn.
    */
   private final ComponentListPresenter flow;
   private final ScheduleRegistrar scheduleController;

   public FavoriteEventItem(ComponentListPresenter flow) {
      this.flow = flow;
      AnyCondition.Companion factory = AnyCondition.Companion;
      // The activity is captured once, at construction; if no screen component is current, the
      // registrar is created with a null activity.
      ScreenComponent screenComponent = ActivityNavigator.INSTANCE.getCurrentScreenComponent();
      ScreenActivity activity;
      if (screenComponent != null) {
         activity = screenComponent.getCurrentActivity();
      } else {
         activity = null;
      }

      this.scheduleController = factory.createForCurrentInstance(activity);
   }

   @Override
   public View onBind(RecyclerView.ViewHolder viewHolder) {
      EventListItemHolder holder;
      // Holders of any other type, or holders without an event binding, yield null, so no checkbox
      // is hooked for them.
      if (viewHolder instanceof EventListItemHolder) {
         holder = (EventListItemHolder) viewHolder;
      } else {
         holder = null;
      }

      CheckBox checkbox = null;
      if (holder != null) {
         TagCardBinding binding = holder.getEventBinding();
         if (binding != null) {
            checkbox = binding.favoriteButton;
         }
      }

      return checkbox;
   }

   @Override
   public void onClick(View v, int position, FastAdapter<ContentItem> fastAdapter, ContentItem item) {
      // The item's model must be a BaseListItem; any other model type fails this cast.
      EntityWrapper entity = ((BaseListItem) item.getModel()).getEntity();
      // The current favorite state picks the direction: a favorite is unregistered, and anything
      // else is registered and its liked status shown.
      if (FavoritesKt.isFavorite(entity)) {
         ScheduleRegistrar scheduleController = this.scheduleController;
         Single result = scheduleController.unregisterEventAsync(entity);
         UnregisterResultConsumer onResult = UnregisterResultConsumer.INSTANCE;
         UnregisterErrorLogger errorLogger = UnregisterErrorLogger.INSTANCE;
         Object onError = errorLogger;
         // The Kotlin logging function is wrapped in ConsumerAdapter so that subscribe receives an
         // Rx Consumer for errors.
         if (errorLogger != null) {
            onError = new ConsumerAdapter(errorLogger);
         }

         result.subscribe(onResult, (Consumer) onError);
      } else {
         ScheduleRegistrar scheduleController = this.scheduleController;
         Single result = scheduleController.registerEventAsync(entity);
         RegisterResultConsumer onResult = RegisterResultConsumer.INSTANCE;
         RegisterErrorLogger errorLogger = RegisterErrorLogger.INSTANCE;
         Object onError = errorLogger;
         if (errorLogger != null) {
            onError = new ConsumerAdapter(errorLogger);
         }

         result.subscribe(onResult, (Consumer) onError);
         AlertManager.INSTANCE.showLikedStatus(entity);
      }

      // This broadcast and the row refresh run right after subscribing, without waiting for the
      // Single to emit.
      ActivityNavigator.INSTANCE.dispatchEvent(EventFactory.entityUpdated(entity.getModelId(), CollectionsKt.listOf("FAVORITE")));
      this.flow.getAdapter().notifyAdapterItemChanged(position, null);
   }
}
