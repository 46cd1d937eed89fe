/*
 * Holds the card and icon views of one social link row, looking them up once when the holder is
 * created.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLinkViewHolder extends RecyclerView.ViewHolder {

    private final CardView cardView;
    private final ImageView imageView;

    public SocialLinkViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // The card is looked up as a MaterialCardView but exposed as a plain CardView; the
        // not-null checks throw at construction if the row layout lacks either id.
        MaterialCardView card = (MaterialCardView) itemView.findViewById(ViewIds.card);
        Intrinsics.checkNotNullExpressionValue(card, "itemView.card");
        this.cardView = card;
        ImageView image = (ImageView) itemView.findViewById(ViewIds.image);
        Intrinsics.checkNotNullExpressionValue(image, "itemView.image");
        this.imageView = image;
    }

    public final CardView getCardView() {
        return this.cardView;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }
}
