/*
 * Wraps a RelationshipModel in a new RelationshipWrapper. Its single shared, stateless instance is
 * the object factory of RelationshipStore's companion query factory.
 */
package app.data.realm;

import biz.i20.data.database.model.RelationshipModel;
import biz.i20.data.database.wrapper.RelationshipWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class RelationshipCompanionObjectFactory extends TypedFunctionReference<RelationshipWrapper> implements Function1<RelationshipModel, RelationshipWrapper> {
    public static final RelationshipCompanionObjectFactory companionObjectFactory = new RelationshipCompanionObjectFactory();

    RelationshipCompanionObjectFactory() {
        // Arity 1 matches Function1's one argument.
        super(1, RelationshipWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/RelationshipModel;)V", 0);
    }

    @Override
    public final RelationshipWrapper invoke(RelationshipModel relationshipModel) {
        // Each call builds a fresh wrapper, so repeated calls on one model never return the same
        // object.
        return new RelationshipWrapper(relationshipModel);
    }
}
