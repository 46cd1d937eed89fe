package biz.i20.alridor.feature.update.strategy;

import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.settings.model.ServerSettingsNG;
import biz.i20.alridor.settings.model.SiteContent;
import biz.i20.alridor.registry.ValueRegistry;
import biz.i20.alridor.feature.update.strategy.action.InstanceAction;
import biz.i20.alridor.feature.update.strategy.action.ResetAction;
import biz.i20.alridor.util.JsonExtensionsKt;

import app.util.AppUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Decides whether a new config can be applied as a content diff or needs a full reset. It holds no
 * state and is used as a singleton.
 */
public final class SoftUpdateStrategy {
    public static final SoftUpdateStrategy INSTANCE = new SoftUpdateStrategy();

    private SoftUpdateStrategy() {
    }

    /**
     * Settings are compared with equals; any difference forces a reset.
     */
    boolean differs(ServerSettingsNG first, ServerSettingsNG second) {
        return !Intrinsics.areEqual(first, second);
    }

    boolean themeChanged(ValueRegistry first, ValueRegistry second) {
        boolean aBoolean = !Intrinsics.areEqual(first, second);
        if (aBoolean) {
            timber.log.Timber.tag("SoftUpdateStrategy").d("Обновилась тема");
        }
        return aBoolean;
    }

    /**
     * Each list check below logs its message only when a change is found, and all of them compare
     * through sameContent.
     */
    boolean templatesChanged(List<JsonObject> firstList, List<JsonObject> secondList) {
        boolean aBoolean = !sameContent(firstList, secondList);
        if (aBoolean) {
            timber.log.Timber.tag("SoftUpdateStrategy").d("Обновились шаблоны");
        }
        return aBoolean;
    }

    boolean termsChanged(List<JsonObject> firstList, List<JsonObject> secondList) {

        boolean aBoolean = !sameContent(firstList, secondList);

        if (aBoolean) {
            timber.log.Timber.tag("SoftUpdateStrategy").d("Обновились термы");
        }
        return aBoolean;
    }

    boolean dictionariesChanged(List<JsonObject> firstList, List<JsonObject> secondList) {

        boolean aBoolean = !sameContent(firstList, secondList);

        if (aBoolean) {
            timber.log.Timber.tag("SoftUpdateStrategy").d("Обновились словари");
        }
        return aBoolean;
    }

    boolean menuChanged(List<JsonObject> firstList, List<JsonObject> secondList) {

        boolean aBoolean = !sameContent(firstList, secondList);

        if (aBoolean) {
            timber.log.Timber.tag("SoftUpdateStrategy").d("Обновилось меню");
        }
        return aBoolean;
    }

    boolean componentsChanged(List<JsonObject> firstList, List<JsonObject> secondList) {

        boolean aBoolean = !sameContent(firstList, secondList);

        if (aBoolean) {
            timber.log.Timber.tag("SoftUpdateStrategy").d("Обновились компоненты");
        }
        return aBoolean;
    }

    /**
     * Проверяет, одинаковый ли контент в обоих списках. Считает контент одинаковым,
     * когда оба списка пусты, либо когда в них одинаковое количество элементов, каждому
     * элементу первого списка нашёлся элемент второго с тем же "id" и элементы в каждой
     * такой паре равны.
     */
    private boolean sameContent(
            List<JsonObject> list1,
            List<JsonObject> list2
    ) {
        // Two empty lists count as equal without pairing.
        if (list1.isEmpty() && list2.isEmpty())
            return true;

        // Lists of different size can never pair one to one.
        if (list1.size() != list2.size())
            return false;

        List<Pair<JsonObject, JsonObject>> pairs = pairById(list1, list2);
        // Fewer pairs than elements means some element of list1 found no id match in list2. An
        // element of list2 is matched at most once, so repeated ids pair one to one.
        if (pairs.size() != list1.size())
            return false;

        for (Pair<JsonObject, JsonObject> entry : pairs) {
            if (!Intrinsics.areEqual(entry.getFirst(), entry.getSecond()))
                return false;
        }

        return true;
    }

    private List<Pair<JsonObject, JsonObject>> pairById(List<JsonObject> list1, List<JsonObject> list2) {
        ArrayList<Pair<JsonObject, JsonObject>> result = new ArrayList();
        List<JsonObject> remaining = new ArrayList<>(list2);

        // Each element of list1 takes the first not yet matched element of list2 with an equal id. Elements
        // without an id match other elements without an id, since two nulls are equal. The cost
        // grows with the product of the two sizes.
        for (JsonObject item : list1) {
            Integer id1 = JsonExtensionsKt.getIdOrNull(item);
            Iterator<JsonObject> candidates = remaining.iterator();
            JsonObject matcher;
            do {
                if (!candidates.hasNext()) {
                    matcher = null;
                    break;
                }
                JsonObject candidate = candidates.next();
                Integer id2 = JsonExtensionsKt.getIdOrNull(candidate);
                if (Intrinsics.areEqual(id1, id2)) {
                    matcher = candidate;
                    candidates.remove();
                    break;
                }
            } while (true);

            // Unmatched elements are left out rather than paired with null.
            Pair<JsonObject, JsonObject> resultPair = (matcher != null) ? TuplesKt.to(item, matcher) : null;


            if (resultPair != null) {
                result.add(resultPair);
            }
        }

        return result;
    }

    /**
     * Сравнивает новый и старый инстанс. Если требуется сброс приложения, возвращает
     * [ResetAction], иначе — разницу содержимого инстансов.
     */
    public InstanceAction computeDiff(
            ConfigResponse newInstance,
            ConfigResponse oldInstance
    ){
        timber.log.Timber.tag("SoftUpdateStrategy").d("Сравниваем старый и новый DCInstance");
        SiteContent newContent = newInstance.getData();
        SiteContent oldContent = oldInstance.getData();

        // The reset check runs first, and the diff is computed only when no reset is needed. Both
        // steps are timed under their own labels.
        if (((Boolean) AppUtils.instance.measureTime("InstanceUpdateResolver needToResetApp", new ResetCheck(newContent, oldContent))).booleanValue()) {
            return new ResetAction();
        } else {
            return AppUtils.instance.measureTime("InstanceUpdateResolver computeDiff", new DiffComputation(oldContent, newContent));
        }


    }

    /**
     * Если старый инстанс отсутствует, требуется сброс.
     */
    public InstanceAction resolve(ConfigResponse newInstance, ConfigResponse oldInstance) {
        // Without an old instance there is nothing to diff against.
        if (oldInstance == null) {
            timber.log.Timber.tag("SoftUpdateStrategy").d("Старый инстанс отсутствует");
            return new ResetAction();
        } else {
             return this.computeDiff(newInstance, oldInstance);
        }
    }

}
