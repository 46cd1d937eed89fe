/*
 * Caches the image, title and comment views of a catalog card, so binding does not search the
 * layout each time. The favorite button is looked up from the root view on each call instead.
 */
package biz.i20.alridor.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.education.ItemViewProvider;
import biz.i20.alridor.cardholder.CardViewHolder;

public final class CatalogViewHolder extends CardViewHolder implements ItemViewProvider {

    private final TextView comment;
    private final TextView title;
    private final ImageView image;

    public CatalogViewHolder(View root) {
        super(root);
        ImageView image = root.findViewById(ViewIds.image);
        this.image = image;
        TextView title = root.findViewById(ViewIds.title);
        this.title = title;
        TextView comment = root.findViewById(ViewIds.comment);
        this.comment = comment;
    }

    @Override
    public View getView() {
        // The favorite button is the view handed out through ItemViewProvider; it is found again
        // on every call rather than cached.
        return getRootView().findViewById(ViewIds.favorite_btn);
    }

    public final TextView getComment() {
        return this.comment;
    }

    public final ImageView getImage() {
        return this.image;
    }

    public final TextView getTitle() {
        return this.title;
    }
}
