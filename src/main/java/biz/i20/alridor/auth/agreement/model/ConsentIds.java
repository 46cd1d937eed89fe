/*
 * Wraps the list of consent ids still missing; the list is stored as given and may be null.
 */
package biz.i20.alridor.auth.agreement.model;

import java.util.List;

public final class ConsentIds {

    private final List<String> ids;

    public ConsentIds(List<String> ids) {
        this.ids = ids;
    }

    public final List<String> getIds() {
        return ids;
    }
}
