package biz.i20.data.database.wrapper;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RelationshipModel;

import io.realm.Realm;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Removes from model the first link that reaches entity, saving each side. It then removes both
 * entities from that link object and saves it again.
 */
final class UnrelateEditor extends Lambda<Unit> implements Function2<Realm, Profile, Unit> {
    final Profile entity;

    UnrelateEditor(Profile entity) {
        super(2);
        this.entity = entity;
    }

    public final void edit(Realm realm, Profile model) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(model, "model");
        RelationshipModel link;

        Iterator<RelationshipModel> iterator = model.getRelationshipsList().iterator();
        do {
            if (!iterator.hasNext()) {
                // When no link matches, null is passed to both removeRelationship calls; only the
                // link-updating steps are guarded against null.
                link = null;
                break;
            }
            link = iterator.next();
        } while (!link.getProfileList().contains(this.entity));

        RelationshipModel relationshipModel = link;
        model.removeRelationship(relationshipModel);
        model.saveToRealm(realm);
        this.entity.removeRelationship(relationshipModel);
        this.entity.saveToRealm(realm);
        if (relationshipModel != null)
            relationshipModel.getProfileList().remove(model);
        if (relationshipModel != null)
            relationshipModel.getProfileList().remove(this.entity);
        if (relationshipModel != null) {
            relationshipModel.saveToRealm(realm);
        }
    }

    @Override
    public Unit invoke(Realm realm, Profile model) {
        edit(realm, model);
        return Unit.INSTANCE;
    }
}
