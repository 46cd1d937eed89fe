/*
 * A click hook that lets the user stop a stream from a media box list row. onBind attaches the
 * hook to the row's right icon. onClick takes the Stream from the row model and opens a confirm
 * dialog whose positive button runs stopStream. stopStream shows a progress bar, calls the API and
 * imports the response body as a MEDIA_BOX entity. On the main thread it then bubbles an
 * entity-updated event to the list and shows a success alert. StopCompleteAction hides the
 * progress bar after success or error, and StopErrorHandler logs a failure and shows an error
 * alert.
 */
package biz.i20.alridor.mediabox2;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.TrackingKt;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiClient;
import biz.i20.alridor.binding.ItemMediaBoxBinding;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.mediabox.Stream;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Consumer;

public final class MediaBoxStopItem extends ClickEventHook<ContentItem> {
    private final ComponentListPresenter parent;

    public MediaBoxStopItem(ComponentListPresenter parent) {
        this.parent = parent;
    }

    private final void showStopDialog(final Stream stream) {
        // The dialog is built on the parent's screen. The cancel button has a null listener, so it
        // only closes the dialog.
        AlertDialog.Builder dialog = Dialogs.instance.createMessageResDialog(parent.getScreen(), StringIds.component_media_box_list_are_you_sure_want_to_stop_stream);

        dialog.setPositiveButton(StringIds.component_media_box_list_stop, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                stopStream(stream);
            }
        });

        dialog.setNegativeButton(StringIds.cancel, null);
        dialog.show();
    }

    private final void stopStream(final Stream stream) {
        ViewHelper.instance.showActivityProgressBar();
        // observeOn moves the success and error handlers and doFinally to the main thread, where
        // views and alerts are touched. The map step runs before it, on the thread that delivers
        // the response.
        Disposable stopDisposable = ZalveroApiClient.Companion.getCurrent()
                .stopStream(stream.getId())
                .map(StopResponseMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(StopCompleteAction.INSTANCE)
                .subscribe(new Consumer<EntityWrapper>() {
                    @Override
                    public final void accept(EntityWrapper stopped) {
                        // The event carries the stopped stream's id, the type MEDIA_BOX and an
                        // empty list, and is bubbled up through the parent's list component.
                        Event event = EventFactory.instance.typedEntityUpdated(stream.getId(), "MEDIA_BOX", java.util.Collections.emptyList());
                        parent.getListComponent().bubbleEvent(event);

                        AlertManager.INSTANCE.showSuccess(StringIds.component_media_box_list_stream_stopped);
                    }
                }, StopErrorHandler.INSTANCE);

        TrackingKt.track(stopDisposable, parent);
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // Only MediaBoxViewHolder rows get the hook. Any other holder, or one without a binding,
        // yields null.
        RecyclerView.ViewHolder v = (!((viewHolder) instanceof MediaBoxViewHolder) ? null : viewHolder);
        MediaBoxViewHolder mediaBoxViewHolder = (MediaBoxViewHolder) v;

        if (mediaBoxViewHolder != null) {
            ItemMediaBoxBinding binding = mediaBoxViewHolder.getMediaBoxBinding();
            if (binding != null) {
                return binding.rightIcon;
            } else {
                return null;
            }
        }

        return null;
    }

    @Override
    public void onClick(View view, int position, FastAdapter<ContentItem> fastAdapter, ContentItem contentItem) {
        Object tag = contentItem.getModel();
        // Items whose model is not a MediaBoxListItem, or that have no stream, are ignored without a
        // dialog.
        MediaBoxListItem item = (MediaBoxListItem) (!((tag) instanceof MediaBoxListItem) ? null : tag);
        Stream stream = (item != null ? item.getMediaBox() : null);

        if (stream != null) {
            showStopDialog(stream);
        }
    }
}
