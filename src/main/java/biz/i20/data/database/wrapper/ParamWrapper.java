/*
 * Holds one keyed parameter of a record as a typed value: a boolean, a number or a string. It
 * converts that value to and from a DCParamModel stored through Realm. The constructor reads every
 * value slot from the model and picks the type from the model's numeric type code, and toModel
 * writes all slots back with the reverse code. setValue switches the type by the runtime class of
 * the given object, while getValue and toString read only the slot that matches the current type.
 * Equality compares key, type and all three slots, and the companion compares parameter lists with
 * it.
 */
package biz.i20.data.database.wrapper;

import app.data.realm.RealmStore;

import biz.i20.data.database.model.DCParamModel;
import biz.i20.data.database.model.RealmModelInterface;

import io.realm.Realm;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Обертка для параметра записи
 */
public final class ParamWrapper
    extends BaseViewModel<DCParamModel, ParamWrapper>
{
    public static final Companion Companion = new Companion(null);
    /**
     * All three value slots are kept at once. Only the one named by type is returned by getValue
     * and toString, but equals and toModel use all three.
     */
    private boolean booleanValue;
    private final Class<DCParamModel> modelClass;
    private double numberValue;
    private String key;
    private String stringValue;
    /**
     * Null when built without a model or when resolveType got a null model. In that case getValue
     * returns null and toModel writes type code 0.
     */
    private ParamType type;
    
    public ParamWrapper() {
        // Mask bit 1 makes the delegating constructor pass null, which gives an empty key, an
        // empty string, zero number, false and a null type.
        this(null, 1, null);
    }
    
    public ParamWrapper(final DCParamModel dcParamModel) {
        super(dcParamModel);
        this.modelClass = DCParamModel.class;
        // Each slot falls back to a neutral value when the model is absent: 0.0, false, and empty
        // strings for text and key. So after construction stringValue and key are not null.
        double numberValue = 0.0;
        if (dcParamModel != null) {
            numberValue = dcParamModel.getDoubleCopy();
        }
        this.numberValue = numberValue;
        boolean booleanValue = false;
        if (dcParamModel != null) {
            booleanValue = dcParamModel.getBooleanValue();
        }
        this.booleanValue = booleanValue;
        String stringValue;
        if (dcParamModel != null) {
            stringValue = dcParamModel.getStringCopy();
        }
        else {
            stringValue = null;
        }
        if (stringValue == null) {
            stringValue = "";
        }
        this.stringValue = stringValue;
        String key;
        if (dcParamModel != null) {
            key = dcParamModel.getKeyCopy();
        }
        else {
            key = null;
        }
        if (key == null) {
            key = "";
        }
        this.key = key;
        this.type = this.resolveType(dcParamModel);
    }
    
    public ParamWrapper(final DCParamModel dcParamModel, final int mask, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, the given model is replaced with null; the marker is not
        // read.
        this((mask & 1) != 0 ? null : dcParamModel);
    }
    
    /**
     * Код типа в модели: 1 - логическое, 3 - строка, иначе - число.
     */
    private final ParamType resolveType(final DCParamModel dcParamModel) {
        ParamType type;
        if (dcParamModel == null) {
            type = null;
        }
        else {
            // Any code other than 1 or 3 maps to NUMBER, including the 2 written by toModel and
            // the 0 it writes for a null type. So a model stored with a null type reads back as a
            // number.
            switch (dcParamModel.getValueTypeCopy()) {
                default: {
                    type = ParamType.NUMBER;
                    break;
                }
                case 3: {
                    type = ParamType.STRING;
                    break;
                }
                case 1: {
                    type = ParamType.BOOLEAN;
                    break;
                }
            }
        }
        return type;
    }
    
    @Override
    public Class<DCParamModel> getModelClass() {
        return this.modelClass;
    }
    
    @Override
    public boolean equals(final Object o) {
        final boolean b = o instanceof ParamWrapper;
        boolean b2 = false;
        if (b) {
            final String key = this.key;
            final ParamWrapper paramWrapper = (ParamWrapper)o;
            // numberValue is compared with ==, so a NaN value never equals itself, while 0.0 and
            // -0.0 count as equal. Fields of the base class, such as the version, take no part.
            if (kotlin.jvm.internal.Intrinsics.areEqual(key, paramWrapper.key)
                    && this.type == paramWrapper.type
                    && this.booleanValue == paramWrapper.booleanValue
                    && this.numberValue == paramWrapper.numberValue
                    && kotlin.jvm.internal.Intrinsics.areEqual(this.stringValue, paramWrapper.stringValue)) {
                b2 = true;
            }
        }
        return b2;
    }
    
    @Override
    public RealmStore<DCParamModel, ParamWrapper> getAdapter() {
        // Builds a new RealmStore on each call, pairing the shared ParamFactory converter with the
        // DCParamModel class.
        return new RealmStore<DCParamModel, ParamWrapper>((kotlin.jvm.functions.Function1<? super DCParamModel, ? extends ParamWrapper>)ParamFactory.INSTANCE, (Class<DCParamModel>)this.getModelClass());
    }
    
    public final ParamWrapper copy() {
        // The copy starts empty and takes only the current typed value and the key, so the other
        // two slots keep their defaults. For example, a NUMBER wrapper holding 5.0 with
        // stringValue "x" copies to number 5.0 with stringValue "". A wrapper with a null type
        // copies with a null type, because setValue ignores null.
        final ParamWrapper paramWrapper = new ParamWrapper(null, 1, null);
        paramWrapper.setValue(this.getValue());
        paramWrapper.key = this.key;
        return paramWrapper;
    }
    
    public final boolean isBooleanValue() {
        return this.booleanValue;
    }
    
    public final ParamType getType() {
        return this.type;
    }
    
    public final String getKey() {
        return this.key;
    }
    
    public final double getNumberValue() {
        return this.numberValue;
    }
    
    @Override
    public String toString() {
        final String key = this.key;
        final StringBuilder sb = new StringBuilder();
        sb.append("Value=");
        final ParamType type = this.type;
        String value;
        // A null type prints as the text null. The switch covers every current ParamType constant,
        // so the default branch is reached only for an unlisted one.
        if (type == null) {
            value = "null";
        }
        else {
            switch (type) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case STRING: {
                    value = this.stringValue;
                    break;
                }
                case NUMBER: {
                    value = String.valueOf(this.numberValue);
                    break;
                }
                case BOOLEAN: {
                    value = String.valueOf(this.booleanValue);
                    break;
                }
            }
        }
        sb.append(value);
        // The result reads like Key=width Value=12.0 for a NUMBER parameter holding 12.
        return "Key=" + key + " " + sb.toString();
    }
    
    public final String getStringValue() {
        return this.stringValue;
    }
    
    public final Object getValue() {
        final ParamType type = this.type;
        Object value;
        // Returns a boxed String, Double or Boolean by type, so a value set as Integer 3 comes
        // back as Double 3.0.
        if (type != null) {
            switch (type) {
                default: {
                    value = null;
                    break;
                }
                case STRING: {
                    value = this.stringValue;
                    break;
                }
                case NUMBER: {
                    value = this.numberValue;
                    break;
                }
                case BOOLEAN: {
                    value = this.booleanValue;
                    break;
                }
            }
        }
        else {
            value = null;
        }
        return value;
    }
    
    public final void setKey(final String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }
    
    /**
     * Список целых чисел сохраняется строкой через ":"; другие списки игнорируются.
     */
    public final void setValue(final Object value) {
        // Each branch sets the type and one slot only; the other slots keep their old contents. A
        // null, or any class not listed here such as a Map, changes nothing.
        if (value instanceof String) {
            this.type = ParamType.STRING;
            this.stringValue = (String)value;
        }
        else if (value instanceof Boolean) {
            this.type = ParamType.BOOLEAN;
            this.booleanValue = (boolean)value;
        }
        else if (value instanceof Number) {
            this.type = ParamType.NUMBER;
            this.numberValue = ((Number)value).doubleValue();
        }
        else if (value instanceof List) {
            final Iterable iterable = (Iterable)value;
            boolean allIntegers = true;
            // An empty collection skips the loop and counts as all integers, so an empty list
            // stores an empty string as a STRING value.
            if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                for (final Object element : iterable) {
                    if (!(element instanceof Integer)) {
                        allIntegers = false;
                        break;
                    }
                }
            }
            if (allIntegers) {
                this.type = ParamType.STRING;
                // Joins with ':' and no prefix, suffix or limit, so [1, 20, 3] becomes "1:20:3",
                // which ParamsViewModel.parseIntList splits back into integers.
                this.stringValue = kotlin.collections.CollectionsKt.joinToString(iterable, ":", "", "", -1, "...", null);
            }
        }
    }
    
    @Override
    public DCParamModel toModel(final Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "r");
        // Creates a new DCParamModel for the given realm, then copies the version, all three slots
        // and the key whatever the type is.
        final DCParamModel dcParamModel = (DCParamModel)RealmModelInterface.Companion.create$default(RealmModelInterface.Companion, this.getModelClass(), realm, null, 4, null);
        dcParamModel.setVersion(this.getVersion());
        dcParamModel.setDoubleValue(this.numberValue);
        dcParamModel.setBooleanValue(this.booleanValue);
        dcParamModel.setStringValue(this.stringValue);
        dcParamModel.setKey(this.key);
        final ParamType type = this.type;
        // The type code is the reverse of resolveType: BOOLEAN 1, NUMBER 2, STRING 3, and 0 when
        // type is null.
        int valueType = 0;
        if (type != null) {
            switch (type) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case STRING: {
                    valueType = 3;
                    break;
                }
                case NUMBER: {
                    valueType = 2;
                    break;
                }
                case BOOLEAN: {
                    valueType = 1;
                    break;
                }
            }
        }
        dcParamModel.setValueType(valueType);
        return dcParamModel;
    }

    @Override
    public void copyFrom(ParamWrapper other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "o");

        // Base fields are copied first, then every own field including type. modelClass is final
        // and the same for every instance, so it is not touched.
        super.copyFrom(other);

        numberValue = other.numberValue;
        booleanValue = other.booleanValue;
        stringValue = other.stringValue;
        key = other.key;
        type = other.type;
    }

    public static final class Companion
    {
        private Companion() {
        }
        
        public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * Списки равны по размеру, и каждый параметр первого есть во втором.
         */
        public final boolean sameParams(final List<ParamWrapper> params1, final List<ParamWrapper> params2) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params1, "params1");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params2, "params2");
            if (params1.size() != params2.size()) {
                return false;
            }
            // Membership uses equals, so repeated items are not counted. For example, [a, a, b]
            // and [a, b, b] are judged the same, because each element of the first appears
            // somewhere in the second and the sizes are both 3.
            for (final ParamWrapper next : params1) {
                boolean found = false;
                for (final ParamWrapper paramWrapper : params2) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(next, paramWrapper)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
    }
    
    /**
     * The kind of value a parameter holds. Stored type codes do not come from this order; they are
     * mapped one by one in resolveType and toModel.
     */
    public enum ParamType
    {
        BOOLEAN, 
        NUMBER, 
        STRING;
    }
}
