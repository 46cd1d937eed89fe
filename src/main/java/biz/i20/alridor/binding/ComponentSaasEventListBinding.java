/*
 * Declares the views a saas event list screen binds, plus the component that subclasses receive
 * through setViewModel. The views are a refresh layout wrapping a RecyclerView, a text view, and
 * included loading and error layouts that are held as their own bindings.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.i20.alridor.eventlist.SaasEventListComponent;

public abstract class ComponentSaasEventListBinding extends ViewDataBinding {

    public final EditTextBinding errorState;
    public final TextView gap;
    public final PartialProgressBinding loadingState;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    protected SaasEventListComponent viewModel;

    protected ComponentSaasEventListBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText, RecyclerView list, PartialProgressBinding loadingState, EditTextBinding errorState, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        // The text view passed in as emptyText is exposed under the name gap.
        this.gap = emptyText;
        this.list = list;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The constructor takes no component, so the viewModel field is filled only through this
     * setter.
     */
    public abstract void setViewModel(SaasEventListComponent saasEventListComponent);
}
