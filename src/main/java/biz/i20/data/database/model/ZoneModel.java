/*
 * Persisted Realm record for a named zone holding an ordered list of regions. setId writes the
 * primary key, while the id field serves as the version and starts at -1. Deletion and the save
 * hooks pass this object to RealmModelInterface.DefaultImpls.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ZoneModel extends RealmObject implements RealmModelInterface {

    @PrimaryKey private int generatedId;

    private int id = -1;

    /**
     * Null until updateName is called.
     */
    private String name;

    private RealmList<RegionModel> regions = new RealmList<>();


    public void setId(int newId) {
        this.generatedId = newId;
    }

    public final void updateName(String newName) {
        this.name = newName;
    }

    /**
     * Appends after any existing regions rather than replacing them, and keeps duplicates.
     */
    public final void addRegions(@NotNull List<? extends RegionModel> newRegions) {
        this.regions.addAll(newRegions);
    }

    public final String getName() {
        return this.name;
    }

    public final RealmList<RegionModel> getRegions() {
        return this.regions;
    }

    @Override
    public int getIdValue() {
        return this.generatedId;
    }

    @Override
    public int getVersion() {
        return this.id;
    }

    @Override
    public void setVersion(int value) {
        this.id = value;
    }

    @Override
    public void delete() {
        RealmModelInterface.DefaultImpls.delete(this);
    }

    @Override
    public void beforeSave(Realm realm) {
        RealmModelInterface.DefaultImpls.beforeSave(this, realm);
    }

    @Override
    public void afterSave(Realm realm) {
        RealmModelInterface.DefaultImpls.afterSave(this, realm);
    }
}
