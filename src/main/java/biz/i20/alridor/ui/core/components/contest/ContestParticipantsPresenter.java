/*
 * Presents a contest's participants as a sectioned list. The factory builds the list's view object
 * from the entity's user items, a sort model over their ids, and a trailing request entity that
 * fetches more users. The presenter then splits loaded items into sections through
 * ParticipantSectionMapper, using the entity whose links define those sections.
 */
package biz.i20.alridor.ui.core.components.contest;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.sort.ParticipantSortComparator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContestParticipantsPresenter extends ListComponent {

  public static final Factory FACTORY = new Factory(null);
  /**
   * This entity comes from the view object, and its relationship links decide which section each
   * loaded item lands in.
   */
  private final EntityWrapper participants;

  public ContestParticipantsPresenter(ViewComponentObject obj, Component parent) {
    super(obj, parent);
    Intrinsics.checkNotNullParameter(obj, "obj");
    this.participants = obj.getEntity();
  }

  @Override
  public List<EntityGroup> groupData(List<EntityWrapper> data) {
    Intrinsics.checkNotNullParameter(data, "data");
    return (new ParticipantSectionMapper(this.participants)).group(data);
  }

  public static final class Factory {

    private Factory() {
    }

    public final ViewComponentObject buildParticipantsList(EntityWrapper entity) {
      Intrinsics.checkNotNullParameter(entity, "entity");
      List users = entity.getItemsOfType("user");
      // Ids are gathered in the same order as the user items, and the list is presized from the
      // item count.
      ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));
      Iterator iterator = users.iterator();

      while (iterator.hasNext()) {
        ids.add(((EntityWrapper) iterator.next()).getEntityId());
      }

      ViewComponentObject participantsList = new ViewComponentObject(entity);
      participantsList.setName("PARTICIPANTS_LIST");
      participantsList.setLayout(ParticipantSortComparator.FACTORY.createSortModel(ids));
      // The components are the existing users followed by one request entity whose path carries
      // the owner's type and id. For example, an entity of type contest with id 42 yields
      // user/list?contest=42.
      participantsList.setComponents(CollectionsKt.toMutableList(CollectionsKt
          .plus(
              users,
              CollectionFlowComponent.Companion.createRequestEntity(
                  "user/list?" + entity.getEntityType() + "=" + entity.getEntityId()))));
      return participantsList;
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
