package biz.i20.data.database.d.q.account;

import biz.i20.data.database.object.EntityObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the nullable "image" id once for the lazy image property.
 */
final class ImageGetter extends Lambda<Integer> implements Function0<Integer> {
    final EntityObject entity;

    ImageGetter(EntityObject entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final Integer invoke() {
        return this.entity.getInteger("image");
    }
}
