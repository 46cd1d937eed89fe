/*
 * Holds the display and navigation values of one scanned QR card as an immutable value object. The
 * companion's create copies the content id, type, QR parameter and name from a Content.
 * QrScannerComponent uses the title and QR string when binding, and the type and id to choose a
 * tap target.
 */
package biz.i20.alridor.ui.main.components.list.items.qrscan;

import biz.i20.data.database.catalog.Content;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QrScannerListVm {

    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Paired with contentType as the key for the store lookup made when the card is tapped.
     */
    private final int contentId;

    /**
     * A blank value makes a tap open qrString as a website instead of looking up content.
     */
    @NotNull
    private final String contentType;

    @NotNull
    private final String qrString;

    @NotNull
    private final String title;

    public final int getContentId() {
        return this.contentId;
    }

    @NotNull
    public final String getContentType() {
        return this.contentType;
    }

    @NotNull
    public final String getQrString() {
        return this.qrString;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QrScannerListVm)) {
            return false;
        }
        QrScannerListVm other = (QrScannerListVm) obj;
        // contentId is compared by value and the three strings with null-safe equality.
        return contentId == other.contentId
                && Intrinsics.areEqual(contentType, other.contentType)
                && Intrinsics.areEqual(qrString, other.qrString)
                && Intrinsics.areEqual(title, other.title);
    }

    @Override
    public int hashCode() {
        // Starts from contentId and folds in the three strings with multiplier 31. Example: id 2
        // with string hashes 1, 0 and 3 gives ((2*31+1)*31+0)*31+3 = 60546.
        int result = contentId;
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (qrString != null ? qrString.hashCode() : 0);
        return 31 * result + (this.title != null ? this.title.hashCode() : 0);
    }

    public QrScannerListVm(int contentId, @NotNull String contentType, @NotNull String qrString, @NotNull String title) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.qrString = qrString;
        this.title = title;
    }

    @NotNull
    public String toString() {
        return "QrScannerListVm(contentId=" + this.contentId + ", contentType=" + this.contentType + ", qrString=" + this.qrString + ", title=" + this.title + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final QrScannerListVm create(@NotNull Content qr) {
            // getQrParam supplies the text encoded into the QR image, and getName supplies the
            // card's title.
            return new QrScannerListVm(qr.getContentId(), qr.getContentType(), qr.getQrParam(), qr.getName());
        }
    }
}
