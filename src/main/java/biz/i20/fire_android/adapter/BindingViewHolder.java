package biz.i20.fire_android.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.talretix.fire_android.BR;

import java.util.List;

/**
 * A {@link RecyclerView.ViewHolder} leszármazott megvalósítása, amely egy data-binding objektumot tárol.
 *
 * @param <Model>   A model objektum típusa.
 * @param <Binding> A view-vázat tartalmazó binding típus.
 */
public class BindingViewHolder<Model, Binding extends ViewDataBinding>
        extends RecyclerView.ViewHolder {

    Binding binding;

    /**
     * Konstruktor.
     *
     * @param binding A view-vázat tartalmazó binding.
     */
    public BindingViewHolder(Binding binding) {
        // The binding's root view becomes the holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Beállítja a viewholder-t a binding változójaként.
     *
     * @param data A lista-elem model objektuma.
     */
    public void bind(Model data) {
        // Only the holder itself is set as the binding variable. The data argument is not used
        // here.
        binding.setVariable(BR.holder, this);
    }

    /**
     * Visszaadja a viewholder-hez tartozó binding objektumot.
     *
     * @return A binding objektum mivel a view-váz ezen keresztül manipulálható.
     */
    public Binding getBinding() {
        return (binding);
    }

    /**
     * Payload-okkal történő kötéskor hívódik; alapesetben a {@link #bind(Object)} metódust hívja.
     *
     * @param data    Az frissítendő item.
     * @param payload A frissítés payload-jai.
     */
    public void bindWithPayloads(Model data, List<Object> payload) {
        // Payloads are ignored by default and a full bind is done. Subclasses override this for
        // partial updates.
        bind(data);
    }
}
