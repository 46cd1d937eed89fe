/*
 * Gives DiffUtil the sizes of an old and a new list and compares items by position. Identity goes
 * through itemsEqual and contents through contentsEqual, each called with the items found at the
 * given old and new positions.
 */
package biz.i20.alridor.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Diff callback over an old and a new list; subclasses must override {@link #contentsEqual}. */
public class ListDiffCallback<Model> extends DiffUtil.Callback {

    private final List<Model> oldItems;
    private final List<Model> newItems;

    public ListDiffCallback(List<? extends Model> oldList, List<? extends Model> list) {
        this.oldItems = (List<Model>) oldList;
        this.newItems = (List<Model>) list;
    }

    private final Model newItemAt(int i) {
        return newItems.get(i);
    }


    private final Model oldItemAt(int i) {
        return oldItems.get(i);
    }

    /**
     * Equal only when the old item is non-null and its equals accepts the new one, so a null old
     * item gives false even against a null new item.
     */
    public boolean itemsEqual(Model model, Model model2) {
        return (model == null || !model.equals(model2)) ? false : true;
    }

    public boolean contentsEqual(Model model, Model model2) {
        throw null;
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return contentsEqual(oldItemAt(oldItemPosition), newItemAt(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return itemsEqual(oldItemAt(oldItemPosition), newItemAt(newItemPosition));
    }

}
