/*
 * Abstract binding for a hashtag search screen with a search EditText, a clear button, a submit
 * button, a result list and an avatar image. The HashtagSearchFragment passed to setViewModel is
 * held in the protected SearchViewModel field for the concrete subclass to bind. Of the seven
 * constructor views, five are kept; the searchButton image and the selectionText label are not.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.component.HashtagSearchFragment;

public abstract class SearchBinding extends ViewDataBinding {
    // variables
    protected HashtagSearchFragment SearchViewModel;
    // Property setters
    public abstract void setViewModel(@Nullable HashtagSearchFragment viewModel);
    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText search;
    @NonNull
    public final ImageView clearButton;

    protected SearchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ImageView avatar
        , @Nullable RecyclerView recyclerView
        , @Nullable ImageView searchButton
        , @Nullable TextView selectionText
        , @Nullable Button submitButton
        , @Nullable EditText searchInput
        , @Nullable ImageView clearButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        // The recyclerView argument is stored as list, and searchInput as search.
        this.list = recyclerView;
        this.submitButton = submitButton;
        this.search = searchInput;
        this.clearButton = clearButton;
    }
}
