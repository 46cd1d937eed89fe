/*
 * Pairs a Role with a set of user ids and lets the pair travel in a Parcel. writeToParcel writes
 * the role, then the id count, then each id in iteration order. UserRelGroupCreator reads them
 * back in that order into a LinkedHashSet, so the order survives the round trip. setUsers can swap
 * the set, and equality and hash follow the current set.
 */
package biz.i20.alridor.user.rel.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.user.model.Role;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class UserRelGroup
  implements Parcelable
{
  public static final Parcelable.Creator<UserRelGroup> CREATOR = new UserRelGroupCreator();
  private final Role role;
  private Set<Integer> users;
  
  public UserRelGroup(Role role, Set<Integer> users)
  {
    this.role = role;
    this.users = users;
  }
  
  public final UserRelGroup copy(Role role, Set<Integer> users)
  {
    // The new group shares the passed set rather than copying it.
    return new UserRelGroup(role, users);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean equals(Object other)
  {
    if (this != other)
    {
      boolean isSameType = other instanceof UserRelGroup;
      if (isSameType)
      {
        UserRelGroup otherGroup = (UserRelGroup)other;
        if ((Intrinsics.areEqual(role, otherGroup.role)) && (Intrinsics.areEqual(users, otherGroup.users))) {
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
    Role currentRole = role;
    int j = 0;
    int i;
    if (currentRole != null) {
      i = currentRole.hashCode();
    } else {
      i = 0;
    }
    // Example: a role hash of 3 and a users hash of 14 give 3*31+14 = 107. A null role or set
    // counts as 0.
    i *= 31;
    Set currentUsers = users;
    if (currentUsers != null) {
      j = currentUsers.hashCode();
    }
    return i + j;
  }
  
  public final void setUsers(Set<Integer> users)
  {
    this.users = users;
  }
  
  public String toString()
  {
    return "UserRelGroup(role=" + role + ", users=" + users + ")";
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeParcelable(role, flags);
    // the user ids follow their count
    parcel.writeInt(users.size());
    Iterator<Integer> iterator = users.iterator();
    // Once the role is written, flags is reused as a countdown, so exactly size() ids follow. For
    // example, users {5, 9} produce role, 2, 5, 9.
    for (flags = users.size(); flags > 0; flags--) {
      parcel.writeInt(iterator.next());
    }
  }
  
  public static final class UserRelGroupCreator
    implements Parcelable.Creator<UserRelGroup>
  {
    public final UserRelGroup createFromParcel(Parcel parcel)
    {
      Role role = (Role)parcel.readParcelable(UserRelGroup.class.getClassLoader());
      int i = parcel.readInt();
      // The count read first sizes the set and bounds the loop, so reading stops after as many
      // ints as writeToParcel wrote.
      Set<Integer> users = new LinkedHashSet(i);
      while (i != 0)
      {
        users.add(Integer.valueOf(parcel.readInt()));
        i--;
      }
      return new UserRelGroup(role, users);
    }
    
    public final UserRelGroup[] newArray(int size)
    {
      return new UserRelGroup[size];
    }
  }
}
