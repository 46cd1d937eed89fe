/*
 * Exposes a stored price entity's name, info, price, currency and link as strings, each read by
 * key on first access and then cached. formatPrice turns the price text into a display string with
 * space-grouped thousands and a comma as decimal separator. It appends the entity's currency, or a
 * default currency from Android resources when that is blank. The entity and PriceFactory.INSTANCE
 * go to the generic superclass.
 */
package biz.i20.data.database.catalog;

import android.content.Context;

import biz.i20.data.database.ResourceIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Price extends EntityWrapper<Price> {

    private final kotlin.Lazy name$delegate;
    private final kotlin.Lazy info$delegate;
    private final kotlin.Lazy price$delegate;
    private final kotlin.Lazy currency$delegate;
    private final kotlin.Lazy link$delegate;

    public Price(biz.i20.data.database.wrapper.EntityWrapper entity) {
        super(entity, PriceFactory.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        this.name$delegate = kotlin.LazyKt.lazy(new NameGetter(entity));
        this.info$delegate = kotlin.LazyKt.lazy(new InfoGetter(entity));
        this.price$delegate = kotlin.LazyKt.lazy(new PriceGetter(entity));
        this.currency$delegate = kotlin.LazyKt.lazy(new CurrencyGetter(entity));
        this.link$delegate = kotlin.LazyKt.lazy(new LinkGetter(entity));
    }

    public final String formatPrice(Context ctx) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Any parse failure leaves price null, which is returned as an empty string. So any text
        // that parseDouble rejects, such as free, displays nothing rather than throwing.
        String string = null;
        Double price = null;
        try {
            price = Double.parseDouble(this.getPrice());
        } catch (Exception e) {
            // a missing or unparsable price is left out
        }
        if (price == null) {
            return "";
        }
        // Whole numbers drop the fraction: 1500.0 equals its rint and gets the plain pattern.
        // 1234.5 differs from 1234.0, so it gets two forced decimals.
        boolean hasDecimals = !kotlin.jvm.internal.Intrinsics.areEqual(Math.rint(price.doubleValue()), price);
        String pattern = hasDecimals ? "######,####.00" : "######,####";
        // Starts from the default locale's symbols but forces a comma decimal separator and a
        // space grouping separator, so these two do not vary with the locale.
        final DecimalFormatSymbols specialSymbols = new DecimalFormatSymbols(Locale.getDefault());
        specialSymbols.setDecimalSeparator(',');
        specialSymbols.setGroupingSeparator(' ');
        final DecimalFormat format = new DecimalFormat(pattern, specialSymbols);
        // Overrides the four-digit grouping written in the patterns so that digits group in
        // threes. With the separators above, 1234.5 formats as 1 234,50 and 1500 as 1 500.
        format.setGroupingSize(3);
        // Wrapped in a lambda so that the resource string is looked up only when the entity's
        // currency is blank.
        final kotlin.jvm.functions.Function0<String> defaultCurrency = new DefaultCurrencyGetter(ctx);
        String currency = this.getCurrency();
        if (!kotlin.text.StringsKt.isBlank(currency)) {
            string = currency;
        }
        if (string == null) {
            string = defaultCurrency.invoke();
        }
        // Number and currency are joined by one space, for example 1 234,50 followed by the
        // currency text.
        return format.format(price.doubleValue()) + " " + string;
    }

    public final String getCurrency() {
        return (String) this.currency$delegate.getValue();
    }

    public final String getInfo() {
        return (String) this.info$delegate.getValue();
    }

    public final String getLink() {
        return (String) this.link$delegate.getValue();
    }

    public final String getName() {
        return (String) this.name$delegate.getValue();
    }

    public final String getPrice() {
        return (String) this.price$delegate.getValue();
    }

    /**
     * Each getter class captures the entity rather than the Price and reads one key with
     * getString.
     */
    private static final class NameGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        NameGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("name");
        }

    }

    private static final class InfoGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        InfoGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("info");
        }

    }

    private static final class PriceGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        PriceGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("price");
        }

    }

    private static final class CurrencyGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        CurrencyGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("currency");
        }

    }

    private static final class LinkGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        LinkGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("link");
        }

    }

    /**
     * Holds the caller's Context only for the single lookup of the default_currency string.
     */
    private static final class DefaultCurrencyGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final Context context;

        DefaultCurrencyGetter(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final String invoke() {
            return context.getString(ResourceIds.default_currency);
        }

    }

}
