/*
 * Abstract data-binding base for a list screen with a RecyclerView, a SwipeRefreshLayout, a search
 * input and search button, an emptyText view, a leftIcon and a retry button. A
 * SearchSynopsesFragment passed to setComponent drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.i20.alridor.component.SearchSynopsesFragment;

public abstract class RefreshListBinding
extends ViewDataBinding {
    public final ImageView searchButton;
    public final TextView emptyText;
    public final ImageView leftIcon;
    public final RecyclerView recyclerView;
    protected SearchSynopsesFragment model;
    public final SwipeRefreshLayout swipeRefresh;
    public final Button retryButton;
    public final EditText searchInput;

    /**
     * Only some arguments are kept: the first image becomes leftIcon and the fourth searchButton.
     * The second and third images, the second text view and the plain View are dropped.
     */
    protected RefreshListBinding(Object object, View view, int n, ImageView imageView, ImageView imageView2, TextView textView, RecyclerView recyclerView, ImageView imageView3, TextView textView2, Button button, EditText editText, ImageView imageView4, View view2, SwipeRefreshLayout swipeRefreshLayout) {
        super(object, view, n);
        this.leftIcon = imageView;
        this.emptyText = textView;
        this.recyclerView = recyclerView;
        this.retryButton = button;
        this.searchInput = editText;
        this.searchButton = imageView4;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public abstract void setComponent(SearchSynopsesFragment model);
}
