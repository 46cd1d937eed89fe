/*
 * Orders FieldSettings by the weight of the ProfileField found for each key, which gives the
 * builder its field order. Both arguments are cast to FieldSettings, so only lists of them can be
 * sorted with it.
 */
package biz.i20.alridor.profile.edit;

import app.errors.ProfileField;
import biz.i20.alridor.api.dto.config.FieldSettings;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class FieldOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        FieldSettings fieldSettings = (FieldSettings) first;
        ProfileField.Companion companion = ProfileField.Companion;
        ProfileField findByJsonName = companion.findByJsonName(fieldSettings.getKey());
        Integer firstWeight = findByJsonName != null ? Integer.valueOf(findByJsonName.getWeight()) : null;
        ProfileField findByJsonName2 = companion.findByJsonName(((FieldSettings) second).getKey());
        // compareValues places null before any number, so a key with no matching ProfileField
        // sorts ahead of all weighted keys, and two such keys compare equal.
        return ComparisonsKt.compareValues(firstWeight, findByJsonName2 != null ? Integer.valueOf(findByJsonName2.getWeight()) : null);
    }
}
