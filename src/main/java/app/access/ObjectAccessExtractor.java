/*
 * Reads AccessViewModel access data for ObjectFilterAdapter. The getter names cross over: global
 * role ids come from getGroupIds, program role ids from getUserIds, group ids from getRoleIds, and
 * the visibility string from getName.
 */
package app.access;

import java.util.List;

import biz.i20.data.database.wrapper.AccessViewModel;

public final class ObjectAccessExtractor implements AccessWrapper<AccessViewModel> {
    public static final ObjectAccessExtractor INSTANCE = new ObjectAccessExtractor();

    private ObjectAccessExtractor() {}

    @Override
    public List<Integer> getGlobalRoleIds(AccessViewModel access) {
        return access.getGroupIds();
    }

    @Override
    public String getVisibility(AccessViewModel access) {
        return access.getName();
    }

    @Override
    public List<Integer> getProgramRoleIds(AccessViewModel access) {
        return access.getUserIds();
    }

    @Override
    public List<Integer> getGroupIds(AccessViewModel access) {
        return access.getRoleIds();
    }
}
