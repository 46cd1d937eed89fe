/*
 * Answers, as a one-argument function run against a Realm, whether any stored DCParamModel row
 * with key "dateStart" has an fDate on or before the captured date.
 */
package biz.i20.alridor.currentevents.ui;

import biz.i20.data.database.model.DCParamModel;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HasStartDateQuery extends Lambda implements Function1 {
    final java.util.Date $date;

    HasStartDateQuery(java.util.Date date) {
        super(1);
        this.$date = date;
    }

    public final boolean matches(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmQuery whereRealm = realm.where(DCParamModel.class);
        whereRealm.equalTo("key", "dateStart");
        whereRealm.lessThanOrEqualTo("fDate", $date);
        // True when at least one start row is at or before the date, so a start at 08:00 matches a
        // date of 10:00 but not one of 07:00.
        return whereRealm.count() > 0;
    }

    @Override
    public Object invoke(Object realm) {
        return Boolean.valueOf(matches((Realm) realm));
    }
}
