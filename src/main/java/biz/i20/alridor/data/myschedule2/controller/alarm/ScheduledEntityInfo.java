/*
 * Holds an entity's id, type and name as an immutable, serializable value whose equality and
 * hashing cover all three fields. The second constructor copies the values out of an
 * EntityWrapper.
 */
package biz.i20.alridor.data.myschedule2.controller.alarm;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledEntityInfo
  implements Serializable
{
  private final int id;
  private final String name;
  private final String type;
  
  /**
   * The parameter order is id, type, name, which differs from the field declaration order, so
   * callers must not swap the two strings.
   */
  public ScheduledEntityInfo(int id, String type, String name)
  {
    this.id = id;
    this.type = type;
    this.name = name;
  }
  
  public ScheduledEntityInfo(EntityWrapper entity)
  {
    // The name comes from the wrapper's "name" string field, while id and type come from its own
    // getters.
    this(entity.getId(), entity.getType(), entity.getString("name"));
  }
  
  public final int getId()
  {
    return id;
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final String getType()
  {
    return type;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other) {
      if ((other instanceof ScheduledEntityInfo))
      {
        ScheduledEntityInfo info = (ScheduledEntityInfo)other;
        // Uses null-tolerant comparison, so two instances with null type or name still compare
        // equal.
        if ((id == info.id) && (Intrinsics.areEqual(type, info.type)) && (Intrinsics.areEqual(name, info.name))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    int idHash = id;
    String str = type;
    int nameHash = 0;
    int typeHash;
    if (str != null) {
      typeHash = str.hashCode();
    } else {
      typeHash = 0;
    }
    str = name;
    if (str != null) {
      nameHash = str.hashCode();
    }
    // Combines the fields with multiplier 31 in id, type, name order, and a null string counts as
    // 0. For example, id 2 with both strings null gives (2*31+0)*31+0 = 1922.
    return (idHash * 31 + typeHash) * 31 + nameHash;
  }
  
  @Override
  public String toString()
  {
    return "ScheduledEntityInfo(id=" + id + ", type=" + type + ", name=" + name + ")";
  }
}
