/*
 * Describes one filter section: its view mode, title, adapter and a way to clear its choices.
 */
package biz.i20.alridor.filter.viewmode;

import biz.i20.alridor.filter.adapter.FilterViewMode;

public interface FilterSection {
    FilterViewMode getViewMode();

    String getTitle();

    AdapterHolder getAdapter();

    void reset();
}
