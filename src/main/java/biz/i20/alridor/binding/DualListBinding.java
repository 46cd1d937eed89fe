/*
 * Abstract data-binding holder for two RecyclerViews and an empty-state text, with one dossier
 * view value that a concrete subclass binds through setAdapterItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.dossier.DossierView;

public abstract class DualListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView days;
    @NonNull
    public final RecyclerView themeList;
    @NonNull
    public final TextView emptyText;
    protected DossierView mAdapterItem;

    /**
     * Lists are assigned by position: days takes firstList and themeList takes secondList, so
     * swapping the arguments swaps which list each field names.
     */
    protected DualListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView firstList, RecyclerView secondList, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.days = firstList;
        this.themeList = secondList;
        this.emptyText = emptyText;
    }

    /**
     * Accepts null; the subclass decides what the lists and the empty text show for it.
     */
    public abstract void setAdapterItem(@Nullable DossierView AdapterItem);

}
