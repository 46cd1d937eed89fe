/*
 * Turns a dynamic Realm record that describes a server into a ZalveroInstance and stores it
 * through SaasServerInfoStorage. If the record is flagged as last launched, the server also
 * becomes the current one, and the record is then deleted from Realm. It is a shared Kotlin
 * one-argument function returning Unit, registered as the Realm config action default.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;

import io.realm.DynamicRealmObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SaasServerInitializer extends Lambda<Unit> implements Function1<DynamicRealmObject, Unit> {

    public static final SaasServerInitializer INSTANCE;

    static {
        INSTANCE = new SaasServerInitializer();
    }

    SaasServerInitializer() {
        super(1);
    }

    public final void addServerFromEvent(DynamicRealmObject dynamicDbEvent) {
        // Field names must match the record's schema exactly; Realm throws for a field that does
        // not exist.
        int id = dynamicDbEvent.getInt("id");
        String name = dynamicDbEvent.getString("name");
        String apiUrl = dynamicDbEvent.getString("apiUrl");
        String apiKey = dynamicDbEvent.getString("apiKey");
        String description = dynamicDbEvent.getString("description");
        long dateStart = dynamicDbEvent.getLong("dateStart");
        long dateEnd = dynamicDbEvent.getLong("dateEnd");
        String place = dynamicDbEvent.getString("place");
        boolean isLastLaunched = dynamicDbEvent.getBoolean("isLastLaunched");

        Long start = dateStart;
        Long end = dateEnd;
        // Argument order differs from read order: apiUrl and apiKey come before name and
        // description.
        ZalveroInstance result =
                new ZalveroInstance(
                        id,
                        apiUrl,
                        apiKey,
                        name,
                        description,
                        start,
                        end,
                        place,
                        "",
                        "",
                        0,
                        null);

        SaasServerInfoStorage storage = SaasServerInfoStorage.INSTANCE;
        storage.selectServer(result);

        // Set only after selectServer, so the last-launched marker points to a server that is already
        // stored.
        if (isLastLaunched) {
            storage.setCurrentServer(result);
        }

        // Deleting last leaves the record in Realm when selectServer or setCurrentServer throws.
        // Realm only allows the delete inside an open write transaction.
        dynamicDbEvent.deleteFromRealm();
    }

    @Override
    public Unit invoke(DynamicRealmObject o) {
        addServerFromEvent(o);
        // Returns Unit to fit Function1 of DynamicRealmObject to Unit.
        return Unit.INSTANCE;
    }
}
