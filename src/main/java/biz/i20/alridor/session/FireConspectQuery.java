/*
 * Realm query used by ComponentFactory.loadFireConspect: it takes the first ActionArgsModel of
 * type "screen" whose regions, viewComponents, type path matches "fire_conspect" and wraps it in a
 * ScreenModel.
 */
package biz.i20.alridor.session;

import app.calendar.events.PathBuilder;
import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.wrapper.ScreenModel;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FireConspectQuery extends Lambda<ScreenModel> implements Function1<Realm, ScreenModel> {
    public static final FireConspectQuery INSTANCE = new FireConspectQuery();

    FireConspectQuery() {
        super(1);
    }

    @Override
    public final ScreenModel invoke(Realm realm) {
        RealmQuery query = realm.where(ActionArgsModel.class);
        query.equalTo("type", "screen");
        query.equalTo(PathBuilder.instance.join("regions", "viewComponents", "type"), "fire_conspect");
        ActionArgsModel model = (ActionArgsModel) query.findFirst();
        // With no match findFirst gives null, and the caller receives null instead of an empty
        // ScreenModel.
        return model != null ? new ScreenModel(model) : null;
    }
}
