/*
 * Abstract binding for a Material card that holds an image and a text label. All three views are
 * final fields set once in the constructor, where the label argument becomes the text field. No
 * binding variables are declared, so content is set directly on the views.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;

    protected MaterialCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable MaterialCardView card
        , @Nullable ImageView image
        , @Nullable TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
        this.text = label;
    }
}
