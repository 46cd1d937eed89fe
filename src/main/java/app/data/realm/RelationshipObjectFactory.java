/*
 * Turns each RelationshipModel into a new RelationshipWrapper. RelationshipStore passes the shared
 * instance to RealmStore together with RelationshipModel.class.
 */
package app.data.realm;

import biz.i20.data.database.model.RelationshipModel;
import biz.i20.data.database.wrapper.RelationshipWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class RelationshipObjectFactory extends TypedFunctionReference<RelationshipWrapper> implements Function1<RelationshipModel, RelationshipWrapper> {
    public static final RelationshipObjectFactory objectFactory = new RelationshipObjectFactory();

    RelationshipObjectFactory() {
        // Arity 1 matches the single argument of Function1.
        super(1, RelationshipWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/RelationshipModel;)V", 0);
    }

    @Override
    public final RelationshipWrapper invoke(RelationshipModel relationshipModel) {
        // No caching: each call allocates a new wrapper, even for the same model.
        return new RelationshipWrapper(relationshipModel);
    }
}
