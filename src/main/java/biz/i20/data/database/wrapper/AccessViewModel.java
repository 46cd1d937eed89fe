/*
 * Detached, editable copy of a RealmRecord's name and three integer id lists, plus the model id
 * and version kept by the base class. The constructor unpacks the record's IntValue lists into
 * plain Integer lists, and toModel writes them back by replacing each stored list's contents.
 * getAdapter supplies a RealmStore that builds instances through AccessViewModelFactory.
 */
package biz.i20.data.database.wrapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.data.realm.RealmStore;
import biz.i20.data.database.model.RealmRecord;
import biz.i20.data.database.model.filter.IntValue;

public final class AccessViewModel extends BaseViewModel<RealmRecord, AccessViewModel> {

    private final Class<RealmRecord> modelClass = RealmRecord.class;

    public final String getName() {
        return this.name;
    }

    private String name;

    public final List<Integer> getUserIds() {
        return this.userIds;
    }

    @NotNull
    private List<Integer> userIds;

    public final List<Integer> getRoleIds() {
        return this.roleIds;
    }

    @NotNull
    private List<Integer> roleIds;

    public final List<Integer> getGroupIds() {
        return this.groupIds;
    }

    @NotNull
    private List<Integer> groupIds;

    public AccessViewModel() {
        this(null);
    }

    /**
     * A null record, null name or null list gives an empty string or an empty list, so the getters
     * never return null. The record's third list feeds userIds, the first feeds roleIds and the
     * second feeds groupIds.
     */
    public AccessViewModel(RealmRecord o) {
        super(o);
        String name;
        if (o == null || (name = o.getNameValue()) == null) {
            name = "";
        }
        this.name = name;

        this.userIds = new ArrayList<>();
        if (o != null) {
            List<IntValue> users = o.getThirdList();
            if (users != null) {
                for (IntValue item : users) {
                    this.userIds.add(item.getValue());
                }
            }
        }

        this.roleIds = new ArrayList<>();
        if (o != null) {
            List<IntValue> roles = o.getFirstList();
            if (roles != null) {
                for (IntValue item : roles) {
                    this.roleIds.add(item.getValue());
                }
            }
        }

        this.groupIds = new ArrayList<>();
        if (o != null) {
            List<IntValue> groups = o.getSecondList();
            if (groups != null) {
                for (IntValue item : groups) {
                    this.groupIds.add(item.getValue());
                }
            }
        }
    }

    @NotNull
    @Override
    public Class<RealmRecord> getModelClass() {
        return this.modelClass;
    }

    /**
     * Builds a new store on each call.
     */
    @NotNull
    @Override
    public RealmStore<RealmRecord, AccessViewModel> getAdapter() {
        return new RealmStore<>(AccessViewModelFactory.INSTANCE, getModelClass());
    }

    /**
     * Each stored list is cleared and then refilled from its id list in order, so no stale entries
     * remain. For example, userIds [3, 7] leaves the third list holding IntValue(3) then
     * IntValue(7). The first, second and third lists map to the same fields as in the constructor,
     * so a round trip keeps each list in place.
     */
    @NotNull
    @Override
    public RealmRecord toModel(@NotNull Realm realm) {
        RealmRecord m = super.toModel(realm);
        m.setNameSafe(this.name);

        m.getThirdList().clear();
        List<IntValue> users = m.getThirdList();
        List<IntValue> newUsers = new ArrayList<>(this.userIds.size());
        for (int id : this.userIds) {
            newUsers.add(new IntValue(id));
        }
        users.addAll(newUsers);

        m.getFirstList().clear();
        List<IntValue> roles = m.getFirstList();
        List<IntValue> newRoles = new ArrayList<>(this.roleIds.size());
        for (int id : this.roleIds) {
            newRoles.add(new IntValue(id));
        }
        roles.addAll(newRoles);

        m.getSecondList().clear();
        List<IntValue> groups = m.getSecondList();
        List<IntValue> newGroups = new ArrayList<>(this.groupIds.size());
        for (int id : this.groupIds) {
            newGroups.add(new IntValue(id));
        }
        groups.addAll(newGroups);
        return m;
    }

    /**
     * The id lists are shared with the source, not copied, so later edits made through either
     * object show in both.
     */
    @Override
    public void copyFrom(@NotNull AccessViewModel o) {
        super.copyFrom(o);
        this.name = o.name;
        this.userIds = o.userIds;
        this.roleIds = o.roleIds;
        this.groupIds = o.groupIds;
    }
}
