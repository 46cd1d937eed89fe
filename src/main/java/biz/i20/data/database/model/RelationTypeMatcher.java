/*
 * Predicate that captures a label (type) and a relType and matches a RelationshipModel only when
 * both equal it, comparing through Intrinsics.areEqual so null equals only null.
 * Profile.removeRelationsOfType builds one for each call to CollectionsKt.removeAll.
 */
package biz.i20.data.database.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RelationTypeMatcher extends Lambda implements Function1 {
    final /* synthetic */ String $relType;
    final /* synthetic */ String $type;

    RelationTypeMatcher(String type, String relType) {
        super(1);
        this.$type = type;
        this.$relType = relType;
    }

    public final boolean matches(RelationshipModel relationshipModel) {
        return Intrinsics.areEqual(relationshipModel.getLabel(), this.$type) && Intrinsics.areEqual(relationshipModel.getRelType(), this.$relType);
    }

    @Override
    public Object invoke(Object obj) {
        return matches((RelationshipModel) obj);
    }
}
