/*
 * Reads role ids, group ids and a visibility string from an access record.
 */
package app.access;

import java.util.List;

public interface AccessWrapper<R> {
    List<Integer> getGlobalRoleIds(R r);

    List<Integer> getGroupIds(R r);

    List<Integer> getProgramRoleIds(R r);

    String getVisibility(R r);
}
