/*
 * Runs the QR scanner's additional-functions panel: when a view is attached it binds a view model
 * and wires the audio and history buttons. An audio click opens a list of the audio content ids. A
 * history click turns the access transactions, newest first, into wrapper entities filled in from
 * the known QR videos and stored content, then opens an events list of them. Video content for the
 * QR videos is loaded once in the constructor and later used to title history entries, while
 * findVideoByContent and openVideo let callers map a scanned string to a video and play it.
 */
package biz.i20.alridor.qrscanner.functions;

import android.app.Activity;

import biz.alridor.ids.StringIds;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.ng.engine.component.access.AccessTransaction;
import biz.i20.alridor.qrscanner.QrScannerAudio;
import biz.i20.alridor.qrscanner.QrScannerVideo;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.ContentMediaKt;
import biz.i20.data.database.content.media.VideoContent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

import app.data.realm.TypedRealmStore;
import app.ui.base.ViewPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdditionalFunctionsPresenter extends ViewPresenter<AdditionalFunctionsView> {

    private final Component parentComponent;
    private final AccessInteractor accessInteractor;

    private final List<QrScannerAudio> audioFiles;
    private final List<QrScannerVideo> videoFiles;

    private final List<VideoContent> historyItems;

    /**
     * Only the audio button depends on state: it is shown exactly when at least one audio file was
     * supplied.
     */
    private QrAdditionalFunctionsViewVm createViewVm() {
        final QrAdditionalFunctionsViewVm vm = new QrAdditionalFunctionsViewVm(
                !audioFiles.isEmpty()
        );

        return vm;
    }

    private void sendAudioList() {
        String title = parentComponent.getString(StringIds.qr_scanner_add_func_audio);

        // collectionSizeOrDefault uses the real size as the capacity for collections and 10 for
        // other iterables.
        Collection<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audioFiles, 10));
        for (QrScannerAudio audio : audioFiles) {
            ids.add(audio.getId());
        }

        FavoritesKt.showFavoritesFromComponent(
                NavigationActions.instance.contentDateAction(
                        "list",
                        title,
                        "audio",
                        ids
                ),
                parentComponent
        );
    }

    private void sendHistory() {
        // asReversed gives a reversed view of the transaction list, so the last transaction in it
        // is listed first.
        Iterable<AccessTransaction> transactions = kotlin.collections.CollectionsKt.asReversed(accessInteractor.getTransactions());
        List<EntityWrapper> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(transactions, 10));
        for (AccessTransaction transaction : transactions) {
            String url = transaction.getUrl();
            Integer contentId = transaction.getContentId();
            String type = transaction.getContentType();

            // For video transactions prefer the QR code of the matching video
            if (Intrinsics.areEqual(type, "video") || Intrinsics.areEqual(type, "assetVideo")) {
                QrScannerVideo video = null;
                for (QrScannerVideo candidate : videoFiles) {
                    // contentId is unboxed for the comparison, so the null check has to come
                    // first; a video transaction without an id never matches here.
                    if (contentId != null && candidate.getId() == contentId) {
                        video = candidate;
                        break;
                    }
                }
                if (video != null) {
                    url = video.getQrCode();
                    // A matched video with no QR code keeps the transaction's own URL.
                    if (url == null) {
                        url = transaction.getUrl();
                    }
                }
            }

            // Looks up a video by URL for every transaction type, which also covers transactions
            // with no type or id whose URL equals a known QR code.
            QrScannerVideo v = null;
            for (QrScannerVideo candidate : videoFiles) {
                if (Intrinsics.areEqual(candidate.getQrCode(), url)) {
                    v = candidate;
                    break;
                }
            }

            EntityWrapper entity = new EntityWrapper();
            entity.setVersion(0);
            entity.setType("ENTITY_QR_SCANNED");
            // Missing id and type fall back to the URL-matched video; for example, a transaction
            // with null id and type whose URL equals video 7's QR code gets contentId 7 and
            // contentType "assetVideo".
            entity.put(
                    "contentId",
                    contentId != null ? contentId : (v != null ? v.getId() : null)
            );
            entity.put(
                    "contentType",
                    type != null ? type : (v != null ? "assetVideo" : null)
            );
            entity.put("PARAM_QR", url);

            entity.put("name", resolveTitle(transaction, v));

            list.add(entity);
        }

        String title = parentComponent.getString(StringIds.history);

        FavoritesKt.showFavoritesFromComponent(
                NavigationActions.instance.eventsDateAction(
                        "list",
                        title,
                        list
                ),
                parentComponent
        );
    }

    /**
     * Picks a title in three steps: the name of the preloaded video content whose id equals the
     * matched video's id, if that name is non-null; else a non-blank name from the stored entity
     * found by the transaction's own type and id; else the transaction URL. The store lookup
     * ignores the fallback id and type worked out in sendHistory.
     */
    private String resolveTitle(AccessTransaction transaction, QrScannerVideo video) {
        VideoContent historyItem = null;
        for (VideoContent content : historyItems) {
            if (video != null && content.getId() == video.getId()) {
                historyItem = content;
                break;
            }
        }
        if (historyItem != null && historyItem.getName() != null) {
            return historyItem.getName();
        }

        ParamsViewModel item = new TypedRealmStore().findMappedByTypeAndId(transaction.getContentType(), transaction.getContentId());

        if (item != null) {
            String name = item.getString("name");
            if (name != null && !StringsKt.isBlank(name)) {
                return name;
            }
        }

        return transaction.getUrl();
    }

    /**
     * Returns the first video whose QR code equals the string exactly, or null; areEqual treats
     * two nulls as equal, so a null string matches a video without a QR code.
     */
    public final QrScannerVideo findVideoByContent(String scannedString) {
        for (QrScannerVideo v : videoFiles) {
            if (Intrinsics.areEqual(v.getQrCode(), scannedString)) {
                return v;
            }
        }
        return null;
    }

    public final void openVideo(QrScannerVideo video) {
        // Goes through the companion, so playback resolves the video from the store by id rather
        // than from this list.
        companion.openVideoById(parentComponent.getCurrentActivity(), video.getId());
    }


    public AdditionalFunctionsPresenter(Component parentComponent,
                                        AccessInteractor accessInteractor,
                                        List<QrScannerAudio> audioFiles,
                                        List<QrScannerVideo> videoFiles) {
        super(AdditionalFunctionsView.factory);
        this.parentComponent = parentComponent;
        this.accessInteractor = accessInteractor;
        this.audioFiles = audioFiles;
        this.videoFiles = videoFiles;

        // Load VideoContents for the QR videos
        TypedRealmStore store = new TypedRealmStore();
        Collection<Integer> videoIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videoFiles, 10));
        for (QrScannerVideo video : videoFiles) {
            videoIds.add(video.getId());
        }
        Iterable<EntityWrapper> historyItemWrappers = store.findAllMappedByTypeAndIds(
                "video",
                videoIds
        );

        List<VideoContent> historyItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(historyItemWrappers, 10));
        for (EntityWrapper wrapper : historyItemWrappers) {
            historyItems.add(new VideoContent(wrapper));
        }
        this.historyItems = historyItems;
    }

    @Override
    public void onViewSet(AdditionalFunctionsView v) {
        super.onViewSet(v);

        // The view model is bound before the listeners; each lambda returns Unit to satisfy the
        // Function0 callback type.
        v.bind(createViewVm());
        v.setOnAudioClick(() -> {
            sendAudioList();
            return Unit.INSTANCE;
        });

        v.setOnHistoryClick(() -> {
            sendHistory();
            return Unit.INSTANCE;
        });
    }

    public static final Companion companion = new Companion();

    public static final class Companion {

        /**
         * Looks the id up as "video" first and then as "assetVideo"; if neither exists, nothing is
         * played and no error is raised.
         */
        public final void openVideoById(Activity activity, int id) {
            EntityWrapper item = new TypedRealmStore().findMappedByTypeAndId("video", id);
            if (item == null) {
                item = new TypedRealmStore().findMappedByTypeAndId("assetVideo", id);
            }

            if (item != null) {
                ContentMediaKt.playContent(new VideoContent(item), activity);
            }
        }
    }
}
