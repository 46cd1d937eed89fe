/*
 * Keeps an editable in-memory list of a profile's loyalty entries. The constructor reads the
 * profile's relationships of type "loyalty" into items. Later calls add unsaved rows, flag or drop
 * rows for deletion, and change row values. Items are looked up by unique code, and the same live
 * list goes to a grouper for validation and to a syncer that pushes changes for the profile's id.
 */
package biz.i20.alridor.loyalty.createmodule.model;

import biz.i20.data.database.profile.AdvancedRelationship;
import biz.i20.data.database.profile.Profile;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoyaltyCollection {
  @NotNull
  private final List<LoyaltyItem> items;
  private final Profile user;
  /**
   * Counter for temporary codes; it starts at 1 and only grows, so codes in one collection never
   * repeat, even after a temporary row is removed.
   */
  private int nextTempId;

  public LoyaltyCollection(@NotNull Profile user) {
    Intrinsics.checkNotNullParameter(user, "user");
    this.user = user;
    this.nextTempId = 1;
    this.items = new ArrayList<LoyaltyItem>(this.loadItems(this.user));
  }

  @NotNull
  public final List<LoyaltyItem> getItems() {
    return this.items;
  }

  public final void addNew() {
    LoyaltyItem item = this.createTempItem();
    this.items.add(item);
  }

  private final LoyaltyItem createTempItem() {
    // Post-increment uses the current number and then bumps it: the first call yields "temp_1" and
    // the next "temp_2". Id 0 plus a code containing "temp" makes the item count as temporary.
    String tempCode = "temp_" + this.nextTempId++;
    return new LoyaltyItem(0, tempCode, "", "", false);
  }

  private final List<LoyaltyItem> loadItems(Profile profile) {
    Iterable<?> relationships = profile.getAdvancedRelationships();
    List<AdvancedRelationship> loyaltyRelationships = new ArrayList<>();

    for (Object element : relationships) {
      if (Intrinsics.areEqual(((AdvancedRelationship) element).getType(), "loyalty")) {
        loyaltyRelationships.add((AdvancedRelationship) element);
      }
    }

    List<LoyaltyItem> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loyaltyRelationships, 10));

    for (AdvancedRelationship it : loyaltyRelationships) {
      // Initial and current value both start as the relationship name, so a loaded item counts as
      // unchanged until it is edited.
      result.add(new LoyaltyItem(it.getId(), it.getName(), it.getName(), it.getName(), false));
    }

    return result;
  }

  public final void toggleDelete(@NotNull String uniqueCode) {
    Intrinsics.checkNotNullParameter(uniqueCode, "uniqueCode");
    LoyaltyItem loyalty = this.findByCode(uniqueCode);
    if (loyalty.isToDelete()) {
      this.restore(loyalty);
    } else {
      this.discardItem(loyalty);
    }
  }

  public final void updateValue(@NotNull String uniqueCode, @NotNull String newValue) {
    Intrinsics.checkNotNullParameter(uniqueCode, "uniqueCode");
    Intrinsics.checkNotNullParameter(newValue, "newValue");
    LoyaltyItem item = this.findByCode(uniqueCode);
    item.setCurrentValue(newValue);
  }

  @NotNull
  public final Single<List<Integer>> syncAll() {
    // A fresh syncer is built per call and reads the live list, so every add, edit or flag made
    // before this call is included.
    LoyaltySyncer syncer = new LoyaltySyncer(this.user.getId());
    return syncer.sync(this.items);
  }

  private final void discardItem(LoyaltyItem item) {
    // An unsaved row is dropped outright, since nothing exists on the server to delete. A saved
    // row stays in the list, flagged, so toggling again restores it.
    if (item.isTemporary()) {
      this.items.remove(item);
    } else {
      item.setToDelete(true);
    }
  }

  public final void restore(@NotNull LoyaltyItem loyalty) {
    Intrinsics.checkNotNullParameter(loyalty, "loyalty");
    loyalty.setToDelete(false);
  }

  /**
   * Linear scan returning the first item with a matching code. With no match it throws
   * NoSuchElementException, so toggleDelete and updateValue fail for unknown codes.
   */
  private final LoyaltyItem findByCode(String code) {
    for (LoyaltyItem item : this.items) {
      if (Intrinsics.areEqual(item.getUniqueCode(), code)) {
        return item;
      }
    }

    throw new NoSuchElementException("Collection contains no element matching the predicate.");
  }

  @NotNull
  public final LoyaltyValidateResult validate() {
    LoyaltyGrouper grouper = new LoyaltyGrouper(this.items);
    return grouper.buildMatchResult();
  }
}
