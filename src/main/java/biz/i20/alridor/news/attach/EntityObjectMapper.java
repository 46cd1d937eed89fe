package biz.i20.alridor.news.attach;

import biz.i20.data.database.model.EntityModel;
import biz.i20.data.database.object.EntityObject;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * A single shared, stateless instance. It wraps each EntityModel in a new EntityObject as the
 * second step of the fetch chain.
 */
final class EntityObjectMapper extends k_2 implements l_2<EntityModel, EntityObject> {
    public static final EntityObjectMapper INSTANCE = new EntityObjectMapper();

    EntityObjectMapper() {
        super(1, EntityObject.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    @Override
    public final EntityObject l(EntityModel it) {
        return new EntityObject(it);
    }
}
