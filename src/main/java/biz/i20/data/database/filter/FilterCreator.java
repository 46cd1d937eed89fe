/*
 * A function bound to a FilterFactory that turns stored FilterSettings into a Filter by calling
 * forModel; Filter.getAdapter gives one to each RealmStore it builds so that loaded records come
 * back as filters.
 */
package biz.i20.data.database.filter;

import app.search.filter.FilterFactory;
import biz.i20.data.database.model.FilterSettings;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class FilterCreator extends TypedFunctionReference<Filter> implements Function1<FilterSettings, Filter> {
    FilterCreator(FilterFactory filterFactory) {
        // 1 is the arity, and the factory becomes the receiver that invoke casts back and calls.
        super(1, filterFactory, FilterFactory.class, "create", "create(Lbiz/i20/data/database/model/FilterModel;)Lbiz/i20/data/database/object/filter/FilterObject;", 0);
    }

    @Override
    public final Filter invoke(FilterSettings filterModel) {
        return ((FilterFactory) this.receiver).forModel(filterModel);
    }
}
