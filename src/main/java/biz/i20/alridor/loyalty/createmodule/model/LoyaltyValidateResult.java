package biz.i20.alridor.loyalty.createmodule.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents loyalty validation result.
 * [uniqueCodeToError] maps a uniqueCode to its errorType (String - Int).
 * [errorType] some int value that depends on which error occurred.
 * The result is valid when no unique code has an error.
 * */
public final class LoyaltyValidateResult {
    /**
     * The map is never copied, so changes made to it by the caller show through here and in
     * isValid.
     */
    private final Map<String, Integer> uniqueCodeToError;

    public LoyaltyValidateResult(Map<String, Integer> uniqueCodeToError) {
        this.uniqueCodeToError = uniqueCodeToError;
    }

    public final Map<String, Integer> getUniqueCodeToError() {
        return uniqueCodeToError;
    }

    /**
     * An empty map means valid. A null map throws here, even though hashCode tolerates null.
     */
    public final boolean isValid() {
        return uniqueCodeToError.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoyaltyValidateResult) {
                LoyaltyValidateResult other = (LoyaltyValidateResult) o;
                // Equality rests only on map contents, so two results with the same code-to-error
                // pairs are equal.
                if (Intrinsics.areEqual(uniqueCodeToError, other.uniqueCodeToError)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map<String, Integer> map = this.uniqueCodeToError;
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LoyaltyValidateResult(uniqueCodeToError=" + uniqueCodeToError + ")";
    }
}
