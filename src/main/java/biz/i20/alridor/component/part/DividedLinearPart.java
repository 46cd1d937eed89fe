/*
 * Stacks a title component above another part in a vertical LinearLayout, optionally drawing a
 * divider drawable before the first child and between children. The whole block's visibility
 * follows the other part, so when attached, the title is hidden along with it if that part has
 * nothing to show.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.ui.text.HtmlTextComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class DividedLinearPart extends AbstractPart {

    @NotNull
    private final HtmlTextComponent titlePart;
    @NotNull
    private final AbstractPart otherPart;
    private final Integer dividerRes;

    /**
     * @param dividerRes drawable resource used as divider, or null for no divider
     */
    public DividedLinearPart(@NotNull ViewComponentBase parentComponent, @NotNull HtmlTextComponent titlePart, @NotNull AbstractPart otherPart, Integer dividerRes) {
        super(parentComponent);
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
        Intrinsics.checkNotNullParameter(titlePart, "titlePart");
        Intrinsics.checkNotNullParameter(otherPart, "otherPart");
        this.titlePart = titlePart;
        this.otherPart = otherPart;
        this.dividerRes = dividerRes;
    }

    /**
     * Uses DrawableIds.divider_8dp as divider when bit 8 of defaultsMask is set.
     */
    public DividedLinearPart(ViewComponentBase parentComponent, HtmlTextComponent titlePart, AbstractPart otherPart, Integer dividerRes, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit value 8 of defaultsMask selects the default divider: a mask of 8 uses
        // DrawableIds.divider_8dp even if dividerRes is given, while a mask of 0 keeps dividerRes
        // as passed, null included.
        this(parentComponent, titlePart, otherPart, (defaultsMask & 8) != 0 ? Integer.valueOf(DrawableIds.divider_8dp) : dividerRes);
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        Integer divRes = this.dividerRes;
        // A null resource gives a null drawable, so no divider is drawn despite the show-divider
        // flags set next.
        Drawable drwa = (divRes != null) ? ContextCompat.getDrawable(ctx, ((int) divRes)) : null;
        linearLayout.setDividerDrawable(drwa);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The root is set before the children attach, so getRoot below returns this layout instead
        // of throwing.
        setRoot(linearLayout);

        // Attach order sets the vertical order; each child is shown or gone according to its own
        // shouldShow.
        titlePart.attach(linearLayout);
        otherPart.attach(linearLayout);
        return getRoot();
    }

    @Override
    public boolean shouldShow() {
        return this.otherPart.shouldShow();
    }

    @NotNull
    public final AbstractPart getOtherPart() {
        return this.otherPart;
    }
}
