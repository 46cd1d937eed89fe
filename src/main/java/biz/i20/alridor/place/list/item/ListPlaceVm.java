/*
 * Holds the three display values of one place row (program id, title, address) as an immutable
 * value with field-wise equality. The shared factory builds it from a Place: create reads the
 * place number as the program id and takes the title from titleFor, whose result depends on a
 * global permission flag checked on every call.
 */
package biz.i20.alridor.place.list.item;

import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.permission.PermissionChecker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListPlaceVm {
  /**
   * Nullable, unlike title and address, which the constructor rejects when null.
   */
  private final Integer programId;
  private final String title;
  private final String address;

  public ListPlaceVm(Integer programId, String title, String address) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(address, "address");
    this.programId = programId;
    this.title = title;
    this.address = address;
  }

  public final String getAddress() {
    return address;
  }

  public final Integer getProgramId() {
    return programId;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ListPlaceVm) {
        ListPlaceVm otherVm = (ListPlaceVm)other;
        // Two instances are equal only when all three fields match; two null program ids count as
        // equal.
        if (Intrinsics.areEqual(programId, otherVm.programId) && Intrinsics.areEqual(title, otherVm.title) && Intrinsics.areEqual(address, otherVm.address)) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Integer programIdValue = programId;
    // The hash is (h(programId) * 31 + h(title)) * 31 + h(address), with a null program id hashing
    // to 0, so instances equal under equals get the same hash.
    int result = (programIdValue != null ? programIdValue.hashCode() : 0) * 31;
    String titleValue = title;
    return (result + (titleValue != null ? titleValue.hashCode() : 0)) * 31 + (address != null ? address.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ListPlaceVm(programId=" + programId + ", title=" + title + ", address=" + address + ")";
  }

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    // Either the place joined with its parents' titles or only its own title, depending on the feature flag.
    public final String titleFor(Place place) {
      Intrinsics.checkNotNullParameter(place, "place");
      return PermissionChecker.INSTANCE.canUseGlobalFunction("showParentPlaceOnPlaceList")
              ? place.joinNonBlank(TitleProperty.titleGetter)
              : place.getName();
    }

    public final ListPlaceVm create(Place place) {
      Intrinsics.checkNotNullParameter(place, "place");
      // The title is resolved once, here, so a later change of the flag does not affect instances
      // already built.
      return new ListPlaceVm(place.getNumber(), titleFor(place), place.getAddress());
    }
  }

  /**
   * Single shared factory; the constructor it reaches ignores the marker argument.
   */
  public static final Factory factory = new Factory((DefaultConstructorMarker)null);
}
