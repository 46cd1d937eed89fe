/*
 * Immutable view model for one video set, holding an id, image URI and title, with value equality
 * over all three fields and a matching hash code and text form.
 */
package biz.i20.alridor.videoset.list.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSetListVm {
    private final int id;
    private final Uri imageUri;
    private final String title;

    public VideoSetListVm(int id, Uri imageUri, String title) {
        this.id = id;
        this.imageUri = imageUri;
        this.title = title;
    }

    public final int getId() {
        return this.id;
    }

    public final Uri getImageUri() {
        return this.imageUri;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VideoSetListVm) {
                VideoSetListVm that = (VideoSetListVm) other;
                // Intrinsics.areEqual treats two nulls as equal, so two entries with the same id
                // and both URI and title null are equal.
                if (this.id == that.id && Intrinsics.areEqual(this.imageUri, that.imageUri)
                        && Intrinsics.areEqual(this.title, that.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (id*31 + uriHash)*31 + titleHash, using 0 for nulls; for example,
        // id 2 with both fields null gives 2*31*31 = 1922.
        int hash = this.id * 31;
        Uri uri = this.imageUri;
        hash = (hash + (uri != null ? uri.hashCode() : 0)) * 31;
        String text = this.title;
        return hash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VideoSetListVm(id=" + this.id + ", imageUri=" + this.imageUri + ", title=" + this.title + ")";
    }
}
