/*
 * View holder for the favorite checkbox layout. A single shared factory inflates
 * partial_favorite_2 and builds the holder by finding the favorite_btn CheckBox in that view.
 */
package biz.i20.alridor.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.ui.base.ViewBinder;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;

public final class FavoriteItem extends AlertViewHolder {
    private final CheckBox favoriteButton;
    /**
     * The factory's constructor is private, so this shared instance is the only one.
     */
    public final static FavoriteItemFactory FACTORY=new FavoriteItemFactory();

    public FavoriteItem(View root, CheckBox favoriteBtn) {
        super(root);
        this.favoriteButton = favoriteBtn;
    }

    public final CheckBox getFavoriteButton() {
        return this.favoriteButton;
    }



    public static final class FavoriteItemFactory extends ViewBinder<FavoriteItem> {
        private FavoriteItemFactory() {

        }



        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            // attachToRoot is false, so the parent only supplies layout params and adding the view
            // is left to the caller.
            View vl = LayoutInflater.from(ctx).inflate(LayoutIds.partial_favorite_2, parent, false);
            return vl;
        }

        @Override
        public FavoriteItem holderFromView(View v) {
            // The cast throws ClassCastException if favorite_btn is not a CheckBox; if the id is
            // absent, the holder gets null.
            CheckBox favoriteButton = (CheckBox)v.findViewById(ViewIds.favorite_btn);
            FavoriteItem holder = new FavoriteItem(v, favoriteButton);
            return holder;
        }

    }
}
