/*
 * A list item that draws a section header from the same entity keys SectionHeaderBuilder writes.
 * The constructor reads title, text color, bold, background color and gravity once, using theme
 * colors when a color is missing. bindData applies all of them to the bound title view, then sets
 * the root's margins by list position through MarginAdjuster. inflateView creates the header
 * layout with data binding, and bindHolder does nothing.
 */
package biz.i20.alridor.sectionheader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewGroupUtilsKt;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.AbstractTextBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.text.StringsKt;

public final class SectionHeaderItem extends BaseListItem {
    private final String title;
    private final int textColor;
    private final boolean bold;
    private final int backgroundColor;
    private final int textGravity;

    public SectionHeaderItem(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);

        // Converts the stored title through StringsKt.capitalize before it is kept.
        this.title = StringsKt.capitalize(obj.getEntity().getString("title"));

        Integer num = obj.getEntity().getInteger("textColor");
        // A missing textColor falls back to the theme's dark primary text color, but an explicit 0
        // is kept as a color.
        this.textColor = num != null ? num.intValue() : ContextCompat.getColor(getCurrentActivity(), ColorIds.text_dark_primary);

        // bold defaults to false when the key is absent.
        this.bold = ParamsViewModel.getBoolean$default(obj.getEntity(), "bold", false, 2, null);

        Integer num2 = obj.getEntity().getInteger("backgroundColor");
        this.backgroundColor = num2 != null ? num2.intValue() : ContextCompat.getColor(getCurrentActivity(), ColorIds.divider_dark);

        // The default, 8388611, is Gravity.START, so text aligns to the start edge of the layout
        // direction.
        this.textGravity = getEntity().getIntOrDefault("textGravity", 8388611);
    }

    @Override
    public void bindHolder(Context ctx, CardViewHolder vh, boolean isPartial) {
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean isPartial) {
        super.bindData(ctx, parentHolder, extras, isPartial);
        // Every styling field is set again on each bind, so a recycled holder keeps none of the
        // previous item's styling.
        AbstractTextBinding binding = (AbstractTextBinding) parentHolder.getTypedBinding();
        TextView textView = binding.title;
        textView.setGravity(textGravity);
        binding.title.setBackgroundColor(backgroundColor);
        TextView textView2 = binding.title;
        textView2.setText(title);
        binding.title.setTextColor(textColor);
        TextView textView3 = binding.title;
        // Both branches set the typeface, so a non-bold header never keeps a bold face from a
        // recycled view.
        textView3.setTypeface((bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT));
        View root = binding.getRoot();
        ViewGroupUtilsKt.editLayoutParams(root, new MarginAdjuster(parentHolder));
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false, and only the root view is returned.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.component_section_header, parent, false);
        View root = inflate.getRoot();

        return root;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
