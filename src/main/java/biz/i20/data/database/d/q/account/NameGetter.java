/*
 * Reads the wrapped entity's "name" string for AccountItem's lazy name. toString later passes this
 * value to describe, which rejects null.
 */
package biz.i20.data.database.d.q.account;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NameGetter extends Lambda<String> implements Function0<String> {
    final EntityWrapper entity;

    NameGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final String invoke() {
        return this.entity.getString("name");
    }
}
