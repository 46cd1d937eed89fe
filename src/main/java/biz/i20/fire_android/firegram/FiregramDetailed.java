/*
 * Immutable value holding the data drawn by the firegram views: fire column values, scenes and
 * labels. Equality and hashing compare all three lists by content, so two values built from equal
 * lists count as equal even when they are different instances. Updates go through copy or
 * copy$default, which build a new value rather than changing this one.
 */
package biz.i20.fire_android.firegram;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import biz.i20.fire_android.widget.firegram.model.FiregramLabel;
import biz.i20.fire_android.widget.firegram.model.FiregramScene;

import kotlin.jvm.internal.Intrinsics;

public final class FiregramDetailed {
    @NotNull
    private final List<Float> fireColumns;
    @NotNull
    private final List<FiregramScene> scenes;
    @NotNull
    private final List<FiregramLabel> labels;

    public FiregramDetailed(@NotNull List<Float> fireColumns, @NotNull List<FiregramScene> scenes, @NotNull List<FiregramLabel> labels) {
        this.fireColumns = fireColumns;
        this.scenes = scenes;
        this.labels = labels;
    }

    /**
     * Each set bit in mask keeps the current field instead of the argument: bit 1 fireColumns, bit
     * 2 scenes, bit 4 labels. For example, mask 3 as used by FiregramPresenter.addLabel keeps the
     * columns and scenes and takes only the new labels. The last parameter is never read.
     */
    public static FiregramDetailed copy$default(FiregramDetailed detailed, List fireColumns, List scenes, List labels, int mask, Object unused) {
        if ((mask & 1) != 0) {
            fireColumns = detailed.fireColumns;
        }
        if ((mask & 2) != 0) {
            scenes = detailed.scenes;
        }
        if ((mask & 4) != 0) {
            labels = detailed.labels;
        }

        return detailed.copy(fireColumns, scenes, labels);
    }

    @NotNull
    public final FiregramDetailed copy(@NotNull List<Float> fireColumns, @NotNull List<FiregramScene> scenes, @NotNull List<FiregramLabel> labels) {
        return new FiregramDetailed(fireColumns, scenes, labels);
    }

    @NotNull
    public final List<Float> getFireColumns() {
        return this.fireColumns;
    }

    @NotNull
    public final List<FiregramLabel> getLabels() {
        return this.labels;
    }

    @NotNull
    public final List<FiregramScene> getScenes() {
        return this.scenes;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a
        // FiregramDetailed with equal lists in all three positions.
        if (this != obj) {
            if(obj instanceof FiregramDetailed) {
                FiregramDetailed detailed = (FiregramDetailed) obj;
                if(
                    Intrinsics.areEqual(this.fireColumns, detailed.fireColumns)
                        && Intrinsics.areEqual(this.scenes, detailed.scenes)
                        && Intrinsics.areEqual(this.labels, detailed.labels)
                ) return true;
            }
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three list hashes as (columns * 31 + scenes) * 31 + labels, over the same
        // fields equals compares, with 0 for a null list.
        return (
            (
                (
                    (this.fireColumns != null ? (this.fireColumns).hashCode() : 0) * 31
                        + (this.scenes != null
                        ? (this.scenes).hashCode()
                        : 0)
                ) * 31
            )
                + (this.labels != null
                ? (this.labels).hashCode()
                : 0)
        );
    }

    @NotNull
    @Override
    public String toString() {
        return "ActFiregramDetailed(fireColumns=" + this.fireColumns + ", scenes=" + this.scenes + ", labels=" + this.labels + ")";
    }
}
