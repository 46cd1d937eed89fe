/*
 * Converts a list of ServerDossier entries into VideoSetListVm view models in the same order,
 * taking each dossier's id, title and parsed image URL; it is the last map in
 * VideoSetListAdapter's pipeline.
 */
package biz.i20.alridor.videoset.list;

import android.net.Uri;

import biz.i20.alridor.video.data.content.ServerDossier;
import biz.i20.alridor.videoset.list.model.VideoSetListVm;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class VideoMapper<T, R> implements Function {
    public static final VideoMapper INSTANCE = new VideoMapper();

    public final List<VideoSetListVm> apply(List list) {
        // Presizes the result to the input's size when the input is a Collection, and to 10
        // otherwise.
        List<VideoSetListVm> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            ServerDossier dossier = (ServerDossier) item;
            int dossierId = dossier.getId();
            Uri imageUri = Uri.parse(dossier.getData().getImageUrl());
            String title = dossier.getTitle();
            result.add(new VideoSetListVm(dossierId, imageUri, title));
        }

        return result;
    }

    /**
     * The untyped RxJava entry point casts its argument to List and each element to ServerDossier;
     * any other type throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
