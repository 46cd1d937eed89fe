/*
 * Holds one queued asset's process, a corner radius in pixels, and the close and reload callbacks
 * that the view holder's buttons invoke with this model. There are two kinds of comparison. equals
 * and hashCode cover all four fields, including callback identity. isSameAsset compares only the
 * asset's status, URI and image id, and AssetModel uses it for list item equality.
 */
package biz.i20.alridor.asset.vm;

import biz.i20.alridor.assetqueue.AssetProcess;
import biz.i20.data.database.content.media.ImageContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AssetVm {
    private final AssetProcess assetProcess;
    private final int roundedCornerPx;
    private final Function1<AssetVm, Unit> onCloseClick;
    private final Function1<AssetVm, Unit> onReloadClick;

    public final AssetProcess getAssetProcess() {
        return assetProcess;
    }

    public final Function1<AssetVm, Unit> getOnCloseClick() {
        return onCloseClick;
    }

    public final Function1<AssetVm, Unit> getOnReloadClick() {
        return onReloadClick;
    }

    public final int getRoundedCornerPx() {
        return roundedCornerPx;
    }

    public AssetVm(AssetProcess assetProcess, int roundedCornerPx, Function1<? super AssetVm, Unit> onCloseClick, Function1<? super AssetVm, Unit> onReloadClick) {
        Intrinsics.checkNotNullParameter(assetProcess, "assetProcess");
        Intrinsics.checkNotNullParameter(onCloseClick, "onCloseClick");
        Intrinsics.checkNotNullParameter(onReloadClick, "onReloadClick");
        this.assetProcess = assetProcess;
        this.roundedCornerPx = roundedCornerPx;
        // The casts narrow the wildcard callback types for storage; a function accepting any
        // supertype of AssetVm can take an AssetVm, so invoking it with this model is sound.
        this.onCloseClick = (Function1<AssetVm, Unit>) onCloseClick;
        this.onReloadClick = (Function1<AssetVm, Unit>) onReloadClick;
    }

    /**
     * Defaults the radius to 0, which makes the view holder load the image without rounded
     * corners.
     */
    public AssetVm(AssetProcess assetProcess, Function1<? super AssetVm, Unit> onCloseClick, Function1<? super AssetVm, Unit> onReloadClick) {
        this(assetProcess, 0, onCloseClick, onReloadClick);
    }

    public final boolean isSameAsset(AssetVm other) {
        Intrinsics.checkNotNullParameter(other, "other");
        AssetProcess otherProcess = other.assetProcess;
        // Status, URI and image id must all match. areEqual treats two nulls as equal, so two
        // LOADING processes with the same URI and no image on either side count as the same asset.
        if (otherProcess.getStatus() != assetProcess.getStatus()) return false;
        if (!Intrinsics.areEqual(otherProcess.getUri(), assetProcess.getUri())) return false;
        ImageContent otherImage = otherProcess.getAssetImage();
        Integer otherId = otherImage != null ? otherImage.getId() : null;
        ImageContent assetImage = assetProcess.getAssetImage();
        if (!Intrinsics.areEqual(otherId, assetImage != null ? assetImage.getId() : null)) return false;
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AssetVm)) return false;
        AssetVm that = (AssetVm) other;
        return Intrinsics.areEqual(assetProcess, that.assetProcess)
                && roundedCornerPx == that.roundedCornerPx
                && Intrinsics.areEqual(onCloseClick, that.onCloseClick)
                && Intrinsics.areEqual(onReloadClick, that.onReloadClick);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, using the usual multiplier 31, so
        // equal models hash alike.
        int result = assetProcess.hashCode();
        result = 31 * result + roundedCornerPx;
        result = 31 * result + onCloseClick.hashCode();
        result = 31 * result + onReloadClick.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AssetVm(assetProcess=" + assetProcess + ", roundedCornerPx=" + roundedCornerPx + ", onCloseClick=" + onCloseClick + ", onReloadClick=" + onReloadClick + ")";
    }
}
