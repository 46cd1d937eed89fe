/*
 * Immutable value holder that pairs a list of entity wrappers with the list items built from them,
 * plus header and footer components. equals and hashCode compare all four lists, so two instances
 * with equal contents count as equal. Headers are stored and compared but have no getter.
 */
package biz.i20.alridor.collection.component.data;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DataAndComponents
{
  private final List<EntityWrapper> entities;
  private final List<BaseListItem> components;
  private final List<Component> headers;
  private final List<Component> footers;
  
  public DataAndComponents(List<EntityWrapper> entities, List<? extends BaseListItem> components, List<? extends Component> headers, List<? extends Component> footers)
  {
    this.entities = entities;
    // The wildcard lists are stored under the narrower declared types by cast only; no copy is
    // made.
    this.components = (List<BaseListItem>)components;
    this.headers = (List<Component>)headers;
    this.footers = (List<Component>)footers;
  }
  
  // Default-argument constructor: bits 4 and 8 of the mask select empty headers and footers.
  public DataAndComponents(List entities, List components, List headers, List footers, int defaultsMask, DefaultConstructorMarker marker)
  {
    this(entities, components, (defaultsMask & 4) != 0 ? CollectionsKt.emptyList() : headers, (defaultsMask & 8) != 0 ? CollectionsKt.emptyList() : footers);
  }
  
  public final List<BaseListItem> getComponents()
  {
    return this.components;
  }
  
  public final List<EntityWrapper> getEntities()
  {
    return this.entities;
  }
  
  public final List<Component> getFooters()
  {
    return this.footers;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    // Same reference is equal at once. Otherwise the other object must be a DataAndComponents
    // whose four lists all match under the null-safe Intrinsics.areEqual.
    if (this != other) {
      if ((other instanceof DataAndComponents))
      {
        DataAndComponents that = (DataAndComponents)other;
        if ((Intrinsics.areEqual(this.entities, that.entities)) && (Intrinsics.areEqual(this.components, that.components)) && (Intrinsics.areEqual(this.headers, that.headers)) && (Intrinsics.areEqual(this.footers, that.footers))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public final int hashCode()
  {
    List<EntityWrapper> entities = this.entities;
    // Combines the field hashes with factor 31 in field order, using 0 for null. With hashes 1, 2,
    // 3, 4: 1*31 = 31, (31+2)*31 = 1023, (1023+3)*31 = 31806, and 31806+4 = 31810. Overflow wraps
    // silently.
    int hash = (entities != null ? entities.hashCode() : 0) * 31;
    List<BaseListItem> components = this.components;
    hash = (hash + (components != null ? components.hashCode() : 0)) * 31;
    List<Component> headers = this.headers;
    hash = (hash + (headers != null ? headers.hashCode() : 0)) * 31;
    List<Component> footers = this.footers;
    return hash + (footers != null ? footers.hashCode() : 0);
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("DataAndComponents(entities=");
    builder.append(this.entities);
    builder.append(", components=");
    builder.append(this.components);
    builder.append(", headers=");
    builder.append(this.headers);
    builder.append(", footers=");
    builder.append(this.footers);
    builder.append(")");
    return builder.toString();
  }
}
