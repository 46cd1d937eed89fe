/*
 * A fluent builder for a SECTION_HEADER entity. Each setter writes one key into the single
 * EntityWrapper created in the constructor and returns the same builder, and build returns that
 * wrapper. Colors and gravity are stored as ints, and string and plural resources are resolved to
 * text when the setter is called. Calling a setter again overwrites its key. Because build returns
 * the same instance each time, setter calls made after build also change the entity already
 * returned.
 */
package biz.i20.alridor.sectionheader;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import biz.i20.data.database.wrapper.EntityWrapper;

public final class SectionHeaderBuilder {
    private final EntityWrapper entity;

    private final Resources resources;
    private final Context context;

    public SectionHeaderBuilder(Context ctx) {
        this.context = ctx;
        this.entity = new EntityWrapper(null, 1, null);
        Resources resources2 = ctx.getResources();
        this.resources = resources2;
        entity.setType("SECTION_HEADER");
    }

    public final SectionHeaderBuilder bold() {
        entity.put("bold", Boolean.TRUE);
        return this;
    }

    public final EntityWrapper build() {
        return entity;
    }

    public final SectionHeaderBuilder backgroundColor(int color) {
        entity.put("backgroundColor", color);
        return this;
    }

    public final SectionHeaderBuilder backgroundColorRes(int colorRes) {
        // Resolves the color resource to a color int before storing it, so the key holds the same
        // kind of value that backgroundColor stores.
        entity.put("backgroundColor", ContextCompat.getColor(context, colorRes));
        return this;
    }

    public final SectionHeaderBuilder textColor(int color) {
        entity.put("textColor", color);
        return this;
    }

    public final SectionHeaderBuilder textGravity(int gravity) {
        entity.put("textGravity", gravity);
        return this;
    }

    public final SectionHeaderBuilder titleRes(int stringRes) {
        String string = resources.getString(stringRes);
        title(string);
        return this;
    }

    public final SectionHeaderBuilder pluralTitle(int pluralRes, int amount) {
        // amount both selects the plural form and fills the format argument; for example, amount 3
        // picks the "other" form in English and inserts 3.
        String string = resources.getQuantityString(pluralRes, amount, Integer.valueOf(amount));
        title(string);
        return this;
    }

    public final SectionHeaderBuilder title(String title) {
        entity.putValue("title", title);
        return this;
    }
}
