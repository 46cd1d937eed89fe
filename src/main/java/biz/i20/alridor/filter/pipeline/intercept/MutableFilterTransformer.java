/*
 * Filter transformer whose filter set can be updated by passing in a batch of filters to merge.
 */
package biz.i20.alridor.filter.pipeline.intercept;

import biz.i20.alridor.filter.pipeline.FilterTransformer;
import biz.i20.data.database.filter.Filter;

import java.util.List;

public interface MutableFilterTransformer extends FilterTransformer {
    public void interceptFilters(List<? extends Filter> filtersToIntercept);
}
