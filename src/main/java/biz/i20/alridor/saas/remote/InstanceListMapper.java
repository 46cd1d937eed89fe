/*
 * RxJava map step that converts a list of server instance records into ZalveroInstance values
 * through the factory, one per record in the same order, so an empty list gives an empty list.
 */
package biz.i20.alridor.saas.remote;

import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.instance.InstanceInfoServer;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class InstanceListMapper<T, R> implements Function<List<InstanceInfoServer>, List<ZalveroInstance>> {

    public static final InstanceListMapper INSTANCE = new InstanceListMapper();

    InstanceListMapper() {
    }

    @Override
    public final List<ZalveroInstance> apply(List<InstanceInfoServer> list) {
        ZalveroInstance.Factory factory = ZalveroInstance.Factory;
        // Sized to the input list, since each record yields exactly one instance.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<InstanceInfoServer> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(factory.fromServerInfo(it.next()));
        }
        return arrayList;
    }
}
