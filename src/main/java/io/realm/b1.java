package io.realm;

import biz.i20.data.database.model.DCParamModel;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.model.RealmRecord;
import biz.i20.data.database.model.RegionModel;
import biz.i20.data.database.model.ZoneModel;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * ActionArgsModel (the release build shrank its name to b1); ActionArgsModel implements them.
 */
public interface b1 {
    int b();
    int a();
    Profile i();
    String e();
    RealmEntry h();
    RealmList<RealmRecord> f();
    RealmList<DCParamModel> g();
    RealmList<RegionModel> j();
    ZoneModel w();
}
