/*
 * Abstract data-binding holder for a program list card that exposes two images, the card and three
 * text views. A concrete subclass binds a header item to it through setHeader.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.program.h2.ProgramItem;

public abstract class ItemProgramBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView event;
    @NonNull
    public final TextView place;

    /**
     * Fields take arguments by position, not by name: arrow holds avatarImage, badge holds
     * badgeImage, date holds nameText, event holds dateText and place holds countText. Only
     * cardView keeps an argument of the same name.
     */
    protected ItemProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatarImage, ImageView badgeImage,
                                CardView cardView, ConstraintLayout content, TextView nameText,
                                TextView dateText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = avatarImage;
        this.badge = badgeImage;
        this.cardView = cardView;
        this.date = nameText;
        this.event = dateText;
        this.place = countText;
    }

    /**
     * Accepts null; this class declares no field for the header, so the subclass holds it.
     */
    public abstract void setHeader(@Nullable ProgramItem Header);

}
