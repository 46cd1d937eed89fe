/*
 * Sets up Realm at startup: initializes it with the given context, then installs a default
 * configuration using the app's data module and SchemaMigration for upgrades.
 */
package app.data.realm.migration;

import android.content.Context;

import biz.i20.data.database.ZalveroDataModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class RealmInitializer {

    public static final RealmInitializer INSTANCE = new RealmInitializer();

    private RealmInitializer() {
    }

    /**
     * Initializes Realm and sets the default configuration with the app's module and schema migration.
     */
    public void init(Context context) {
        Realm.init(context);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Must equal the highest version handled in SchemaMigration.migrate; raising it needs a
        // matching step there.
        builder.schemaVersion(32);
        builder.modules(new ZalveroDataModule());

        builder.migration(new SchemaMigration());

        Realm.setDefaultConfiguration(builder.build());
    }
}
