/*
 * Holds the width, height, margin and error correction level used to render a QR code, as an
 * immutable value with field-wise equality. The second constructor takes a bit mask that swaps in
 * defaults for the margin and level, while width and height are always taken as given.
 */
package biz.i20.alridor.qrcode;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QrConfig {
    private final int width;
    private final int height;
    private final int margin;
    private final ErrorCorrectionLevel errorCorrectionLevel;

    public QrConfig(int width, int height, int margin, ErrorCorrectionLevel errorCorrectionLevel) {
        this.width = width;
        this.height = height;
        this.margin = margin;
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    // Bit 4 of the mask selects the default margin, bit 8 the default error correction level
    public QrConfig(int width, int height, int margin, ErrorCorrectionLevel errorCorrectionLevel, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Mask value 4 forces margin 0 and mask value 8 forces level H; for example, a mask of 12
        // with margin 5 and level L yields margin 0 and level H.
        this(width, height, (defaultsMask & 4) != 0 ? 0 : margin,
                (defaultsMask & 8) != 0 ? ErrorCorrectionLevel.H : errorCorrectionLevel);
    }

    public final ErrorCorrectionLevel getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public final int getHeight() {
        return height;
    }

    public final int getMargin() {
        return margin;
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Equal to itself, or to another QrConfig whose four fields all match; the level is compared
     * null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof QrConfig) {
                QrConfig other = (QrConfig) o;
                if (width == other.width && height == other.height && margin == other.margin
                        && Intrinsics.areEqual(errorCorrectionLevel, other.errorCorrectionLevel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31; for example, width 2, height 3, margin 1 and a
        // null level give ((2*31+3)*31+1)*31 = 62496.
        int result = ((width * 31 + height) * 31 + margin) * 31;
        ErrorCorrectionLevel level = this.errorCorrectionLevel;
        return result + (level != null ? level.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "QrConfig(width=" + width + ", height=" + height + ", margin=" + margin + ", errorCorrectionLevel="
                + errorCorrectionLevel + ")";
    }
}
