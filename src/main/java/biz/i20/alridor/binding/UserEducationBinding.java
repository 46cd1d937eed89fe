/*
 * Abstract binding for a user education list screen that exposes a tag flexbox and two nested
 * CheckableItemBinding panels. The static bind methods attach a binding to a view that is already
 * inflated. The concrete class, which implements setViewModel for a UserEducationFragment, is
 * declared elsewhere. Of the nine views given to the constructor, only three are kept.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;

import biz.alridor.ids.R;
import biz.i20.alridor.education.UserEducationFragment;

public abstract class UserEducationBinding extends ViewDataBinding {
    // variables
    protected UserEducationFragment UserEducationViewModel;
    // views
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final CheckableItemBinding leftPanel;
    @NonNull
    public final CheckableItemBinding rightPanel;

    protected UserEducationBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable RelativeLayout addSchoolButton
        , @Nullable ImageView addSchoolIcon
        , @Nullable TextView addSchoolLabel
        , @Nullable FlexboxLayout tagsLayout
        , @Nullable LinearLayout header
        , @Nullable RecyclerView list
        , @Nullable SwipeRefreshLayout swipeRefreshLayout
        , @Nullable CheckableItemBinding leftPanel
        , @Nullable CheckableItemBinding rightPanel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tagsLayout = tagsLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    public static UserEducationBinding bind(View view) {
        // Uses the global default DataBindingComponent, which is null unless one has been
        // installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserEducationBinding bind(View view, Object component) {
        // Passes the component_list_user_education layout id so the library can resolve the
        // matching concrete binding class. The view must have been inflated from that layout.
        return (UserEducationBinding) ViewDataBinding.bind(component, view, R.layout.component_list_user_education);
    }

    // Property setters
    public abstract void setViewModel(@Nullable UserEducationFragment viewModel);
}
