/*
 * Mutable record for one loyalty entry: a server id, a unique code, the value it was loaded with,
 * the value being edited, and a delete flag. Id 0 with a "temp" code marks an unsaved row, and
 * comparing initial with current value tells whether a saved row was changed. Equality and hashing
 * use all five fields. copy builds a new instance, and copy$default fills each field whose mask
 * bit is set from the source.
 */
package biz.i20.alridor.loyalty.createmodule.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoyaltyItem {
  private final int id;
  @NotNull
  private final String uniqueCode;
  @NotNull
  private final String initialValue;
  @NotNull
  private String currentValue;
  private boolean toDelete;

  public LoyaltyItem(int id, @NotNull String uniqueCode, @NotNull String initialValue, @NotNull String currentValue, boolean toDelete) {
    Intrinsics.checkNotNullParameter(uniqueCode, "uniqueCode");
    Intrinsics.checkNotNullParameter(initialValue, "initialValue");
    Intrinsics.checkNotNullParameter(currentValue, "currentValue");
    this.id = id;
    this.uniqueCode = uniqueCode;
    this.initialValue = initialValue;
    this.currentValue = currentValue;
    this.toDelete = toDelete;
  }

  public final int getId() {
    return this.id;
  }

  @NotNull
  public final String getUniqueCode() {
    return this.uniqueCode;
  }

  @NotNull
  public final String getInitialValue() {
    return this.initialValue;
  }

  @NotNull
  public final String getCurrentValue() {
    return this.currentValue;
  }

  public final void setCurrentValue(@NotNull String currentValue) {
    Intrinsics.checkNotNullParameter(currentValue, "<set-?>");
    this.currentValue = currentValue;
  }

  public final boolean isToDelete() {
    return this.toDelete;
  }

  public final void setToDelete(boolean toDelete) {
    this.toDelete = toDelete;
  }

  public final boolean isTemporary() {
    // True only for an unsaved item: id 0 and a code containing "temp".
    return this.id == 0 && StringsKt.contains(this.uniqueCode, "temp", false);
  }

  @NotNull
  public final LoyaltyItem copy(int id, @NotNull String uniqueCode, @NotNull String initialValue, @NotNull String currentValue, boolean toDelete) {
    Intrinsics.checkNotNullParameter(uniqueCode, "uniqueCode");
    Intrinsics.checkNotNullParameter(initialValue, "initialValue");
    Intrinsics.checkNotNullParameter(currentValue, "currentValue");
    return new LoyaltyItem(id, uniqueCode, initialValue, currentValue, toDelete);
  }

  /**
   * Bit 1 takes id from the source instead of the argument, bit 2 the code, bit 4 the initial
   * value, bit 8 the current value and bit 16 the delete flag. Mask 31 copies every field. With
   * currentValue "x", mask 8 still keeps the source's current value, while mask 23 keeps
   * everything else and uses "x".
   */
  public static LoyaltyItem copy$default(LoyaltyItem source, int id, String uniqueCode, String initialValue, String currentValue, boolean toDelete, int mask, Object marker) {
    if ((mask & 1) != 0) {
      id = source.id;
    }

    if ((mask & 2) != 0) {
      uniqueCode = source.uniqueCode;
    }

    if ((mask & 4) != 0) {
      initialValue = source.initialValue;
    }

    if ((mask & 8) != 0) {
      currentValue = source.currentValue;
    }

    if ((mask & 16) != 0) {
      toDelete = source.toDelete;
    }

    return source.copy(id, uniqueCode, initialValue, currentValue, toDelete);
  }

  @NotNull
  @Override
  public String toString() {
    return "CreateLoyaltySingleData(id=" + this.id + ", uniqueCode=" + this.uniqueCode + ", initialValue=" + this.initialValue + ", currentValue=" + this.currentValue + ", toDelete=" + this.toDelete + ")";
  }

  @Override
  public int hashCode() {
    // Because currentValue and toDelete are part of the hash, it changes after setCurrentValue or
    // setToDelete. An item held in a hash-based set or map must not be edited while it is there.
    int result = this.id;
    String value = this.uniqueCode;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.initialValue;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.currentValue;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    return result * 31 + (this.toDelete ? 1 : 0);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof LoyaltyItem) {
        LoyaltyItem item = (LoyaltyItem) other;
        if (this.id == item.id && Intrinsics.areEqual(this.uniqueCode, item.uniqueCode) && Intrinsics.areEqual(this.initialValue, item.initialValue) && Intrinsics.areEqual(this.currentValue, item.currentValue) && this.toDelete == item.toDelete) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
