/*
 * Scan result that carries the entity a scanned string resolved to, together with that string.
 * Both constructor arguments are null-checked only after the base constructor has already stored
 * the string.
 */
package biz.i20.alridor.presentation.engine.components.points.scanner.result;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class EntityScanResult extends ScanResult {
    private final EntityWrapper entity;

    public EntityScanResult(EntityWrapper entityWrapper, String scannedString) {
        super(scannedString, null);
        Intrinsics.checkNotNullParameter(entityWrapper, "entity");
        Intrinsics.checkNotNullParameter(scannedString, "scannedString");
        this.entity = entityWrapper;
    }

    public final EntityWrapper getEntity() {
        return this.entity;
    }
}
