/*
 * Attaches action arguments to each action from the action parser by looking up its "componentId"
 * in the component parser's id map. A component that already is an ActionArgsModel is attached
 * unchanged. A bare ConfigModel is first wrapped in a new "screen" ActionArgsModel with a single
 * "content" region and saved to the realm. Actions whose id matches no component, or another kind
 * of component, keep their current arguments.
 */
package biz.i20.alridor.action.json;

import android.util.SparseArray;

import app.calendar.events.IdGenerator;
import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.model.ConfigModel;
import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.model.RealmGroupInterface;
import biz.i20.data.database.model.RegionModel;

import io.realm.Realm;

import java.util.Iterator;

public final class ActionComponentLinker {
   public static final ActionComponentLinker INSTANCE = new ActionComponentLinker();

   private ActionComponentLinker() {
   }

   public final void linkActionsToComponents(Realm realm, ActionParser actionParser,
                                             ComponentParser componentParser) {
      Iterable actions = actionParser.getActions();
      SparseArray<RealmGroupInterface> components = componentParser.getComponentsById();
      Iterator actionIterator = actions.iterator();

      while(actionIterator.hasNext()) {
         RealmEntry action = (RealmEntry)actionIterator.next();
         // SparseArray.get returns null for an unknown key, and null fails both instanceof checks
         // below, so such an action is skipped.
         RealmGroupInterface component = components.get(action.getIntField("componentId"));
         if (component instanceof ActionArgsModel) {
            action.setActionArgsValue((ActionArgsModel)component);
         } else if (component instanceof ConfigModel) {
            // A plain config component gets wrapped into a screen action with a content region
            ActionArgsModel actionArgsModel = new ActionArgsModel();
            IdGenerator idGenerator = IdGenerator.instance;
            // Ids are drawn per model class from the same realm that later stores the wrapper, so
            // the args model and the region each get an id from their own class.
            actionArgsModel.setId(idGenerator.nextId(realm, ActionArgsModel.class));
            actionArgsModel.setKey("screen");
            RegionModel region = new RegionModel();
            region.setId(idGenerator.nextId(realm, RegionModel.class));
            region.setName("content");
            region.addComponent((ConfigModel) component);
            actionArgsModel.addRegion(region);
            // The wrapper is stored before it is attached, so the action points at a model that
            // already exists in the realm.
            actionArgsModel.saveToRealm(realm);
            action.setActionArgsValue(actionArgsModel);
         }
      }

   }
}
