package biz.i20.alridor.componentdsl;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListPagerAdapter<Model> extends FragmentStatePagerAdapter {
    private List<? extends Model > items = new ArrayList<>();
    public ListPagerAdapter(FragmentManager manager) {
        // Passes behavior 1 to the base adapter together with the fragment manager.
        super(manager, 1);
        Intrinsics.checkNotNullParameter(manager, "fm");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Returning -2 (POSITION_NONE) makes the pager rebuild every page after notifyDataSetChanged(), so replaced
        // items do not keep stale fragments.
        return -2;
    }

    public final List<Model> getItems() {
        // Unchecked cast; the list is the same instance passed to setItems.
        return (List<Model>) this.items;
    }

    protected final Model getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Replaces the adapter's items.
     *
     * @param data the new data list
     */
    public final void setItems(List<? extends Model> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Keeps the caller's list instance, so later changes to it show up without a notify call.
        this.items = data;
        notifyDataSetChanged();
    }
}
