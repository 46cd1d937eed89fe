/*
 * Variant of SealedItem that carries one Attachment, fixed at construction; it passes null as the
 * superclass marker.
 */
package biz.i20.alridor.imageslider.wrapper;

import biz.lorronia.database.attachment.Attachment;

public final class AssetItem extends SealedItem {
    private final Attachment asset;

    public AssetItem(Attachment asset) {
        super(null);
        this.asset = asset;
    }

    public final Attachment getAsset() {
        return asset;
    }
}
