/*
 * Immutable value holder for what a catalog row displays: name, comment, preview URL and favorite
 * flag. Factory fills it from a VocabularyWrapper and reads the bookmark state at that moment.
 * equals and hashCode cover all four fields, so two snapshots differ as soon as any field,
 * including the favorite flag, changes.
 */
package biz.i20.alridor.catalog;

import biz.i20.alridor.session.UserTagManager;

import biz.i20.data.database.catalog.VocabularyWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class ListCatalogVm {
    public static final Factory FACTORY = new Factory();
    private final String name;
    private final String comment;
    private final String imagePreview;
    private final boolean favorite;

    public ListCatalogVm(String name, String comment, String imagePreview, boolean favorite) {
        this.name = name;
        this.comment = comment;
        this.imagePreview = imagePreview;
        this.favorite = favorite;
    }

    public final String getComment() {
        return this.comment;
    }

    public final boolean getFavorite() {
        return this.favorite;
    }

    public final String getImagePreview() {
        return this.imagePreview;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object o) {
        // Anything that is not a ListCatalogVm, including null, is unequal.
        if (!(this == o ? true : o instanceof ListCatalogVm)) {
            return false;
        }
        ListCatalogVm listCatalogVm = (ListCatalogVm) o;
        if (!(Intrinsics.areEqual(this.name, listCatalogVm.name) && Intrinsics.areEqual(this.comment, listCatalogVm.comment) && Intrinsics.areEqual(this.imagePreview, listCatalogVm.imagePreview) && this.favorite== listCatalogVm.favorite)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Nulls count as 0, and each step multiplies by 31; with every string null and favorite
        // true the result is ((0·31+0)·31+0)·31+1 = 1.
        int hashCode = (this.name != null ? this.name.hashCode() : 0) * 31;
        hashCode = (hashCode + (this.comment != null ? this.comment.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.imagePreview != null ? this.imagePreview.hashCode() : 0)) * 31;
        return hashCode + (this.favorite ? 1 : 0);
    }

    public String toString() {
        return "ListCatalogVm(name=" + this.name + ", comment=" + this.comment + ", imagePreview=" + this.imagePreview + ", favorite=" + this.favorite + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public final ListCatalogVm create(VocabularyWrapper catalog) {
            // The bookmark check runs once per create call, so the flag reflects bookmarks only as
            // they stood then.
            return new ListCatalogVm(catalog.getName(), catalog.getComment(), catalog.getImagePreviewUrl(), UserTagManager.Companion.getInstance().isBookmarked(catalog.getEntity()));
        }
    }
}
