/*
 * Holds one user's row state for the picker: the Profile, whether it is checked, and whether that
 * may be changed. Only checked can change after construction, and equality and hash cover all
 * three fields.
 */
package biz.i20.alridor.user.picker.item;

import biz.i20.data.database.profile.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class UserSelectionItemVm
{
  private boolean checked;
  private final boolean isMutable;
  private final Profile user;
  
  public UserSelectionItemVm(Profile user, boolean checked, boolean isMutable)
  {
    this.user = user;
    this.checked = checked;
    this.isMutable = isMutable;
  }
  
  public final Profile getUser()
  {
    return user;
  }
  
  public boolean equals(Object other)
  {
    if (this != other)
    {
      boolean isSameType = other instanceof UserSelectionItemVm;
      if (isSameType)
      {
        UserSelectionItemVm otherVm = (UserSelectionItemVm)other;
        if ((Intrinsics.areEqual(user, otherVm.user)) && (checked == otherVm.checked) && (isMutable == otherVm.isMutable)) {
          return true;
        }
        return false;
      }
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    // The hash follows the 31-multiplier pattern over user, checked and mutable, with a null user
    // counted as 0. For example, a user hash of 2, checked true and mutable false gives
    // ((2*31)+1)*31+0 = 1953. Because checked can change, toggling it changes both hash and
    // equality.
    Profile profile = user;
    int j;
    if (profile != null) {
      j = profile.hashCode();
    } else {
      j = 0;
    }
    j *= 31;
    int i1 = checked ? 1 : 0;
    i1 = (i1 + j) * 31;
    int k = isMutable ? 1 : 0;
    return i1 + k;
  }
  
  public final boolean isChecked()
  {
    return checked;
  }
  
  public final boolean isMutable()
  {
    return isMutable;
  }
  
  public final void setChecked(boolean checked)
  {
    // Only the field is set here; the row holder reports the change to the selection model
    // separately.
    this.checked = checked;
  }
  
  public String toString()
  {
    return "UserSelectionItemVm(user=" + user + ", checked=" + checked + ", isMutable=" + isMutable + ")";
  }
}
