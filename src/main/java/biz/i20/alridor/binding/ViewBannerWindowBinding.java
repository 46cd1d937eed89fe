/*
 * Base binding for a banner window with an image, a button and a label; the banner item is
 * supplied through the abstract setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBannerWindowBinding extends ViewDataBinding {
    protected biz.i20.alridor.banner2.BannerItem item;

    public final ImageView banner;

    public final Button button;

    public final TextView label;

    /**
     * The icon argument is stored as the public banner field.
     */
    protected ViewBannerWindowBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageView icon,
                                 Button button,
                                 TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.banner = icon;
        this.button = button;
        this.label = label;
    }

    public abstract void setItem(biz.i20.alridor.banner2.BannerItem item);

}
