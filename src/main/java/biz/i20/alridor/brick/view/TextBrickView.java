/*
 * Shows a brick as a card with an icon, a title and a subtitle. createView inflates the text-card
 * layout, colors the card background and border from the brick, and uses the card itself as the
 * root. bind needs the binding from createView: it routes card clicks to handleClick, loads the
 * brick's image into the icon through Glide, and sets both texts, their color and the title's
 * gravity.
 */
package biz.i20.alridor.brick.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.FilterBlockTextBrickBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.filterblock.Brick;
import biz.i20.alridor.util.GlideExtensionsKt;

import app.ui.text.ViewExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;

/**
 * A text brick view
 */

public final class TextBrickView extends BrickView {
    private FilterBlockTextBrickBinding binding;

    @Override
    public View createView(Context ctx) {
        // A null parent with attach set to false leaves placement to the caller.
        ViewDataBinding vb = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.filter_block_text_brick, null, false);
        this.binding = (FilterBlockTextBrickBinding)vb;
        int backgroundColor = this.getBrick().getColor();
        int borderColor = this.getBrick().getBorderColor();
        FilterBlockTextBrickBinding binding = this.binding;

        binding.card.setCardBackgroundColor(backgroundColor);
        binding = this.binding;

        MaterialCardView card = binding.card;
        card.setStrokeColor(borderColor);
        binding = this.binding;

        card = binding.card;
        // A border color of 0 gives no stroke; any other color gives a 1 dp stroke.
        card.setStrokeWidth(ViewExtensionsKt.dpToPxScaled(borderColor != 0 ? 1 : 0));

        // Any translucent background, for example alpha 128, sets elevation to 0, so no shadow
        // shows through the card.
        if (Color.alpha(backgroundColor) < 255) {
            binding = this.binding;

            card = binding.card;
            card.setCardElevation(0.0F);
        }

        binding = this.binding;

        card = binding.card;
        // The root is the card from the binding, not binding.getRoot().
        this.setRoot(card);

        return this.getRoot();
    }

    @Override
    public void bind() {
        super.bind();
        FilterBlockTextBrickBinding binding = this.binding;

        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TextBrickView.this.handleClick();
            }
        });

        binding = this.binding;

        // Glide takes the binding's context here, whereas ImageBrickView passes its root view.
        RequestManager requestManager = Glide.with(BindingExtensionsKt.getContext(binding));
        RequestBuilder<Drawable> requestBuilder =  GlideExtensionsKt.loadDrawableImageModel(requestManager, this.getBrick().getImage());
        binding = this.binding;

        // Unlike the image brick, no crop or rounded-corner options are applied to the icon.
        requestBuilder.into(binding.icon);

        binding = this.binding;

        TextView textView = binding.subtitleText;
        ViewExtensionsKt.setTextOrGone(textView, this.getBrick().getCategory());
        binding = this.binding;

        textView = binding.titleText;
        ViewExtensionsKt.setTextOrGone(textView, this.getBrick().getName());
        binding = this.binding;

        binding.subtitleText.setTextColor(this.getBrick().getTextColor());
        binding = this.binding;

        binding.titleText.setTextColor(this.getBrick().getTextColor());
        binding = this.binding;

        textView = binding.titleText;
        // Only the title takes the computed gravity.
        textView.setGravity(this.computeGravity());
    }

    public TextBrickView(Component c, Brick brick) {
        super(c, brick);
    }
}
