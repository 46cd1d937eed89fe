package biz.i20.alridor.user.rel.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.user.model.Role;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Role and the set of user ids for one relation group, passed between screens as a Parcelable.
 */
public final class UserRelGroup
  implements Parcelable
{
  public static final Parcelable.Creator<UserRelGroup> CREATOR = new UserRelGroupCreator();
  private final Role role;
  private Set<Integer> users;
  
  public UserRelGroup(Role paramRole, Set<Integer> paramSet)
  {
    role = paramRole;
    users = paramSet;
  }
  
  public final UserRelGroup copy(Role paramRole, Set<Integer> paramSet)
  {
    return new UserRelGroup(paramRole, paramSet);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean equals(Object paramObject)
  {
    if (this != paramObject)
    {
      boolean bool = paramObject instanceof UserRelGroup;
      if (bool)
      {
        UserRelGroup localUserRelGroup = (UserRelGroup)paramObject;
        if ((Intrinsics.areEqual(role, localUserRelGroup.role)) && (Intrinsics.areEqual(users, localUserRelGroup.users))) {
          return true;
        }
        return false;
      }
      return false;
    }
    return true;
  }
  
  public final Role getRole()
  {
    return role;
  }
  
  public final Set<Integer> getUsers()
  {
    return users;
  }
  
  public int hashCode()
  {
    Role localRole = role;
    int j = 0;
    int i;
    if (localRole != null) {
      i = localRole.hashCode();
    } else {
      i = 0;
    }
    i *= 31;
    Set localSet = users;
    if (localSet != null) {
      j = localSet.hashCode();
    }
    return i + j;
  }
  
  public final void setUsers(Set<Integer> paramSet)
  {
    users = paramSet;
  }
  
  public String toString()
  {
    return "UserRelGroup(role=" + role + ", users=" + users + ")";
  }
  
  /**
   * The user ids are written as a count followed by each id; createFromParcel reads them back in
   * that exact order, so the two must change together.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(role, paramInt);
    // the user ids follow their count
    paramParcel.writeInt(users.size());
    Iterator<Integer> localIterator = users.iterator();
    // The loop counts down from size instead of checking hasNext, so the number of ids written
    // always matches the count written above.
    for (paramInt = users.size(); paramInt > 0; paramInt--) {
      paramParcel.writeInt(localIterator.next());
    }
  }
  
  public static final class UserRelGroupCreator
    implements Parcelable.Creator<UserRelGroup>
  {
    public final UserRelGroup createFromParcel(Parcel paramParcel)
    {
      Role localRole = (Role)paramParcel.readParcelable(UserRelGroup.class.getClassLoader());
      int i = paramParcel.readInt();
      // A LinkedHashSet keeps the ids in parcel order; a count of 0 gives an empty set, not null.
      Object localObject = new LinkedHashSet(i);
      while (i != 0)
      {
        ((Collection)localObject).add(Integer.valueOf(paramParcel.readInt()));
        i--;
      }
      return new UserRelGroup(localRole, (Set)localObject);
    }
    
    public final UserRelGroup[] newArray(int paramInt)
    {
      return new UserRelGroup[paramInt];
    }
  }
}
