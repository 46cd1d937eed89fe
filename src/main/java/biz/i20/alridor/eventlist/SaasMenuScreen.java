/*
 * A screen component that stacks two menus in one FrameLayout: the events menu from
 * ScreenMenuLoader and a SAAS_MENU_LIST component built by the factory registry. dispatchEvent
 * sets the menuMode observable on two event types, and a VisibilityObserver attached in createView
 * shows or hides the SaaS menu view from that value. The constructor adds both children and marks
 * the screen ready before it replays pending events. onViewCreated then refreshes both children's
 * views.
 */
package biz.i20.alridor.eventlist;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.component.factory.ScreenFactoryRegistry;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ScreenMenuLoader;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import androidx.core.view.ViewCompat;

public final class SaasMenuScreen extends ScreenComponent {
   /**
    * Evaluated on the first isMenuAvailable call, so the localhost check runs at most once per
    * screen.
    */
   private final kotlin.Lazy menuAvailable;
   private final ScreenComponent eventsMenu;
   /**
    * Starts false. The SaaS menu view is visible when this is true or the menu is available, so on
    * a non-localhost instance it starts hidden.
    */
   private final BooleanObservable menuMode;
   private final ViewComponentBase saasMenu;

   public SaasMenuScreen(ScreenModel obj, ScreenActivity screen) {
      super(obj, screen);
      this.menuMode = new BooleanObservable(false, 1, null);
      this.menuAvailable = kotlin.LazyKt.lazy(MenuAvailableSupplier.INSTANCE);
      this.saasMenu = new SaasMenuProvider().invoke();
      ScreenComponent loadedMenu = ScreenMenuLoader.instance.createScreenMenu(screen);
      ScreenComponent menu = loadedMenu;
      // A null from the loader is replaced by an empty ScreenComponent, so eventsMenu is never null.
      if(loadedMenu == null) {
         menu = new ScreenComponent(new ScreenModel((biz.i20.data.database.model.ActionArgsModel) null), screen);
      }

      this.eventsMenu = menu;
      this.addChild(this.saasMenu);
      this.addChild(this.eventsMenu);
      // Ready is set only after both children are added, and the replay below then hands any
      // queued events to dispatchPendingEvents.
      this.setReady(true);
      if(!this.getPendingEvents().isEmpty()) {
         this.dispatchPendingEvents(this.getPendingEvents());
      }

   }

   public final ScreenComponent getEventsMenu() {
      return this.eventsMenu;
   }

   public final boolean isMenuAvailable() {
      return ((Boolean)this.menuAvailable.getValue()).booleanValue();
   }

   @Override
   public void dispatchEvent(Event eventObject) {
      // The base class handles every event first. Only the two mode events then change menuMode;
      // any other type leaves it unchanged.
      super.dispatchEvent(eventObject);
      String eventType = eventObject.getEventType();
      // The switch narrows by hashCode and equals confirms the exact string, so a different type
      // with a colliding hash does nothing.
      switch(eventType.hashCode()) {
      case -374444731:
         if(eventType.equals("SET_SAAS_MENU_MENU_MODE")) {
            // False hides the SaaS menu view unless the menu is available.
            this.menuMode.setValue(false);
         }
         break;
      case 495252479:
         if(eventType.equals("SET_SAAS_EVENTS_MENU_MODE")) {
            // True shows the SaaS menu view.
            this.menuMode.setValue(true);
         }
      }

   }

   @Override
   public void onViewCreated(View v) {
      this.eventsMenu.updateView();
      this.saasMenu.updateView();
   }

   @Override
   public View createView(Context ctx, ViewGroup group) {
      FrameLayout layout = new FrameLayout(ctx);
      View eventsMenuView = this.eventsMenu.getOrCreateView(ctx, layout);
      // The transition is set before either view is added, so later visibility changes of the
      // children animate.
      layout.setLayoutTransition(new LayoutTransition());
      layout.addView(eventsMenuView);
      View saasMenuView = this.saasMenu.getOrCreateView(ctx, layout);
      // 8 is View.GONE, so the SaaS menu view starts hidden until the observer applies menuMode.
      saasMenuView.setVisibility(8);
      this.menuMode.setOnChangeListener(new VisibilityObserver(saasMenuView, this, eventsMenuView, ctx));
      // A change notification is raised right after the listener is attached, so the starting
      // visibility comes from the current menuMode and availability rather than staying GONE.
      this.menuMode.notifyChange();
      // Nested scrolling is turned off only when the SaaS menu holds a view with the list id, and
      // the cast expects that view to be a RecyclerView.
      View list = saasMenuView.findViewById(ViewIds.list);
      if(list != null) {
         ViewCompat.setNestedScrollingEnabled((RecyclerView)list, false);
      }

      // The SaaS menu view is added last, so it draws on top of the events menu in the
      // FrameLayout.
      layout.addView(saasMenuView);
      return layout;
   }

   final class SaasMenuProvider extends kotlin.jvm.internal.Lambda<ViewComponentBase> implements kotlin.jvm.functions.Function0<ViewComponentBase> {
      SaasMenuProvider() {
         super(0);
      }

      @Override
      public final ViewComponentBase invoke() {
         // A bare component object whose only set field is its type; SAAS_MENU_LIST decides which
         // component the registry builds, and this screen is passed along.
         ViewComponentObject component = new ViewComponentObject(null, 1, null);
         component.setType("SAAS_MENU_LIST");
         return ScreenFactoryRegistry.instance.create(component, SaasMenuScreen.this);
      }
   }
}
