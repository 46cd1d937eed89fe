/*
 * Filters with Kotlin sequences, which run nothing until toList at the end. HasFieldPredicate
 * first drops entities lacking the field. Then one comparison predicate is chosen from the type of
 * the "value" param. If "value" is missing or of another type, only the existence check applies.
 * The static fieldNameOf and valueOf let the inner predicate classes reach the private getters.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ParamWrapper;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/**
 * Keeps entities that have the configured field and whose field value equals
 * the filter value, compared according to the value's type.
 */
public final class FieldFilter extends Filter {

    public FieldFilter(FilterSettings filterSettings) {
        super(filterSettings, "field");
    }

    private final String getField() {
        return getString("field");
    }

    /**
     * findParam can return null here. Every predicate replaces a null value with a default: 0.0,
     * "" or false.
     */
    private final ParamWrapper getValue() {
        return findParam("value");
    }

    /**
     * Only "dateStart" and "dateEnd" are compared by calendar day. Every other number field is
     * compared as an exact double.
     */
    private final boolean isDateField() {
        return Intrinsics.areEqual(getField(), "dateStart") || Intrinsics.areEqual(getField(), "dateEnd");
    }

    public static final String fieldNameOf(FieldFilter filter) {
        return filter.getField();
    }

    public static final ParamWrapper valueOf(FieldFilter filter) {
        return filter.getValue();
    }

    private final Sequence<EntityWrapper> filterBoolean(Sequence<EntityWrapper> sequence) {
        return SequencesKt.filter(sequence, new BooleanPredicate());
    }

    private final Sequence<EntityWrapper> filterDate(Sequence<EntityWrapper> sequence) {
        ZoneId systemDefault = ZoneId.systemDefault();
        ParamWrapper value = getValue();
        // The value is taken as epoch seconds and turned into a local date in the system zone. A
        // missing value gives the epoch's local date.
        final LocalDate date = LocalDateTime.ofInstant(Instant.ofEpochSecond(value != null ? (long) value.getNumberValue() : 0L), systemDefault).toLocalDate();
        // The zone is passed to the predicate so both sides are converted in the same zone. Any
        // time within that day matches.
        return SequencesKt.filter(sequence, new DatePredicate(systemDefault, date));
    }

    private final Sequence<EntityWrapper> filterNumber(Sequence<EntityWrapper> sequence) {
        return SequencesKt.filter(sequence, new NumberPredicate());
    }

    private final Sequence<EntityWrapper> filterString(Sequence<EntityWrapper> sequence) {
        return SequencesKt.filter(sequence, new StringPredicate());
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");

        ParamWrapper value = getValue();
        ParamWrapper.ParamType valueType = value != null ? value.getType() : null;

        // The existence check is applied first, so the typed predicates only see entities that
        // have the field.
        Sequence<EntityWrapper> items = SequencesKt.filter(CollectionsKt.asSequence(entities), new HasFieldPredicate());

        // NUMBER with a date field must be tested before plain NUMBER. Otherwise "dateStart" and
        // "dateEnd" would be compared as exact seconds instead of by day.
        if (valueType == ParamWrapper.ParamType.BOOLEAN) {
            items = filterBoolean(items);
        } else if (valueType == ParamWrapper.ParamType.NUMBER && isDateField()) {
            items = filterDate(items);
        } else if (valueType == ParamWrapper.ParamType.NUMBER) {
            items = filterNumber(items);
        } else if (valueType == ParamWrapper.ParamType.STRING) {
            items = filterString(items);
        }

        // toList runs the whole chain. Each entity passes through the predicates at most once.
        return SequencesKt.toList(items);
    }

    final class NumberPredicate extends Lambda implements Function1 {
        NumberPredicate() {
            super(1);
        }

        public final boolean matches(EntityWrapper entityWrapper) {
            Intrinsics.checkParameterIsNotNull(entityWrapper, "entity");
            // The comparison uses exact double equality, so 2.0 matches 2 but 2.0000001 does not.
            return entityWrapper.getDouble(fieldNameOf(FieldFilter.this)) == (FieldFilter.valueOf(FieldFilter.this) != null ? FieldFilter.valueOf(FieldFilter.this).getNumberValue() : 0.0);
        }

        @Override
        public Object invoke(Object obj) {
            return matches((EntityWrapper) obj);
        }
    }

    final class StringPredicate extends Lambda implements Function1 {
        StringPredicate() {
            super(1);
        }

        public final boolean matches(EntityWrapper entityWrapper) {
            Intrinsics.checkParameterIsNotNull(entityWrapper, "entity");
            String str = entityWrapper.getString(fieldNameOf(FieldFilter.this));
            ParamWrapper value = FieldFilter.valueOf(FieldFilter.this);
            String stringValue;
            // A missing value or a null string value is compared as "". An entity whose string is
            // null never equals "".
            if (value == null || (stringValue = value.getStringValue()) == null) {
                stringValue = "";
            }
            return Intrinsics.areEqual(str, stringValue);
        }

        @Override
        public Object invoke(Object obj) {
            return matches((EntityWrapper) obj);
        }
    }

    final class HasFieldPredicate extends Lambda implements Function1 {
        HasFieldPredicate() {
            super(1);
        }

        public final boolean matches(EntityWrapper entityWrapper) {
            Intrinsics.checkParameterIsNotNull(entityWrapper, "entity");
            return entityWrapper.hasParam(fieldNameOf(FieldFilter.this));
        }

        @Override
        public Object invoke(Object obj) {
            return matches((EntityWrapper) obj);
        }
    }

    final class DatePredicate extends Lambda implements Function1 {
        private final ZoneId zone;
        private final LocalDate date;

        DatePredicate(ZoneId zone, LocalDate date) {
            super(1);
            this.zone = zone;
            this.date = date;
        }

        public final boolean matches(EntityWrapper entityWrapper) {
            Intrinsics.checkParameterIsNotNull(entityWrapper, "entity");
            // The entity's field is read as epoch seconds and converted with the same zone as the
            // filter value before the dates are compared.
            return Intrinsics.areEqual(LocalDateTime.ofInstant(Instant.ofEpochSecond(entityWrapper.getLong(fieldNameOf(FieldFilter.this))),
                    zone)
                    .toLocalDate(), date);
        }

        @Override
        public Object invoke(Object obj) {
            return matches((EntityWrapper) obj);
        }
    }

    final class BooleanPredicate extends Lambda implements Function1 {
        BooleanPredicate() {
            super(1);
        }

        public final boolean matches(EntityWrapper entityWrapper) {
            Intrinsics.checkParameterIsNotNull(entityWrapper, "entity");
            // Mask 2 marks the third argument as omitted, so the default applies. A missing filter
            // value is compared as false.
            return ParamsViewModel.getBoolean$default(entityWrapper, fieldNameOf(FieldFilter.this), false, 2, null) ==
                    (FieldFilter.valueOf(FieldFilter.this) != null ? FieldFilter.valueOf(FieldFilter.this).isBooleanValue() : false);
        }

        @Override
        public Object invoke(Object obj) {
            return matches((EntityWrapper) obj);
        }
    }
}
