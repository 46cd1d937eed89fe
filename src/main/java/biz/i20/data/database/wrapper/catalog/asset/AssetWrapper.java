package biz.i20.data.database.wrapper.catalog.asset;

import biz.i20.data.database.wrapper.EntityWrapper;

/**
 * One entry of an entity's attachment list as EntityWrapper.getAttachmentModels hands it out.
 */
public final class AssetWrapper {
    private final EntityWrapper asset;

    public AssetWrapper(EntityWrapper asset) {
        this.asset = asset;
    }
}
