/*
 * A click hook for the start icon of a media box row. Clicking an item whose model is a
 * MediaBoxListItem opens StreamCreateDialog, and the request chosen there is sent to the API to
 * start streaming that box, with a progress bar shown meanwhile. On success the box is imported
 * again from the response, a MEDIA_BOX entity-updated event is dispatched to the list component,
 * and an info alert is shown. On failure, StreamErrorHandler logs the error and shows an alert.
 * The subscription is handed to tracking with the parent presenter.
 */
package biz.i20.alridor.mediabox2;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiClient;
import biz.i20.alridor.binding.ItemMediaBoxBinding;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.mediabox.CreateStreamRequest;
import biz.i20.alridor.mediabox.Stream;
import biz.i20.alridor.mediabox.StreamCreateDialog;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.TrackingKt;

public final class MediaBoxClickHandler extends ClickEventHook<ContentItem> {
    private final ComponentListPresenter parent;

    public MediaBoxClickHandler(ComponentListPresenter collectionFlowPresenter) {
        Intrinsics.checkNotNullParameter(collectionFlowPresenter, "parent");
        this.parent = collectionFlowPresenter;
    }

    /**
     * A static accessor that lets the inner consumer reach the private parent field.
     */
    public static final ComponentListPresenter access$getParent$p(MediaBoxClickHandler mediaBoxClickHandler) {
        return mediaBoxClickHandler.parent;
    }

    /**
     * A static bridge through which the dialog callback calls the private startStreaming.
     */
    public static final void access$onMediaBoxAction(MediaBoxClickHandler mediaBoxClickHandler, Stream stream, CreateStreamRequest createStreamRequest) {
        mediaBoxClickHandler.startStreaming(stream, createStreamRequest);
    }

    /**
     * The dialog is shown on the list component's current activity. The stream captured here is
     * the one started when the dialog returns a request.
     */
    private final void showStreamPrompt(Stream stream) {
        // Starts the stream with the request chosen in the dialog.
        final class StreamPromptHandler extends Lambda implements Function1 {
            StreamPromptHandler() {
                super(1);
            }

            public final void onRequest(CreateStreamRequest it) {
                Intrinsics.checkNotNullParameter(it, "it");
                MediaBoxClickHandler.access$onMediaBoxAction(MediaBoxClickHandler.this, stream, it);
            }

            @Override
            public Object invoke(Object o) {
                onRequest((CreateStreamRequest) o);
                return Unit.INSTANCE;
            }
        }
        StreamCreateDialog.INSTANCE.show(this.parent.getListComponent().getCurrentActivity(), new StreamPromptHandler());
    }

    private final void startStreaming(Stream stream, CreateStreamRequest createStreamRequest) {
        ViewHelper.instance.showActivityProgressBar();
        // The call requests a start for the box id, imports the response body as a MEDIA_BOX
        // profile, and observes on the main thread. The progress bar is hidden in doFinally
        // whatever the outcome, and then either the success consumer or the error consumer runs.
        Disposable disposable = ZalveroApiClient.Companion.getCurrent().startStream(stream.getId(), createStreamRequest).map(MediaBoxStartMapper.INSTANCE).observeOn(((AndroidSchedulers) null).mainThread()).doFinally(MediaBoxCleanupAction.INSTANCE).subscribe(new Consumer<EntityWrapper>() {
            @Override
            public final void accept(EntityWrapper entityWrapper) {
                // The event uses the id of the box that was clicked, not the imported entity, and
                // takes an empty list as its third argument.
                Event event = EventFactory.INSTANCE.typedEntityUpdated(stream.getId(), "MEDIA_BOX", java.util.Collections.emptyList());
                MediaBoxClickHandler.access$getParent$p(MediaBoxClickHandler.this).getListComponent().dispatchEvent(event);
                AlertManager.INSTANCE.showInfo(StringIds.component_media_box_list_stream_started);
            }
        }, StreamErrorHandler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "FireApiManager.current()\u2026m_not_started)\n        })");
        // Hands the disposable to TrackingKt.track, with the parent presenter as the owner.
        TrackingKt.track(disposable, this.parent);
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        ImageView imageView;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Returns the leftIcon view, so the hook reacts only to clicks on the start icon. Holders
        // of other types, or holders with no binding, return null and get no view bound.
        MediaBoxViewHolder mediaBoxViewHolder = (MediaBoxViewHolder) (!(viewHolder instanceof MediaBoxViewHolder) ? null : viewHolder);
        if (mediaBoxViewHolder != null) {
            ItemMediaBoxBinding binding = mediaBoxViewHolder.getMediaBoxBinding();
            if (binding != null) {
                imageView = binding.leftIcon;
                return imageView;
            }
        }
        imageView = null;
        return imageView;
    }

    @Override
    public void onClick(View view, int i, FastAdapter<ContentItem> fastAdapter, ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
        Intrinsics.checkNotNullParameter(contentItem, "item");
        // Models that are not a MediaBoxListItem, and items with no box, are ignored.
        Object listItem = contentItem.getModel();
        MediaBoxListItem mediaBoxListItem = (MediaBoxListItem) (!(listItem instanceof MediaBoxListItem) ? null : listItem);
        Stream mediaBox = mediaBoxListItem != null ? mediaBoxListItem.getMediaBox() : null;
        if (mediaBox != null) {
            showStreamPrompt(mediaBox);
        }
    }
}
