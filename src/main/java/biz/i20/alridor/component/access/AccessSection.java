/*
 * Value holder for one tab title; equality, hash and string form depend on the title alone, so two
 * sections with the same text are equal.
 */
package biz.i20.alridor.component.access;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccessSection {

    @NotNull
    private final String title;

    public AccessSection(@NotNull String title) {
        super();
        this.title = title;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // The same reference is equal at once; otherwise only another AccessSection with an equal
        // title matches, and null fails the instanceof test.
        if (this != object) {
            if (object instanceof AccessSection) {
                AccessSection other = (AccessSection)object;
                if (Intrinsics.areEqual(this.title, other.title)) {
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
        String title = this.title;
        // A null title hashes to 0.
        return title != null ? title.hashCode() : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "AccessSection(title=" + this.title + ")";
    }
}
