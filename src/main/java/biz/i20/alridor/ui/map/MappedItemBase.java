/*
 * Base class holding a presenter factory for named values, supplied at construction and read by
 * subclasses through getMap.
 */
package biz.i20.alridor.ui.map;

import biz.i20.alridor.form.factory.FieldPresenterFactory;
import biz.i20.alridor.profile.field.NamedValue;

public abstract class MappedItemBase {
    private final FieldPresenterFactory<NamedValue> map;

    public MappedItemBase(FieldPresenterFactory<NamedValue> map) {
        this.map = map;
    }

    protected final FieldPresenterFactory<NamedValue> getMap() {
        return map;
    }
}
