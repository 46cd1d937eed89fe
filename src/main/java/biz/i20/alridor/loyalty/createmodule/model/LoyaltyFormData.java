/*
 * Immutable value holder for one form row: a unique code, the shown value, a delete flag and an
 * error text. The constructor checks that all three strings are non-null. Equality and hashing
 * cover all four fields, so two instances with the same contents compare equal and hash alike.
 */
package biz.i20.alridor.loyalty.createmodule.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoyaltyFormData {
    @NotNull
    private final String uniqueCode;
    @NotNull
    private final String value;
    private final boolean toDelete;
    @NotNull
    private final String error;

    public LoyaltyFormData(@NotNull String uniqueCode, @NotNull String value, boolean toDelete, @NotNull String error) {
        Intrinsics.checkNotNullParameter(uniqueCode, "uniqueCode");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(error, "error");
        this.uniqueCode = uniqueCode;
        this.value = value;
        this.toDelete = toDelete;
        this.error = error;
    }

    @NotNull
    public final String getError() {
        return this.error;
    }

    public final boolean isToDelete() {
        return this.toDelete;
    }

    @NotNull
    public final String getUniqueCode() {
        return this.uniqueCode;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference short-circuits to true; otherwise the other object must be a
        // LoyaltyFormData with equal code, value, flag and error.
        if (this != other) {
            if (other instanceof LoyaltyFormData) {
                LoyaltyFormData data = (LoyaltyFormData) other;
                if (Intrinsics.areEqual(this.uniqueCode, data.uniqueCode) && Intrinsics.areEqual(this.value, data.value) && this.toDelete == data.toDelete && Intrinsics.areEqual(this.error, data.error)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.uniqueCode;
        // Standard 31-multiplier combination over code, value, flag and error, in that order; the
        // flag adds 1 when true and 0 when false. For example, with every string hash 0 and
        // toDelete true, the steps give 0, then 0, then (0 + 1) * 31 = 31, and the result is 31.
        int codeHash = (text != null ? text.hashCode() : 0) * 31;
        text = this.value;
        int valueHash = (codeHash + (text != null ? text.hashCode() : 0)) * 31;
        byte deleteFlag = this.toDelete ? (byte) 1 : 0;
        int result = (valueHash + deleteFlag) * 31;
        text = this.error;
        return result + (text != null ? text.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "CreateLoyaltySingleDataVm(uniqueCode=" + this.uniqueCode + ", value=" + this.value + ", toDelete=" + this.toDelete + ", error=" + this.error + ")";
    }
}
