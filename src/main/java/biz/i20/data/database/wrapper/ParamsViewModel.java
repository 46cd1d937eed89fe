/*
 * Base for wrappers of database records that carry a type name, a list of keyed ParamWrapper
 * parameters and a list of AccessViewModel attachments. The constructor wraps the model's params
 * and attachments into these lists. Typed getters look up a parameter by key through findParam and
 * read its number, string or boolean slot, falling back to null or a default when the key is
 * missing. put adds a parameter or updates the first one with that key, and toModel refills the
 * model's type, params and attachments from the wrapper state. Dates are read as epoch seconds
 * from the number slot, and colors from a hex string plus an optional alpha parameter.
 */
package biz.i20.data.database.wrapper;

import android.graphics.Color;

import biz.i20.data.database.model.BaseModel;
import biz.i20.data.database.model.DCParamModel;
import biz.i20.data.database.model.RealmRecord;

import io.realm.Realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * Основная обвертка для записи базы данных.
 */
public abstract class ParamsViewModel<T extends BaseModel, R extends ParamsViewModel<T, R>>
    extends BaseViewModel<T, R>
{
    /**
     * Attachments from a model go into an ArrayList; without a model this is the immutable list
     * returned by emptyList.
     */
    private List<AccessViewModel> attachments;
    private String type;
    /**
     * The constructor always builds a new ArrayList here, so addParams and removeParam can change
     * it in place. setParams and copyFrom replace the reference instead.
     */
    private List<ParamWrapper> params;
    
    public ParamsViewModel() {
        // Mask bit 1 makes the three-argument constructor pass null, giving an empty type, an
        // empty params list and an empty attachments list.
        this(null, 1, null);
    }
    
    public ParamsViewModel(final T t) {
        super(t);
        String typeName;
        if (t != null) {
            typeName = t.getType();
        }
        else {
            typeName = null;
        }
        if (typeName == null) {
            typeName = "";
        }
        this.type = typeName;
        // Each DCParamModel is wrapped one by one. A missing model or a null params collection
        // leads to a new empty list, not null.
        List<ParamWrapper> list = null;
        if (t != null) {
            final Iterable paramModels = t.getParams();
            if (paramModels != null) {
                final Collection<ParamWrapper> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paramModels, 10));
                for (final DCParamModel dcParamModel : (Iterable<DCParamModel>)paramModels) {
                    collection.add(new ParamWrapper(dcParamModel));
                }
                list = CollectionsKt.toMutableList(collection);
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        this.params = list;
        Iterable attachmentModels;
        List<AccessViewModel> attachmentList;
        // Attachment records are wrapped into AccessViewModel in the same way, but without the
        // extra mutable copy made for params.
        if (t == null || (attachmentModels = t.getAttachments()) == null) {
            attachmentList = CollectionsKt.emptyList();
        }
        else {
            attachmentList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachmentModels, 10));
            for (final RealmRecord realmRecord : (Iterable<RealmRecord>)attachmentModels) {
                attachmentList.add(new AccessViewModel(realmRecord));
            }
        }
        this.attachments = attachmentList;
    }
    
    public ParamsViewModel(final BaseModel model, final int mask, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((T)((mask & 1) != 0 ? null : model));
    }
    
    public final Float getFloat(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        Float n;
        if (param != null) {
            // Reads the number slot whatever the parameter's type is, so a STRING parameter yields
            // whatever its number slot holds, not a parse of its text.
            n = (float)param.getNumberValue();
        }
        else {
            n = null;
        }
        return n;
    }
    
    public final int getInt(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // A missing key gives 0, the same as a stored 0; use getInteger or hasParam to tell them
        // apart.
        return this.getIntOrDefault(key, 0);
    }
    
    public final int getIntOrDefault(final String key, final int defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final Integer integer = this.getInteger(key);
        int intValue = defValue;
        if (integer != null) {
            intValue = integer;
        }
        return intValue;
    }
    
    public final List<Integer> getIntList(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.getIntListOrDefault(key, CollectionsKt.emptyList());
    }
    
    public final List<Integer> getIntListOrDefault(final String key, final List<Integer> defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defValue, "defValue");
        final List<Integer> parsed = this.parseIntList(key);
        if (parsed != null) {
            return parsed;
        }
        return defValue;
    }
    
    /**
     * Reads the string slot, splits it on ':', drops blank pieces and parses the rest. For
     * example, "1::20: " gives [1, 20]. Pieces are not trimmed, so " 20" or "1.5" makes
     * Integer.parseInt throw NumberFormatException. A missing key gives null.
     */
    public final List<Integer> parseIntList(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        if (param == null) {
            return null;
        }
        final String stringValue = param.getStringValue();
        if (stringValue == null) {
            return null;
        }
        final String[] array = { ":" };
        // Case is not ignored, and a limit of 0 puts no cap on the number of pieces.
        final Iterable parts = kotlin.text.StringsKt.split((CharSequence)stringValue, array, false, 0);
        if (parts == null) {
            return null;
        }
        final Collection collection = new ArrayList();
        final Iterator<Object> iterator = parts.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (!kotlin.text.StringsKt.isBlank((CharSequence)next)) {
                collection.add(next);
            }
        }
        final Iterable iterable = collection;
        final Collection collection2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        final Iterator iterator2 = iterable.iterator();
        while (iterator2.hasNext()) {
            collection2.add(Integer.parseInt((String)iterator2.next()));
        }
        return (List<Integer>)collection2;
    }
    
    public final Integer getInteger(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        Integer n;
        if (param != null) {
            // The (int) cast truncates toward zero and clamps out-of-range values: 2.9 gives 2,
            // -2.9 gives -2, and 1e10 gives Integer.MAX_VALUE.
            n = (int)param.getNumberValue();
        }
        else {
            n = null;
        }
        return n;
    }
    
    public final org.threeten.bp.LocalDateTime getDateTime(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // A missing key reads as 0 seconds, so this returns the epoch start in the device's
        // default zone instead of failing; getDateTimeOrNull keeps a missing key as null.
        final org.threeten.bp.LocalDateTime dateTime = org.threeten.bp.LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(this.getLong(key)), ZoneId.systemDefault());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateTime, "LocalDateTime.ofInstant(\u2026, ZoneId.systemDefault())");
        return dateTime;
    }
    
    public final org.threeten.bp.LocalDateTime getDateTimeOrNull(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final Long longOrNull = this.getLongOrNull(key);
        org.threeten.bp.LocalDateTime dateTime = null;
        if (longOrNull != null) {
            dateTime = org.threeten.bp.LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(longOrNull), ZoneId.systemDefault());
        }
        return dateTime;
    }
    
    public final long getLong(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.getLongOrDefault(key, 0L);
    }
    
    public final long getLongOrDefault(final String key, final long defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final Long longOrNull = this.getLongOrNull(key);
        long longValue = defValue;
        if (longOrNull != null) {
            longValue = longOrNull;
        }
        return longValue;
    }
    
    public final Long getLongOrNull(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        Long n;
        if (param != null) {
            // The (long) cast truncates the stored double toward zero. Whole numbers above 2^53
            // cannot all be held exactly in a double, so very large values may be off.
            n = (long)param.getNumberValue();
        }
        else {
            n = null;
        }
        return n;
    }
    
    public final ParamWrapper findParam(final String key) {
        // A linear scan that returns the first parameter whose key equals the given one, or null.
        // With duplicate keys, only the first is ever read, updated or removed through these
        // methods.
        final Iterator<ParamWrapper> iterator = this.params.iterator();
        Object o;
        do {
            o = null;
            if (!iterator.hasNext()) {
                break;
            }
            o = iterator.next();
        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ParamWrapper)o).getKey(), key));
        return (ParamWrapper)o;
    }
    
    /**
     * Returns the live list, so a caller's changes to it change this wrapper.
     */
    public final List<ParamWrapper> getParams() {
        return this.params;
    }
    
    public final String getString(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // Both a missing key and a stored empty string give "" here; getStringOrNull tells them
        // apart.
        return this.getStringOrDefault(key, "");
    }
    
    public final String getStringOrDefault(final String key, final String defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defValue, "defValue");
        final String stringOrNull = this.getStringOrNull(key);
        if (stringOrNull != null) {
            return stringOrNull;
        }
        return defValue;
    }
    
    public final String getStringOrNull(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        String stringValue;
        // Returns the string slot even for a NUMBER or BOOLEAN parameter.
        if (param != null) {
            stringValue = param.getStringValue();
        }
        else {
            stringValue = null;
        }
        return stringValue;
    }
    
    public String getType() {
        return this.type;
    }
    
    public final Object getValue(final String key) {
        final ParamWrapper param = this.findParam(key);
        Object value;
        if (param != null) {
            // The result is typed by ParamWrapper.getValue, so numbers come back as Double.
            value = param.getValue();
        }
        else {
            value = null;
        }
        return value;
    }
    
    public final ZonedDateTime getZonedDateTime(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // As with getDateTime, a missing key gives the epoch start in the default zone.
        final ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(this.getLong(key)), ZoneId.systemDefault());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zonedDateTime, "ZonedDateTime.ofInstant(\u2026, ZoneId.systemDefault())");
        return zonedDateTime;
    }
    
    public final ZonedDateTime getZonedDateTimeOrNull(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final Long longOrNull = this.getLongOrNull(key);
        ZonedDateTime zonedDateTime = null;
        if (longOrNull != null) {
            zonedDateTime = ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(longOrNull), ZoneId.systemDefault());
        }
        return zonedDateTime;
    }
    
    public final boolean hasParam(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.findParam(key) != null;
    }
    
    public final void removeParam(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        if (param != null) {
            // Only the first parameter with this key is removed; any later duplicates stay.
            this.params.remove(param);
        }
    }
    
    public final void put(final String key, final Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        this.putValue(key, value);
    }
    
    public final void putValue(final String key, final Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        ParamWrapper param;
        // A new parameter is made only when the key is absent, and it is appended even if setValue
        // ignores the value. So putting null or a list of strings under a new key adds a parameter
        // with a null type.
        if ((param = this.findParam(key)) == null) {
            param = new ParamWrapper(null, 1, null);
            param.setKey(key);
            param.setValue(value);
            this.addParam(param);
        }
        else {
            param.setValue(value);
        }
    }
    
    public final void setParams(final List<ParamWrapper> params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "<set-?>");
        // Keeps the caller's list itself, so it must be mutable for later addParam, addParams or
        // removeParam calls.
        this.params = (List<ParamWrapper>)params;
    }
    
    public final void setType(final String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
    
    @Override
    public T toModel(final Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "r");
        // The base class creates the model. Its params and attachments lists are then cleared and
        // refilled with new models built in the same realm, so the wrapper lists fully replace
        // what the model held.
        final T model = (T)super.toModel(realm);
        model.setType(this.type);
        model.getParams().clear();
        final AbstractList paramModels = model.getParams();
        final List<ParamWrapper> params = this.params;
        final Iterable iterable = params;
        final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        final Iterator<ParamWrapper> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            collection.add(iterator.next().toModel(realm));
        }
        paramModels.addAll((Collection)collection);
        model.getAttachments().clear();
        final AbstractList attachmentModels = model.getAttachments();
        final List<AccessViewModel> attachments = this.attachments;
        final Iterable iterable2 = attachments;
        final Collection collection2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        final Iterator<AccessViewModel> iterator2 = iterable2.iterator();
        while (iterator2.hasNext()) {
            collection2.add(iterator2.next().toModel(realm));
        }
        attachmentModels.addAll((Collection)collection2);
        return model;
    }
    
    public final boolean isType(final String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        return kotlin.jvm.internal.Intrinsics.areEqual(this.type, type);
    }
    
    @Override
    public void copyFrom(final R r) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(r, "o");
        super.copyFrom(r);
        // Copies list references, not contents. Afterwards both wrappers share the same params and
        // attachments lists, and an addParam on one shows in the other.
        this.type = ((ParamsViewModel)r).type;
        this.params = ((ParamsViewModel)r).params;
        this.attachments = ((ParamsViewModel)r).attachments;
    }
    
    public final void addParam(final ParamWrapper paramWrapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramWrapper, "params");
        // Wraps the single item in a list so that every append goes through addParams.
        this.addParams((Collection<ParamWrapper>)CollectionsKt.listOf(paramWrapper));
    }
    
    public final void addParams(final Collection<ParamWrapper> collection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "params");
        this.params.addAll(collection);
    }
    
    public final List<AccessViewModel> getAttachments() {
        return this.attachments;
    }
    
    public final boolean has(final String key) {
        return hasParam(key);
    }

    public final void putParam(final String key, final Object value) {
        put(key, value);
    }

    public final boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public final boolean getBoolean(final String key, final boolean defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        boolean value;
        if (param == null) {
            value = defValue;
        }
        else {
            // Reads the boolean slot whatever the parameter's type is, so a NUMBER parameter gives
            // that slot's value, not one derived from the number.
            value = param.isBooleanValue();
        }
        return value;
    }
    
    public final int getColorOrDefault(final String key, final int defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // The default is used only when the HEX parameter is missing or blank; a malformed color
        // string still throws from Color.parseColor.
        final Integer color = this.getColor(key);
        int intValue = defValue;
        if (color != null) {
            intValue = color;
        }
        return intValue;
    }
    
    /**
     * Цвет берётся из параметров "{key}HEX" и, если есть, "{key}alpha".
     */
    public final Integer getColor(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final String stringOrNull = this.getStringOrNull(key + "HEX");
        final Float alpha = this.getFloat(key + "alpha");
        Integer value;
        if (stringOrNull == null || kotlin.text.StringsKt.isBlank((CharSequence)stringOrNull)) {
            value = null;
        }
        else if (alpha == null) {
            // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on
            // text it cannot parse.
            value = Color.parseColor(stringOrNull);
        }
        else {
            final int parseColor = Color.parseColor(stringOrNull);
            // Alpha is a fraction scaled to 0..255 by truncation, and it replaces any alpha in the
            // hex string. For example, #FF0000 with alpha 0.5 gives argb(127, 255, 0, 0).
            value = Color.argb((int)(255.0f * alpha), Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor));
        }
        return value;
    }
    
    public final ZonedDateTime getDate(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // Same as getZonedDateTime, so a missing key gives the epoch start in the default zone.
        return this.getZonedDateTime(key);
    }
    
    public final ZonedDateTime getDateOrNull(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.getZonedDateTimeOrNull(key);
    }
    
    public final double getDouble(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.getDoubleOrDefault(key, 0.0);
    }
    
    public final double getDoubleOrDefault(final String key, final double defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // Unlike getFloat, getInteger and getLongOrNull, this passes the stored double through
        // without narrowing.
        final Double doubleOrNull = this.getDoubleOrNull(key);
        double n2;
        if (doubleOrNull == null) {
            n2 = defValue;
        }
        else {
            n2 = doubleOrNull;
        }
        return n2;
    }
    
    public final Double getDoubleOrNull(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        final ParamWrapper param = this.findParam(key);
        Double n;
        if (param != null) {
            n = param.getNumberValue();
        }
        else {
            n = null;
        }
        return n;
    }
    
    /**
     * When bit 2 of mask is set, defValue becomes false. A non-null marker always throws.
     */
    public static /* synthetic */ boolean getBoolean$default(ParamsViewModel paramsViewModel, String key, boolean defValue, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBoolean");
        }
        if ((mask & 0x2) != 0x0) {
            defValue = false;
        }
        return paramsViewModel.getBoolean(key, defValue);
    }
}
