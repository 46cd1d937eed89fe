package biz.i20.alridor.dossier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.DualListBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * The "dossier" component: a list of days above a list of themes, with a text in place of them
 * while there is nothing to show (the layout binds it to selection).
 */
public final class DossierView extends ViewComponentBase {
    private final ObservableString selection = new ObservableString();

    public DossierView(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    public final ObservableString getSelection() {
        return selection;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        DualListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_dossier, parent, false);
        selection.set(ctx.getString(StringIds.no_data));
        binding.setAdapterItem(this);
        return binding.getRoot();
    }
}
