/*
 * Base for detached wrappers around Realm models. It keeps an optional model reference, the
 * model's primary key as modelId and the model's version, while subclasses supply the model class
 * and a RealmStore. toModel, delete and save all work through that store, and toModel and delete
 * locate the stored object by modelId. Subclasses extend toModel and copyFrom by calling the base
 * versions first.
 */
package biz.i20.data.database.wrapper;

import io.realm.Realm;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.realm.RealmStore;
import biz.i20.data.database.model.RealmModelInterface;

public abstract class BaseViewModel<MODEL extends RealmModelInterface, OBJ extends BaseViewModel<MODEL, OBJ>> {
    @Nullable
    private transient MODEL model;

    private int modelId;

    private int version;

    public BaseViewModel() {
        this(null);
    }

    public BaseViewModel(@Nullable MODEL model) {
        this.model = model;
        // A null model gives 0 for both the id and the version.
        this.modelId = model != null ? model.getIdValue() : 0;
        MODEL current = this.model;
        this.version = current != null ? current.getVersion() : 0;
    }

    /**
     * Deletes the stored object only if one exists with this modelId. modelId and version are
     * kept; only the model reference is dropped.
     */
    public final void delete() {
        MODEL it = this.getAdapter().findByGeneratedId(this.modelId);
        if (it != null) {
            it.delete();
        }

        this.model = null;
    }

    @NotNull
    public abstract Class<MODEL> getModelClass();

    public final int getModelId() {
        return this.modelId;
    }

    /**
     * getId and getVersion both return the version, while getGeneratedId and getModelId both
     * return modelId.
     */
    public final int getId() {
        return this.version;
    }

    public final void setId(int id) {
        this.version = id;
    }

    public final int getGeneratedId() {
        return this.modelId;
    }

    public final int getVersion() {
        return this.version;
    }

    @Nullable
    public final MODEL getModel() {
        return this.model;
    }

    @NotNull
    public abstract RealmStore<MODEL, OBJ> getAdapter();

    public final void setModelId(int value) {
        this.modelId = value;
    }

    public final void setVersion(int value) {
        this.version = value;
    }

    @NotNull
    public MODEL toModel(@NotNull Realm realm) {
        MODEL mod = this.getAdapter().findByGeneratedId(this.modelId);
        if (mod == null) {
            Integer id = this.modelId;
            // a non-positive id is passed on as null
            mod = RealmModelInterface.Companion.create(this.getModelClass(), realm, id > 0 ? id : null);
        }

        // The version is written onto the model whether it was found or newly created.
        mod.setVersion(this.version);
        return mod;
    }

    public final void save() {
        ((RealmStore) this.getAdapter()).save(this);
    }

    public void copyFrom(@NotNull OBJ o) {
        BaseViewModel<MODEL, OBJ> other = o;
        this.model = other.model;
        this.modelId = other.modelId;
        this.version = other.version;
    }
}
