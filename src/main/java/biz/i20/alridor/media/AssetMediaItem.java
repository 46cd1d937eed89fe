/*
 * Shows a document asset as a list row and decides where tapping it leads. The constructor wraps
 * the page data in a DocumentContent and hands it, together with a click listener, to a
 * DocumentPreviewController. That controller renders the preview into the row on each bind and
 * reports taps back to the item's own click handling. buildTarget sends PDFs to an in-app document
 * viewer when allowed, and any other link to a generic view action.
 */
package biz.i20.alridor.media;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.viewer.document.DocumentPreview;
import biz.i20.alridor.viewer.document.DocumentPreviewController;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.content.media.DocumentContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AssetMediaItem extends BaseListItem {
    public static final Companion FACTORY = new Companion();
    private final DocumentContent documentVm;
    private final DocumentPreviewController mediaController;

    public static final class Companion {
        private Companion() {
        }

        public ActionViewModel forDocument(DocumentContent document) {
            // The document's URL is resolved against the configured asset path before its
            // extension is checked.
            String link = document.resolveUrl(SettingsManager.Companion.getInstance().getAssetPath());
            // PDFs open inside the app when the global function allows it.
            if (StringsKt.endsWith(link, ".pdf", false) && PermissionChecker.INSTANCE.canUseGlobalFunction("openAllPDFinComponent")) {
                return NavigationActions.instance.documentAction(document);
            }
            return NavigationActions.instance.viewAction(link);
        }
    }

    /**
     * A one-argument Kotlin function that ignores the document it receives and forwards every
     * preview tap to the item's own onItemClick.
     */
    private final class DocumentListener extends Lambda<Unit> implements Function1<DocumentContent, Unit> {
        DocumentListener() {
            super(1);
        }

        @Override
        public Unit invoke(DocumentContent it) {
            AssetMediaItem.this.onItemClick();
            return Unit.INSTANCE;
        }
    }

    public AssetMediaItem(PageViewModel<?,?> obj, Component parent) {
        super(obj, parent);
        documentVm = new DocumentContent(getData());

        // The controller keeps the same DocumentContent as buildTarget, so the preview and the
        // navigation target describe one document.
        mediaController = new DocumentPreviewController(documentVm, new DocumentListener());
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean interactive) {
        super.bindData(ctx, parentHolder, bundle, interactive);
        DocumentPreview preview = mediaController;
        View view = parentHolder.itemView;
        // The preview is bound to the row's root view on every bind, so a recycled row shows this
        // item's document.
        preview.bind(view);
    }

    @Override
    public ActionViewModel buildTarget() {
        // The navigation target is derived from the document each time it is requested.
        return FACTORY.forDocument(documentVm);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.item_asset_media, parent, false);
        return v;
    }
}
