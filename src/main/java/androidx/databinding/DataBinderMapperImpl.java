/*
 * A merged data-binding mapper with a single delegate, biz.alridor.ids.DataBinderMapperImpl, added
 * at construction.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new biz.alridor.ids.DataBinderMapperImpl());
  }
}
