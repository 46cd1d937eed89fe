/*
 * Splits a list of items into titled sections according to the relationship links of one owning
 * entity. Each item is placed under the type of every link that contains it, or under a default
 * participants type when none does, so one item can appear in several sections. The grouped map is
 * then turned into bold header models with counted titles, and each is wrapped as an EntityGroup
 * in the map's iteration order.
 */
package biz.i20.alridor.ui.core.components.contest;

import android.content.Context;
import android.graphics.Typeface;

import biz.alridor.ids.ZalveroStrings;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.GroupingStrategy;
import biz.i20.alridor.util.ListMultimap;
import biz.i20.alridor.util.SettingTextResolver;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RelationshipWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantSectionMapper implements GroupingStrategy {

  private final EntityWrapper entity;
  private final Context context;

  public ParticipantSectionMapper(EntityWrapper entity) {
    Intrinsics.checkNotNullParameter(entity, "entity");
    this.entity = entity;
    // The application context is fetched once here and used for the quantity strings in section
    // titles.
    this.context = ZalveroViewsKt.getAppContext();
  }

  private final TextModel createHeader(String title) {
    // Only the title and a bold typeface are set here, and every other argument is null or fixed.
    return new TextModel(title, null, null, null, null, null, null, null, null, null,
        Typeface.DEFAULT_BOLD, 1022, null);
  }

  private final TextModel sectionTitle(String relType, List<EntityWrapper> entities) {
    int size = entities.size();
    // The default type uses a plural participants string chosen by count, so 3 items pick the
    // plural form for 3. Other types get a user entity name resolved for the same count.
    String title = Intrinsics.areEqual(relType, "PARTICIPANTS_REL_TYPE")
        ? this.context.getResources()
        .getQuantityString(
            ZalveroStrings.participants,
            size
        )
        : SettingTextResolver.INSTANCE.resolveEntityName(relType, "user", size);
    Intrinsics.checkNotNullExpressionValue(title, "if (relType == PARTICIPA…yObject.USER, size)\n    }");
    return createHeader(title);
  }

  private final List<String> relTypesOf(EntityWrapper item) {
    Iterable links = this.entity.getLinks();
    ArrayList matchingLinks = new ArrayList<>();
    for (Object link : links) {
      if (((RelationshipWrapper) link).getEntities().contains(item)) {
        matchingLinks.add(link);
      }
    }
    List types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingLinks, 10));
    Iterator iterator = matchingLinks.iterator();
    while (iterator.hasNext()) {
      types.add(((RelationshipWrapper) iterator.next()).getType());
    }
    // An empty type list is swapped for the single default type, so no item is dropped from the
    // grouping.
    if (types.isEmpty()) {
      types = null;
    }
    // Items without any matching relationship fall into the default participants section
    return types == null ? CollectionsKt.listOf("PARTICIPANTS_REL_TYPE") : types;
  }

  private final Map<String, List<EntityWrapper>> groupByRelType(List<EntityWrapper> entities) {

    // Collects items per type, and an item linked by several types is added to each of them.
    ListMultimap acc = new ListMultimap();

    for (EntityWrapper e : entities) {
      for (String type : relTypesOf(e)) {
        acc.add(type, e);
      }
    }
    return acc;
  }

  @Override
  public List<EntityGroup> group(List<EntityWrapper> data) {
    Intrinsics.checkNotNullParameter(data, "data");
    Map<String, List<EntityWrapper>> grouped = groupByRelType(data);
    Map titledGroups = new LinkedHashMap<>(MapsKt.mapCapacity(grouped.size()));
    for (Map.Entry entry : grouped.entrySet()) {
      titledGroups.put(sectionTitle((String) entry.getKey(), (List) entry.getValue()), entry.getValue());
    }

    ArrayList<EntityGroup> groups = new ArrayList<>(titledGroups.size());
    for (Map.Entry entry : (Set<Map.Entry>) titledGroups.entrySet()) {
      groups.add(new EntityGroup((TextModel) entry.getKey(),
          (List) entry.getValue()));
    }

    return groups;
  }
}
