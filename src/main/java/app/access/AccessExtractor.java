/*
 * Reads a RealmRecord's access data for the filtering code: three lists of IntValue are unwrapped
 * into plain Integer lists, and the record's name value serves as the visibility string.
 * ModelFilterAdapter hands out the single stateless instance as its AccessWrapper.
 */
package app.access;

import java.util.ArrayList;
import java.util.List;

import biz.i20.data.database.model.RealmRecord;
import biz.i20.data.database.model.filter.IntValue;
import kotlin.collections.CollectionsKt;

public final class AccessExtractor implements AccessWrapper<RealmRecord> {
    public static final AccessExtractor INSTANCE = new AccessExtractor();

    private AccessExtractor() {}

    @Override
    public List<Integer> getGlobalRoleIds(RealmRecord access) {
        Iterable<IntValue> entries = access.getFirstList();
        // The list is presized to the entry count when the Iterable is a Collection, otherwise to
        // 10. Entry order is kept, and an empty source gives an empty list.
        ArrayList<Integer> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (IntValue entry : entries) {
            list.add(entry.getValue());
        }
        return list;
    }

    @Override
    public String getVisibility(RealmRecord access) {
        // HideAccessPredicate compares this string with "hide" to decide whether an entry hides
        // its object.
        return access.getNameValue();
    }

    @Override
    public List<Integer> getProgramRoleIds(RealmRecord access) {
        Iterable<IntValue> entries = access.getSecondList();
        ArrayList<Integer> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (IntValue entry : entries) {
            list.add(entry.getValue());
        }
        return list;
    }

    @Override
    public List<Integer> getGroupIds(RealmRecord access) {
        Iterable<IntValue> entries = access.getThirdList();
        ArrayList<Integer> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (IntValue entry : entries) {
            list.add(entry.getValue());
        }
        return list;
    }
}
