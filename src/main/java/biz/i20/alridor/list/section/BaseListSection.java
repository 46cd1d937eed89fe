package biz.i20.alridor.list.section;

import biz.i20.alridor.ui.viewholder.DisplayItem;

/**
 * A section within list
 */
public abstract class BaseListSection<Data, View extends ListContainer> extends DisplayItem<Data, View>
{
    /** Shows the data: stores it and sets the section's visibility from it. */
    public void bind(Data data) {
        setData(data);
    }
}
