/*
 * Applies access rules to lists and lazy sequences of models and view objects. Each entry point
 * picks an adapter: ModelFilterAdapter for BaseModel items, ObjectFilterAdapter for
 * ParamsViewModel items. The adapted items then go either to filterSequence, which keeps items
 * accepted by HideAccessPredicate, or to filterVisibleSequence, which keeps items whose group id
 * passes VisibleIdPredicate. Sequence results stay lazy, and the List variants evaluate them at
 * once with toList.
 */
package app.access;

import java.util.ArrayList;
import java.util.List;

import app.user.model.UserProgram;
import biz.i20.data.database.model.BaseModel;
import biz.i20.data.database.wrapper.ParamsViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class AccessFilters {
    public static final AccessFilters INSTANCE = new AccessFilters();

    private AccessFilters() {}

    public final <T, R> Sequence<T> filterSequence(Sequence<? extends T> models, AccessFilter<T, R> accessFilter) {
        AccessWrapper<R> accessWrapper = accessFilter.getAccessWrapper();
        // The current rule is fetched once, when the sequence is built, and every item is then
        // checked against that captured rule.
        AccessControl.AccessRule accessRule = AccessControl.instance.currentRule();
        return SequencesKt.filter(models, new HideAccessPredicate<>(accessFilter, accessWrapper, accessRule));
    }

    public final <T extends BaseModel> List<T> filterAccessList(List<? extends T> models) {
        return SequencesKt.toList(filterSequence(CollectionsKt.asSequence(models), new ModelFilterAdapter<T>()));
    }

    public final <T extends ParamsViewModel<?, ?>> List<T> filterObjectList(Iterable<? extends T> objects) {
        return SequencesKt.toList(filterSequence(CollectionsKt.asSequence(objects), new ObjectFilterAdapter<T>()));
    }

    public final <T extends ParamsViewModel<?, ?>> Sequence<T> filterObjectSequence(Sequence<? extends T> objects) {
        return filterSequence(objects, new ObjectFilterAdapter<T>());
    }

    public final <T, R> Sequence<T> filterVisibleSequence(Sequence<? extends T> models, AccessFilter<T, R> accessFilter) {
        // The program ids come from the replaceable accessList slot, which starts empty. With all
        // defaults in place, only items whose group id is null survive.
        Iterable<UserProgram> programs = FilterDefaults.CollectionDefaults.INSTANCE.getAccessList().invoke();
        ArrayList<Integer> programIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(programs, 10));
        for (UserProgram program : programs) {
            programIds.add(program.getProgramId());
        }
        return SequencesKt.filter(models, new VisibleIdPredicate<>(accessFilter, programIds));
    }

    public final <T extends ParamsViewModel<?, ?>> Sequence<T> filterVisibleObjectSequence(Sequence<? extends T> objects) {
        return filterVisibleSequence(objects, new ObjectFilterAdapter<T>());
    }
}
