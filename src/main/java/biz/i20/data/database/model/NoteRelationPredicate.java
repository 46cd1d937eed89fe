/*
 * Singleton predicate that matches a RelationshipModel whose label equals "note";
 * Profile.removeNoteRelationships passes INSTANCE to CollectionsKt.removeAll to drop those entries
 * from its relationships list.
 */
package biz.i20.data.database.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoteRelationPredicate extends Lambda implements Function1 {
    public static final NoteRelationPredicate INSTANCE = new NoteRelationPredicate();

    NoteRelationPredicate() {
        super(1);
    }

    public final boolean matches(RelationshipModel relationshipModel) {
        return Intrinsics.areEqual(relationshipModel.getLabel(), "note");
    }

    @Override
    public Object invoke(Object obj) {
        return matches((RelationshipModel) obj);
    }
}
