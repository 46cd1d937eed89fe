/*
 * Wraps an entity to expose its "name" string, which is read on the first getName call and cached
 * after that.
 */
package biz.i20.data.database.profile;

import biz.i20.data.database.catalog.EntityWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class NameRecord extends EntityWrapper<NameRecord> {

    private final Lazy<String> nameValue;

    public NameRecord(biz.i20.data.database.wrapper.EntityWrapper entity) {
        super(entity, other -> new NameRecord(other));
        this.nameValue = LazyKt.lazy(() -> entity.getString("name"));
    }

    public final String getName() {
        return nameValue.getValue();
    }

}
