/*
 * Holds a list of screen components built from entity wrappers and forwards lifecycle calls,
 * events and push notifications to each one in list order. buildEntities turns wrappers into items
 * through the supplied factory, and setComponents replaces the held list in place. The start,
 * resume, pause, saveState, destroy and onEvent methods each loop over that list.
 * hasActiveComponent and handlePush combine the per-component answers into one boolean. The
 * activity is read once from the flow component when the collection is constructed.
 */
package biz.i20.alridor.collection.component;

import android.os.Bundle;

import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class AbstractComponentCollection<Item extends EntityScreen, Holder>
{
  private final CollectionFlowComponent collectionComponent;
  private final Function1<? super List<? extends EntityWrapper>, ? extends List<? extends EntityScreen>> componentFactory;
  /**
   * Created once and never reassigned, so the list returned by getComponents is this same instance
   * and shows later setComponents calls.
   */
  private final List<Item> components;
  private final ScreenActivity screen;
  
  public AbstractComponentCollection(CollectionFlowComponent collectionComponent, Function1<? super List<? extends EntityWrapper>, ? extends List<? extends EntityScreen>> componentFactory)
  {
    this.collectionComponent = collectionComponent;
    this.componentFactory = componentFactory;
    this.components = ((List)new ArrayList());
    // Captured once here, so a later change of the flow component's current activity is not seen
    // by getScreen.
    this.screen = this.collectionComponent.getCurrentActivity();
  }
  
  protected final List<Item> buildEntities(List<? extends EntityWrapper> entities)
  {
    // The factory's result is cast to List<Item> without a check, so its elements are assumed to
    // be of the subclass's item type.
    return (List)this.componentFactory.invoke(entities);
  }
  
  protected final CollectionFlowComponent getCollectionComponent()
  {
    return this.collectionComponent;
  }
  
  public final List<Item> getComponents()
  {
    return this.components;
  }
  
  public final ScreenActivity getScreen()
  {
    return this.screen;
  }
  
  /**
   * True as soon as one component reports busy; the loop stops at the first busy one. An empty
   * list gives false.
   */
  public boolean hasActiveComponent()
  {
    List list = this.components;
    if ((!(list instanceof Collection)) || (!list.isEmpty()))
    {
      Iterator iterator = list.iterator();
      do
      {
        if (!iterator.hasNext()) {
          return false;
        }
      } while (!((Component)iterator.next()).isBusy());
      return true;
    }
    return false;
  }
  
  public boolean handlePush(BaseNotification pushController)
  {
    // flatten(listOf(components)) wraps the list and unwraps it again, so this is just an
    // iteration over the components.
    Iterable screens = (Iterable)CollectionsKt.flatten((List)CollectionsKt.listOf((Iterable)this.components));
    Collection results = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault(screens, 10));
    Iterator screenIterator = screens.iterator();
    // Every screen receives the notification, even after an earlier one has returned true; no call
    // is skipped.
    while (screenIterator.hasNext()) {
      results.add(((EntityScreen)screenIterator.next()).handlePush(pushController));
    }
    // Returns true if at least one screen handled the push. An empty list, or all false results,
    // gives false.
    if ((results.isEmpty() ^ true))
    {
      Iterator resultIterator = results.iterator();
      while (resultIterator.hasNext()) {
        if (((Boolean)resultIterator.next()).booleanValue()) {
          return true;
        }
      }
    }
    return false;
  }
  
  public final void setComponents(List<? extends Item> components)
  {
    // Clearing and refilling, rather than assigning, keeps the same list instance that
    // getComponents hands out.
    this.components.clear();
    this.components.addAll(components);
  }
  
  public void saveState(Bundle bundle)
  {
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext()) {
      ((EntityScreen)iterator.next()).onSaveInstanceState(bundle);
    }
  }
  
  public void destroy()
  {
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext()) {
      ((EntityScreen)iterator.next()).onDestroy();
    }
  }
  
  public void resume()
  {
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext()) {
      ((EntityScreen)iterator.next()).onResume();
    }
  }
  
  public void start()
  {
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext()) {
      ((EntityScreen)iterator.next()).onStart();
    }
  }

  public void pause()
  {
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext()) {
      ((EntityScreen)iterator.next()).onPause();
    }
  }
  
  public void onEvent(Event eventObject)
  {
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext()) {
      ((EntityScreen)iterator.next()).dispatchEvent(eventObject);
    }
  }
}
