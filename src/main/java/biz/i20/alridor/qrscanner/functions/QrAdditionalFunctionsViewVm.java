/*
 * Immutable value object carrying one flag, whether the audio button is shown, with equality, hash
 * and string form based on that flag alone.
 */
package biz.i20.alridor.qrscanner.functions;

public final class QrAdditionalFunctionsViewVm {
    private final boolean isAudioBtnVisible;

    public final boolean getAudioBtnVisible() {
        return this.isAudioBtnVisible;
    }

    public QrAdditionalFunctionsViewVm(boolean isAudioBtnVisible) {
        this.isAudioBtnVisible = isAudioBtnVisible;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when it is the same instance or another view model with the same flag.
        if (this != other) {
            if (other instanceof QrAdditionalFunctionsViewVm) {
                QrAdditionalFunctionsViewVm that = (QrAdditionalFunctionsViewVm)other;
                if (this.isAudioBtnVisible == that.isAudioBtnVisible) {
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
        boolean visible = this.isAudioBtnVisible;
        int hash;
        if (visible) {
            hash = 1;
        } else {
            // In this branch visible is false, so the hash is 0; overall true hashes to 1 and
            // false to 0.
            hash = visible ? 1 : 0;
        }

        return hash;
    }

    @Override
    public String toString() {
        return "QrAdditionalFunctionsViewVm(isAudioBtnVisible=" + this.isAudioBtnVisible + ")";
    }
}
