/*
 * Stores server-provided display names for entity types in the "labels" shared preferences and
 * reads them back by count. storeLabels wipes the file, then writes a singular key (type +
 * "label") and a plural key (type + "labelplural") for each non-blank label in the config.
 * getLabel picks one of those two keys from a count. getCountText is separate: it formats a count
 * through an Android plurals resource, not the stored labels.
 */
package biz.i20.alridor.util;

import android.content.Context;
import android.content.SharedPreferences;

import biz.alridor.ids.ZalveroStrings;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.api.dto.config.ContentLabel;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class EntityLabels {
    public static final EntityLabels instance = new EntityLabels();

    private EntityLabels(){

    }

    /**
     * The key is the type plus "label", so "user" gives "userlabel". commit writes synchronously
     * before it returns.
     */
    private void putLabel(String type, String label){
        if(type == null){
            throw new NullPointerException();
        }

        getPreferences("labels").edit()
                .putString(type + "label", label)
                .commit();
    }

    private void putPluralLabel(String type, String label){
        getPreferences("labels").edit()
                .putString(type + "labelplural", label)
                .commit();
    }

    /**
     * Blank singular or plural labels are skipped. Because storeLabels clears the file first,
     * their keys stay absent and getLabel returns null for them.
     */
    private void saveEntityLabels(ContentLabel v){
        String label = v.getLabel();
        String pluralLabel = v.getPluralLabel();
        String entityType = v.getEntityType();

        if(!StringsKt.isBlank(label)){
            putLabel(entityType, label);
        }

        if(!StringsKt.isBlank(pluralLabel)){
            putPluralLabel(entityType, pluralLabel);
        }
    }

    /**
     * Only "user" maps to a plurals resource; any other entity, or null, returns an empty string.
     * getQuantityString picks the plural form for count.
     */
    public final String getCountText(String entity, int count){
        int id = 0;
        String str = "";

        if(entity != null) {
            switch (entity) {
                case "user":
                    id = ZalveroStrings.participants;

                    break;
            }
        }

        if(id != 0){
            str = ZalveroViewsKt.appContext().getResources().getQuantityString(id, count);
        }

        return str;
    }

    public final String getLabel(@NotNull String entityType, int count){
        String key;
        String res = null;

        SharedPreferences sharedPreferences = getPreferences("labels");
        key = entityType + "label";

        // A count of exactly 1 reads the singular key. Every other count, including 0, reads the
        // plural key, for example "userlabelplural". A missing key leaves null.
        switch (count){
            case 1:
                if(sharedPreferences.contains(key)){
                   res = sharedPreferences.getString(key, null);
                }
                break;
                default:
                    key = String.format("%splural", key);
                    if(sharedPreferences.contains(key)){
                       res = sharedPreferences.getString(key, null);
                    }
                    break;
        }

        return res;
    }

    public final void storeLabels(@NotNull ConfigResponse instance){
        // Clearing first drops labels for types that the new config no longer lists.
        getPreferences("labels").edit().clear().commit();

        Iterable<ContentLabel> labelList = instance.getData().getConfig().getContentLabels();
        if(labelList != null) {
            for (ContentLabel v : labelList) {
                saveEntityLabels(v);
            }
        }
    }

    @NotNull
    public final SharedPreferences getPreferences(String name){
        SharedPreferences sharedPreferences = ZalveroViewsKt.appContext().getSharedPreferences(name,
                Context.MODE_PRIVATE);

        return sharedPreferences;
    }
}
