/*
 * Immutable pair of an optional title and an optional list of slide items, which
 * ImagesSliderViewHolder.bind reads. Equality and hashing go by value, so two instances with equal
 * titles and equal item lists compare equal.
 */
package biz.i20.alridor.assetimage.component;

import java.util.List;

import biz.i20.alridor.place.assetslide.AssetSlideAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ImagesSliderVm {
    private final List<AssetSlideAdapter> items;
    private final CharSequence title;

    public ImagesSliderVm(CharSequence charSequence, List<AssetSlideAdapter> list) {
        this.title = charSequence;
        this.items = list;
    }

    public final List<AssetSlideAdapter> getItems() {
        return this.items;
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImagesSliderVm(title=");
        sb.append(this.title);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImagesSliderVm) {
                ImagesSliderVm other = (ImagesSliderVm) o;
                // Intrinsics.areEqual treats two nulls as equal, so two instances whose fields are
                // both null are equal.
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.items, other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CharSequence charSequence = this.title;
        int itemsHash = 0;
        // A null field hashes as 0, and the result is 31 * titleHash + itemsHash; for example, a
        // null title and null items give 0.
        int hashCode = (charSequence != null ? charSequence.hashCode() : 0) * 31;
        List<AssetSlideAdapter> list = this.items;
        if (list != null) {
            itemsHash = list.hashCode();
        }
        return hashCode + itemsHash;
    }
}
