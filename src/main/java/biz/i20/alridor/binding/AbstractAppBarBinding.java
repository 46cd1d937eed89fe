/*
 * Holds three views of a bound layout as public final fields. The constructor passes the binding
 * component, the root and the count of observed fields to ViewDataBinding, then keeps the views it
 * is given.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAppBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout listContainer;
    @NonNull
    public final android.widget.TextView pointsAmountTitle;
    @NonNull
    public final android.widget.FrameLayout titleWrapper;

    protected AbstractAppBarBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.google.android.material.appbar.AppBarLayout appTextViewBar
        , @NonNull android.widget.FrameLayout appTextViewContainer
        , @NonNull android.widget.TextView appTextViewTitle
        , @NonNull android.widget.FrameLayout fragmentAppWebViewSwipeLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        // Each field takes a constructor argument by position, not by name: listContainer is the
        // FrameLayout passed as appTextViewContainer, and titleWrapper is the one passed as
        // fragmentAppWebViewSwipeLayout. Swapping those arguments at a call site swaps the views
        // with no error. The AppBarLayout argument is not kept in a field.
        this.listContainer = appTextViewContainer;
        this.pointsAmountTitle = appTextViewTitle;
        this.titleWrapper = fragmentAppWebViewSwipeLayout;
    }
}
