/*
 * Base type for one app instance, identified by the instance info it is built with. Each manager
 * accessor passes this instance to a shared getFor lookup, so all per-instance services are
 * reached through it, while getQueryFactory builds a new importer on each call. Equality follows
 * the info id.
 */
package biz.i20.alridor.saas;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.session.RealmScopedManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.alridor.saas.instance.ZalveroInstance;

import app.access.RealmEntityStore;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public abstract class AppInstance {

    private final ZalveroInstance instanceInfo;

    public AppInstance(ZalveroInstance zalveroInstanceInfo) {
        this.instanceInfo = zalveroInstanceInfo;
    }

    /**
     * Returns the api manager
     */
    public ZalveroApiManager getDataStore() {
        return ZalveroApiManager.Companion.getFor(this);
    }

    /**
     * Entity store from the scoped manager factory for this instance.
     */
    public final RealmEntityStore getClient() {
        return RealmScopedManager.FACTORY.getFor(this);
    }

    /**
     * Entity repository of this instance.
     */
    public final EntityRepository getHandler() {
        return EntityRepository.Companion.getFor(this);
    }

    /**
     * The Instance Information that was used to create this object
     */
    public final ZalveroInstance getInfo() {
        return instanceInfo;
    }

    /**
     * Importer that works with this instance
     */
    public final EntityImporter getQueryFactory() {
        return new EntityImporter(this);
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof AppInstance) {
            // Instances of different subclasses with the same info id count as equal.
            if (((AppInstance) that).instanceInfo.getId() == this.instanceInfo.getId()) {
                return true;
            }
        }
        return false;
    }

    public final ProtobrainSettings getStorage() {
        return ProtobrainSettings.Companion.getFor(this);
    }


    /**
     * Each call of the returned function opens a Realm on the default configuration, which the
     * caller must close; the function does not use this instance.
     */
    public final Function0<Realm> getDefaultRealm() {
        return () -> {
            Realm realm = Realm.getDefaultInstance();
            return realm;
        };
    }

    public final SettingsManager getConfigStore() {
        return SettingsManager.Companion.getFor(this);
    }

    @Override
    public int hashCode() {
        return this.instanceInfo.hashCode();
    }


    public final AppTagManager getPrefs() {
        return AppTagManager.Companion.getFor(this);
    }

    public final ThemeManager getSession() {
        return ThemeManager.Companion.getFor(this);
    }

    public final UserManager getSettings() {
        return UserManager.Companion.getFor(this);
    }


    @Override
    public String toString() {
        // Shows at most the first 20 characters of the name; e.g. a 25-character name loses its
        // last five.
        return StringsKt.take(this.instanceInfo.getName(), 20);
    }
}
