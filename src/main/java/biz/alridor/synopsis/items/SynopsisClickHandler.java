/*
 * Click hook for SynopsisWithPreviewItem rows that opens a share menu from the row's icon. onBind
 * chooses the view to listen on: the icon from ItemSynopsisBinding when the holder is a
 * SynopsisPreviewHolder, and null in every other case. onClick builds two callbacks over the
 * clicked item's Video and passes both to ShareMenuHelper. The share callback sends the fragment's
 * share URL through AppUtils.shareText, and the delete callback passes the video's uuid to the
 * listener given at construction.
 */
package biz.alridor.synopsis.items;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.binding.ItemSynopsisBinding;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ShareMenuHelper;
import biz.i20.alridor.video.model.Video;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SynopsisClickHandler extends ClickEventHook<SynopsisWithPreviewItem> {
    private final AppCompatActivity activity;
    /**
     * Receives the uuid of the synopsis whose delete action was chosen in the menu.
     */
    private final Function1<String, Unit> onDeleteClickListener;

    @SuppressWarnings("unchecked")
    public SynopsisClickHandler(@NonNull AppCompatActivity activity,
                                @NonNull Function1<? super String, Unit> onDeleteClickListener) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onDeleteClickListener, "onDeleteClickListener");
        this.activity = activity;
        // This unchecked cast narrows Function1<? super String, Unit> to Function1<String, Unit>.
        // A function that accepts a supertype of String also accepts a String, so invoking it with
        // a uuid still type-checks at runtime.
        this.onDeleteClickListener = (Function1<String, Unit>) onDeleteClickListener;
    }

    @Override
    public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        // A holder of any other type becomes null, so no icon is returned for it.
        SynopsisPreviewHolder holder = viewHolder instanceof SynopsisPreviewHolder
                ? (SynopsisPreviewHolder) viewHolder : null;

        View view = null;

        if ( holder != null ) {
            ItemSynopsisBinding detailBinding = holder.getBinding();
            // A null binding also leaves the result null.
            ImageView image = ( detailBinding != null ) ? detailBinding.icon : null;
            view = image;
        }
        return view;
    }

    @Override
    public void onClick(@NonNull View v, int position,
                        @NonNull FastAdapter<SynopsisWithPreviewItem> fastAdapter,
                        @NonNull SynopsisWithPreviewItem item) {

        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
        Intrinsics.checkNotNullParameter(item, "item");

        // The Video is read once here, and both callbacks below capture this same instance.
        final Video synopsis = item.getModel();

        Function0<Unit> shareAction = () -> {
            Video.Fragment fragment = synopsis.getFragment();
            String shareUrl;
            // A missing fragment or a missing share URL falls back to the empty string, so
            // shareText is still called with a non-null text rather than being skipped.
            if (fragment == null || (shareUrl = fragment.getShareUrl()) == null) {
                shareUrl = "";
            }
            AppUtils.INSTANCE.shareText(activity, shareUrl);
            return Unit.INSTANCE;
        };

        Function0<Unit> deleteAction = () -> {
            onDeleteClickListener.invoke(synopsis.getUuid());
            return Unit.INSTANCE;
        };

        // Nothing is shared or deleted here. Each callback does its work only when ShareMenuHelper
        // invokes it.
        ShareMenuHelper.instance.showShareMenu(v, synopsis, shareAction, deleteAction);
    }

}
