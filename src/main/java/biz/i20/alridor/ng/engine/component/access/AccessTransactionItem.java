/*
 * Renders one AccessTransaction as a list row using item_access_transaction. bindItem fills four
 * labels: user name or URL, place, event and date. The date formatter is built once for the class
 * from a string-resource pattern. Each item formats its own timestamp lazily and keeps the result.
 */
package biz.i20.alridor.ng.engine.component.access;

import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.profile.edit.DataBindingItem;
import biz.i20.alridor.binding.AccessBinding;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.util.extensions.DateUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import app.access.RealmEntityStore;
import app.ui.text.ViewExtensionsKt;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

public final class AccessTransactionItem extends DataBindingItem<AccessBinding> {
    public static final Companion companion = new Companion(null);
    /**
     * Built in the static block from the app context, so loading this class needs getAppContext()
     * to be available.
     */
    private static final DateTimeFormatter dateFormat;
    /**
     * Computed on the first getFormattedDate call and kept for the item's lifetime, so rebinding
     * does not reformat.
     */
    private final Lazy<String> formattedDate;
    private final int layoutRes = R.layout.item_access_transaction;
    private final AccessTransaction transaction;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DateTimeFormatter getDateFormat() {
            return AccessTransactionItem.dateFormat;
        }
    }

    static {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(ZalveroViewsKt.getAppContext().getString(R.string.item_access_transaction_date_format));
        dateFormat = formatter;
    }

    public AccessTransactionItem(AccessTransaction accessTransaction) {
        this.transaction = accessTransaction;
        this.formattedDate = LazyKt.lazy(() -> companion.getDateFormat().format(DateUtilsKt.localDateTimeOfMillis(getTransaction().getTimestamp())));
    }

    public final String getFormattedDate() {
        return (String) this.formattedDate.getValue();
    }

    public final AccessTransaction getTransaction() {
        return this.transaction;
    }

    @Override
    public void bindItem(AccessBinding accessBinding, List<? extends Object> list) {
        String label;
        super.bindItem(accessBinding, list);
        // The transaction's contentId is looked up as a "user" entity; when one is found it is
        // wrapped in Profile to read its display name.
        EntityWrapper entity = RealmEntityStore.Companion.getRealmHolder().findEntity("user", getTransaction().getContentId());
        Profile profile = entity != null ? new Profile(entity) : null;
        TextView textView = accessBinding.labelThree;
        // The label is the profile's display name when it is present and not blank, otherwise the
        // transaction url. No entity, a null name or a name of only spaces all fall back to the
        // url.
        if (profile == null) {
            label = getTransaction().getUrl();
        } else {
            label = profile.getDisplayName();
            if (label != null) {
                // A blank name is turned into null here so that the url fallback below applies.
                if (!(!StringsKt.isBlank(label))) {
                    label = null;
                }
                if (label == null) {
                    label = getTransaction().getUrl();
                }
            } else {
                label = getTransaction().getUrl();
            }
        }
        textView.setText(label);
        TextView textView2 = accessBinding.labelFour;
        AccessPlace place = getTransaction().getPlace();
        // The place, event and date labels go through setTextOrGone, which receives null when
        // the value is absent.
        ViewExtensionsKt.setTextOrGone(textView2, place == null ? null : place.getName());
        TextView textView3 = accessBinding.labelTwo;
        AccessEvent event = getTransaction().getEvent();
        ViewExtensionsKt.setTextOrGone(textView3, event != null ? event.getName() : null);
        TextView textView4 = accessBinding.labelOne;
        // The date label is always filled, because the lazy value formats the timestamp and never
        // yields null.
        ViewExtensionsKt.setTextOrGone(textView4, getFormattedDate());
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }
}
