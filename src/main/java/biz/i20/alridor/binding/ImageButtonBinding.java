/*
 * Abstract binding that exposes a close image and an included text-pair layout, reached as its own
 * TextPairBinding. The constructor stores the imageView argument as close and the bottomAppBar
 * argument as dateTime.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextPairBinding dateTime;

    protected ImageButtonBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ImageView imageView
        , @Nullable TextPairBinding bottomAppBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.close = imageView;
        this.dateTime = bottomAppBar;
    }
}
