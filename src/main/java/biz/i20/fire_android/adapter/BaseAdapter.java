package biz.i20.fire_android.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Az {@link com.mikepenz.fastadapter.items.AbstractItem} leszármazott megvalósítása, amely egy model objektum megjelenítésére szolgál.
 *
 * @param <Model> A model osztály.
 * @param <VH>    A {@link BindingViewHolder} típusa, amelyet a {@link BaseAdapter} használ.
 */
public abstract class BaseAdapter<Model, VH extends BindingViewHolder>
        extends com.mikepenz.fastadapter.items.AbstractItem<VH> {

    private final Model model;

    public BaseAdapter(Model model) {
        this.model = model;
    }

    @Override
    public void bindView(VH holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindWithPayloads(model, (List) payloads);
    }

    /**
     * Létrehozza és visszadja a ViewHolder instance-át a megadott binding alapján. A model objektum a {@link
     * BaseAdapter#getModel()} segítségével elérhető.
     *
     * @param binding A view-ból létrehozott data-binding instance.
     * @return A VH generikus típusával identikus objektum példánya.
     */
    protected abstract VH createHolder(ViewDataBinding binding);

    /**
     * Az adapterhez kötött model osztály.
     *
     * @return A model objektum.
     */
    public final Model getModel() {
        return model;
    }

    /**
     * The item's layout; it is also the item's type.
     */
    public abstract int getLayoutId();

    @Override
    public int getType() {
        return getLayoutId();
    }

    @Override
    public VH getViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The view must have been inflated with data binding. Without a binding this check fails
        // before any holder is created.
        ViewDataBinding b = DataBindingUtil.bind(view);
        Intrinsics.checkNotNull(b);

        return createHolder(b);
    }

    /**
     * Az elem típusa megegyezik a {@code getType()} értékével.
     *
     * @return Az elem típusa.
     */
    @Override
    public int getLayoutRes() {
        // The item type is the same value as getType().
        return getType();
    }

    /**
     * Két elem akkor egyenlő, ha a model objektumaik egyenlőek.
     *
     * @param v  A vizsgált objektum.
     * @return Ha az egyenlőség fennáll, akkor {@code true}, ellenkező esetben {@code false}.
     */
    @Override
    public boolean equals(Object v) {
        // Equality depends only on the model. Two adapters of different subclasses with equal
        // models compare equal.
        return (v instanceof BaseAdapter) && Intrinsics.areEqual(model, ((BaseAdapter) v).model);
    }

    @Override
    public int hashCode() {
        return model == null ? 0 : model.hashCode();
    }
}
