/*
 * Splits a list of entities into sections by their type string, one section per distinct type in
 * order of first appearance. Each header is a pluralised label carrying the section's size, built
 * by the companion: pluralLabel maps known types to quantity strings and anything else to a
 * generic "other" string, and headerFor wraps that text in a TextModel using the application
 * context. Entities keep their input order within each section.
 */
package biz.i20.alridor.sections;

import android.content.Context;
import android.content.res.Resources;

import biz.alridor.ids.ZalveroStrings;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Groups a list of {@link EntityWrapper} by type
 */
public final class TypeGrouper implements GroupingStrategy {
    /**
     * Shared companion holding the header and label helpers; it keeps no state.
     */
    public static final TypeGrouperCompanion Companion = new TypeGrouperCompanion(null);

    @Override
    public List<EntityGroup> group(final List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Insertion order becomes the section order: types event, news, event give sections event
        // with 2 entries, then news with 1.
        Map result = new LinkedHashMap();

        for (Object element$iv : data) {
            String key = ((EntityWrapper) element$iv).getType();
            List list = (List) result.get(key);
            if (list == null) {
                list = new ArrayList();
                result.put(key, list);
            }
            list.add(element$iv);
        }

        ArrayList group = new ArrayList();

        for (Object element$iv : result.entrySet()) {
            Map.Entry entries$iv = (Map.Entry) element$iv;

            String key = (String) entries$iv.getKey();
            List list2 = (List) entries$iv.getValue();
            EntityGroup entityGroup;

            if (!list2.isEmpty()) {
                // The header count is the bucket size, so a section of three meetings gets the
                // quantity string for three.
                TextModel textModel = Companion.headerFor(key, list2.size());
                entityGroup = new EntityGroup(textModel, list2);
            } else {
                entityGroup = null;
            }

            if (entityGroup != null) {
                group.add(entityGroup);
            }
        }

        return group;
    }

    public static final class TypeGrouperCompanion {
        private TypeGrouperCompanion() {

        }

        /**
         * Default-argument bridge: bit 1 of mask means no context was supplied, so the application
         * context is fetched and used in place of the passed value.
         */
        public static String pluralLabel$default(TypeGrouperCompanion typeGrouperCompanion, Context context, String str, int amount, int mask, Object obj) {
            if ((mask & 1) != 0) {
                context = ZalveroViewsKt.getAppContext();
            }
            return typeGrouperCompanion.pluralLabel(context, str, amount);
        }

        public final TextModel headerFor(final String type, final int amount) {
            Intrinsics.checkNotNullParameter(type, "type");
            // Mask 1 with a null context makes the label resolve through the application context.
            return new TextModel(pluralLabel$default(this, null, type, amount, 1, null), null, null, null, null, null, null, null, null, null, null, 2046, null);
        }

        public TypeGrouperCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Looks up a pluralised label for a known type in the given context's resources; amount
         * both picks the plural form and fills the format argument, so amount 1 and amount 5 can
         * pick different wordings of one resource.
         */
        public final String pluralLabel(final Context ctx, final String type, final int amount) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(type, "type");
            String res;
            String checkMessage;
            Resources resources = ctx.getResources();
            // Matching is exact and case-sensitive; any type outside the eleven listed gets the
            // generic fallback string.
            switch (type) {
                case "section":
                    // getQuantityString chooses the plural form for amount by the current locale's
                    // plural rules and formats amount into it.
                    res = resources.getQuantityString(ZalveroStrings.sections, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026sections, amount, amount)";
                    break;
                case "organization":
                    res = resources.getQuantityString(ZalveroStrings.organizations, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026izations, amount, amount)";
                    break;
                case "contest":
                    res = resources.getQuantityString(ZalveroStrings.contests, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026contests, amount, amount)";
                    break;
                case "meeting":
                    res = resources.getQuantityString(ZalveroStrings.meetings, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026meetings, amount, amount)";
                    break;
                case "catalog":
                    res = resources.getQuantityString(ZalveroStrings.catalogs, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026catalogs, amount, amount)";
                    break;
                case "group":
                    res = resources.getQuantityString(ZalveroStrings.groups, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026s.groups, amount, amount)";
                    break;
                case "event":
                    res = resources.getQuantityString(ZalveroStrings.events, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026s.events, amount, amount)";
                    break;
                case "user":
                    res = resources.getQuantityString(ZalveroStrings.users, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026ls.users, amount, amount)";
                    break;
                case "news":
                    res = resources.getQuantityString(ZalveroStrings.news, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026als.news, amount, amount)";
                    break;
                case "product":
                    res = resources.getQuantityString(ZalveroStrings.products, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026products, amount, amount)";
                    break;
                case "exhibit":
                    res = resources.getQuantityString(ZalveroStrings.exhibits, amount, new Object[]{Integer.valueOf(amount)});
                    checkMessage = "res.getQuantityString(R.\u2026exhibits, amount, amount)";
                    break;
                default:
                    // The fallback ignores amount, so the header of an unknown type shows no
                    // number.
                    res = resources.getString(StringIds.other);
                    checkMessage = "res.getString(R.string.other)";
                    break;
            }

            // Throws if the lookup produced null; the message names the call that produced the
            // value.
            Intrinsics.checkNotNullExpressionValue(res, checkMessage);

            return res;
        }
    }
}
