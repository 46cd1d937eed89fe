/*
 * Value holder pairing a language code with its display label; two instances are equal only when
 * both strings match.
 */
package biz.i20.alridor.settings.language;

import kotlin.jvm.internal.Intrinsics;

public final class Language {
    private final String machineName;
    private final String readableName;

    public Language(String machineName, String readableName) {
        // Both values are rejected when null, so later null branches in hashCode never trigger for
        // constructed objects.
        Intrinsics.checkNotNullParameter(machineName, "machineName");
        Intrinsics.checkNotNullParameter(readableName, "readableName");
        this.machineName = machineName;
        this.readableName = readableName;
    }

    public final String getMachineName() {
        return this.machineName;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Language) {
                Language language = (Language) o;
                // Both fields must match; the same code with a different label is not equal.
                if (!Intrinsics.areEqual(this.machineName, language.machineName) || !Intrinsics.areEqual(this.readableName, language.readableName)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String str = this.machineName;
        int i2 = 0;
        // Combines as 31 × hash(machineName) + hash(readableName); for example, "a" (97) and "b"
        // (98) give 97 × 31 + 98 = 3105.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.readableName;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    public String toString() {
        return "Language(machineName=" + this.machineName + ", readableName=" + this.readableName + ")";
    }
}
