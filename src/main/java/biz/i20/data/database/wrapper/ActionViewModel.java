/*
 * Wraps a RealmEntry as an action whose type and params come from ParamsViewModel. Its optional
 * arguments are held as a ScreenModel built from the entry's ActionArgsModel and are written back
 * by toModel. Helper checks classify the type as a navigation action or a once-only action.
 */
package biz.i20.data.database.wrapper;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.realm.RealmStore;
import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.model.RealmEntry;

public final class ActionViewModel extends ParamsViewModel<RealmEntry, ActionViewModel> {

    /**
     * False when the PARAM_PUSH_ACTION param is absent.
     */
    public final boolean hasPushAction() {
        return this.getBoolean("PARAM_PUSH_ACTION", false);
    }

    private static final List<String> ONCE_ACTIONS = Arrays.asList("next_once", "modal_once");

    private final Class<RealmEntry> modelClass = RealmEntry.class;

    @Nullable
    private ScreenModel args;

    public ActionViewModel() {
        this(null);
    }

    public ActionViewModel(@Nullable RealmEntry o) {
        super(o);
        ActionArgsModel argsModel;
        if (o != null && (argsModel = o.getActionArgsValue()) != null) {
            this.args = new ScreenModel(argsModel);
        } else {
            this.args = null;
        }
    }

    @NotNull
    @Override
    public Class<RealmEntry> getModelClass() {
        return this.modelClass;
    }

    @Nullable
    public final ScreenModel getArgs() {
        return this.args;
    }

    public final void setArgs(@Nullable ScreenModel value) {
        this.args = value;
    }

    @NotNull
    @Override
    public RealmStore<RealmEntry, ActionViewModel> getAdapter() {
        return new RealmStore<>(ActionViewModelFactory.INSTANCE, getModelClass());
    }

    @NotNull
    @Override
    public RealmEntry toModel(@NotNull Realm realm) {
        // A null args clears the stored arguments rather than leaving the old ones in place.
        RealmEntry m = super.toModel(realm);
        ScreenModel args = this.args;
        m.setActionArgsValue(args != null ? args.toModel(realm) : null);
        return m;
    }

    @Override
    public void copyFrom(@NotNull ActionViewModel o) {
        super.copyFrom(o);
        // The args object is shared with the source, not copied.
        this.args = o.args;
    }

    @NotNull
    @Override
    public String toString() {
        // Only next, replace, modal and replaceAll get their target appended, for example "next to
        // " followed by args, which prints as null when args is unset. Every other type, including
        // next_once, prints as the bare type.
        return !this.isType("next") && !this.isType("replace") && !this.isType("modal") && !this.isType("replaceAll") ? this.getType() : this.getType() + " to " + this.args;
    }

    /**
     * True only on an exact, case-sensitive match with one of eight type strings; both once types
     * also count as navigation.
     */
    public final boolean isNavigationAction() {
        return Arrays.asList("modal", "modal_once", "next", "next_once", "replace", "REPLACE_ACTION",
                "REPLACE_LINE", "replaceAll").contains(this.getType());
    }

    public final boolean isOnceAction() {
        return ONCE_ACTIONS.contains(this.getType());
    }
}
