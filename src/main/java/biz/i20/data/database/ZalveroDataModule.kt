/*
 * Realm library module that includes every model class in this library.
 */
package biz.i20.data.database

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class ZalveroDataModule {
}
