/*
 * Value key for a custom marker, made of an image id and an optional color string. equals and
 * hashCode cover both fields, so equal keys name the same stored marker.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerKey {
    private final int imageId;

    private final String color;

    public MarkerKey(int imageId, String color) {
        this.imageId = imageId;
        this.color = color;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getImageId() {
        return this.imageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MarkerKey) {
                MarkerKey other = (MarkerKey) o;
                // color may be null, and areEqual treats two nulls as equal.
                if (this.imageId == other.imageId && Intrinsics.areEqual(this.color, other.color)) {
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
        int result = this.imageId;
        String color = this.color;
        // Example: imageId 5 with a null color gives 5 * 31 + 0 = 155.
        return result * 31 + (color != null ? color.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Marker(imageId=" + this.imageId + ", color=" + this.color + ")";
    }
}
