/*
 * Exposes the item adapter that a filter section shows in a list.
 */
package biz.i20.alridor.filter.viewmode;

import com.mikepenz.fastadapter.adapters.ItemAdapter;

public interface AdapterHolder {
    ItemAdapter<?> getAdapter();
}
