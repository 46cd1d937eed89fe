/*
 * Renders social links as tappable text rows, each with an icon chosen by the link's type.
 * createItems builds one TextView per link, in list order. Tapping a row opens the link's URL in
 * the section's activity, through the static bridge and openLink. The section is hidden when the
 * list is empty. The list passed in is stored by reference, not copied.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.R;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.catalog.SocialLink;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SocialLinksSection extends ListPage {
    private final List<SocialLink> links;

    public SocialLinksSection(ViewComponentBase parentComponent, List<SocialLink> socialLinks) {
        super(parentComponent);
        // The caller's list is kept as is, so shouldShow and createItems both see any later
        // changes to it.
        this.links = socialLinks;
    }

    // Lets the click listener reach the private openLink
    public static final void handleLinkClick(SocialLinksSection section, SocialLink link) {
        section.openLink(link);
    }

    private final View createLinkView(Context ctx, final SocialLink link) {
        TextView view = ViewHelper.instance.createTextView(ctx);
        // Full width and wrapped height make the whole row the tap target.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The color state list lets the text color change with the row's pressed or focused state.
        view.setTextColor(ContextCompat.getColorStateList(ctx, R.color.saas_blue_selector));
        view.setTextSize(12.0F);
        // First non-blank of link view, link and title
        String text = link.getLinkView();
        if (StringsKt.isBlank(text)) {
            text = null;
        }

        if (text == null) {
            text = link.getLink();
            if (StringsKt.isBlank(text)) {
                text = null;
            }
        }

        // Example: a blank link view and a non-blank link show the link. If all three are blank,
        // the text stays null and the row shows only its icon.
        if (text == null) {
            text = link.getTitle();
            if (text == null || StringsKt.isBlank(text)) {
                text = null;
            }
        }

        view.setText(text);
        // Horizontal padding is 16dp, vertical padding is 4dp, and the icon sits 8dp from the
        // text.
        view.setPadding(ViewExtensionsKt.dpToPx(16), ViewExtensionsKt.dpToPx(4), ViewExtensionsKt.dpToPx(16), ViewExtensionsKt.dpToPx(4));
        view.setCompoundDrawablePadding(ViewExtensionsKt.dpToPx(8));
        // The icon goes on the start side. A null icon leaves the row without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(this.loadLinkIcon(ctx, link), null, null, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Whatever text is shown, even the title, the click opens link.getLink().
                SocialLinksSection.handleLinkClick(SocialLinksSection.this, link);
            }
        });
        return view;
    }

    private final Drawable loadLinkIcon(Context ctx, SocialLink link) {
        // A null resource means this link type has no icon, and loadLinkIcon then returns null.
        Number iconRes = AppUtils.INSTANCE.getSocialIconRes(link.getType());
        if (iconRes != null) {
            Drawable drawable = ContextCompat.getDrawable(ctx, iconRes.intValue());
            if (drawable != null) {
                // The icon is scaled to 32dp by 32dp, whatever its intrinsic size.
                return ViewExtensionsKt.resize(drawable, ViewExtensionsKt.dpToPx(32), ViewExtensionsKt.dpToPx(32));
            }
        }

        return null;
    }

    private final void openLink(SocialLink link) {
        AppUtils.INSTANCE.openWebsite(this.getActivity(), link.getLink());
    }

    @Override
    public boolean shouldShow() {
        // An empty link list hides the section.
        return !this.links.isEmpty();
    }

    @Override
    public List<View> createItems(Context ctx, ViewGroup parent) {
        Iterable<SocialLink> items = this.links;
        ArrayList<View> views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (SocialLink link : items) {
            views.add(this.createLinkView(ctx, link));
        }

        return views;
    }
}
