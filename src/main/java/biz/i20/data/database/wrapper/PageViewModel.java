/*
 * Base wrapper for group models that adds a nested action and entity to the type and params of
 * ParamsViewModel. The constructor wraps the model's action and entity, or uses an entity given
 * explicitly. toModel writes both back after the base class has found or created the model. equals
 * and hashCode decide identity from the type, version, model id and params.
 */
package biz.i20.data.database.wrapper;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmGroupInterface;

public abstract class PageViewModel<T extends RealmGroupInterface, R extends PageViewModel<T, R>> extends ParamsViewModel<T, R> {
    @Nullable
    private ActionViewModel action;

    /**
     * Never null: an empty EntityWrapper is used when the model has none.
     */
    @NotNull
    private EntityWrapper entity;

    public PageViewModel() {
        this(null);
    }

    public PageViewModel(@Nullable T model) {
        this(model, null);
    }

    protected PageViewModel(@Nullable T model, @Nullable EntityWrapper entity) {
        super(model);
        RealmEntry actionModel;
        if (model != null && (actionModel = model.getActionValue()) != null) {
            this.action = new ActionViewModel(actionModel);
        } else {
            this.action = null;
        }

        Profile profile;
        if (model != null && (profile = model.getEntity()) != null) {
            this.entity = new EntityWrapper(profile);
        } else {
            this.entity = new EntityWrapper();
        }

        // an explicitly given entity replaces the model's one and supplies type and version
        if (entity != null) {
            this.entity = entity;
            this.setType(entity.getType());
            this.setVersion(entity.getVersion());
        }
    }

    @Nullable
    public final ActionViewModel getAction() {
        return this.action;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Both objects must share a type. If both versions are 0 and both model ids are non-zero,
        // the ids decide on their own; a zero id on either side instead compares params, which
        // must match in count and each be equal to the other's param with the same key. Otherwise
        // the versions must match, so versions 0 and 4 never compare equal. With both versions 0,
        // ids 5 and 5 are equal, ids 5 and 6 are not, and ids 5 and 0 go to the params check.
        if (o instanceof PageViewModel) {
            PageViewModel<?, ?> other = (PageViewModel<?, ?>) o;
            if (Objects.equals(this.getType(), other.getType())) {
                int version = this.getVersion();
                int otherVersion = other.getVersion();
                if (version == 0 && otherVersion == 0) {
                    int id = this.getModelId();
                    int otherId = other.getModelId();
                    if (id != 0 && otherId != 0) {
                        if (id == otherId) {
                            return true;
                        }
                    } else {
                        List<ParamWrapper> params = this.getParams();
                        List<ParamWrapper> otherParams = other.getParams();
                        if (params.size() == otherParams.size()) {
                            for (ParamWrapper p : params) {
                                if (!Objects.equals(p, other.findParam(p.getKey()))) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                } else if (version == otherVersion) {
                    return true;
                }
            }
        }

        return false;
    }

    @NotNull
    public final EntityWrapper getEntity() {
        return this.entity;
    }

    public final void setEntity(@NotNull EntityWrapper value) {
        this.entity = value;
    }

    @NotNull
    @Override
    public T toModel(@NotNull Realm realm) {
        // The base call must come first because it finds or creates the model that the action and
        // entity are attached to; a null action clears the stored one.
        T m = super.toModel(realm);
        ActionViewModel action = this.action;
        m.setActionValue(action != null ? action.toModel(realm) : null);
        m.setEntityValue(this.entity.toModel(realm));
        return m;
    }

    @Override
    public int hashCode() {
        // Uses only type and version, which every pair of equal objects shares.
        return Integer.valueOf(this.getVersion()).hashCode() + this.getType().hashCode();
    }

    @Override
    public void copyFrom(@NotNull R o) {
        super.copyFrom(o);
        PageViewModel<T, R> other = o;
        // The action and entity are shared with the source, not copied.
        this.action = other.action;
        this.entity = other.entity;
    }
}
