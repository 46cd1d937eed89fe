/*
 * Shows one scanned QR entry as a list card and handles taps on it. The constructor copies the
 * content's id, type, QR text and name into a QrScannerListVm. bindData sets the title and renders
 * the QR text to a bitmap with the holder's lazily built QrConfig. onItemClick chooses a target
 * from the content type: it opens the QR text as a website, plays a matching video, or navigates
 * to the stored entity.
 */
package biz.i20.alridor.ui.main.components.list.items.qrscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.qrcode.QrConfig;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ContentMediaKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Content;
import biz.i20.data.database.content.media.VideoContent;

import app.data.realm.TypedRealmStore;

import com.google.zxing.EncodeHintType;

import net.glxn.qrgen.android.QRCode;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QrScannerComponent extends BaseListItem {
    private final QrScannerListVm vm;

    public QrScannerComponent(@NotNull PageViewModel<?, ?> source, @Nullable Component component) {
        super(source, component);
        this.vm = QrScannerListVm.companion.create(new Content(getEntity()));
    }

    @Override
    @NotNull
    public View inflateView(@NotNull Context context, @Nullable ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(LayoutIds.item_qr_scanned, viewGroup, false);
    }

    @Override
    public void bindData(@NotNull Context ctx, @NotNull CardViewHolder parentHolder, @Nullable Bundle bundle, boolean initialized) {
        super.bindData(ctx, parentHolder, bundle, initialized);
        // The cast assumes the adapter created a QrScannerViewHolder for this item.
        QrScannerViewHolder qrScannerViewHolder = (QrScannerViewHolder) parentHolder;
        qrScannerViewHolder.getTitleView().setText(this.vm.getTitle());
        QrConfig qrOptions = qrScannerViewHolder.getQrOptions();
        // A new bitmap is encoded on every bind. The size, margin and error correction come from
        // the holder's QrConfig, which is computed once per holder.
        QRCode encode = QRCode.from(this.vm.getQrString());
        encode.withSize(qrOptions.getWidth(), qrOptions.getHeight());
        encode.withHint(EncodeHintType.MARGIN, qrOptions.getMargin());
        encode.withHint(EncodeHintType.ERROR_CORRECTION, qrOptions.getErrorCorrectionLevel());
        Bitmap bitmap = encode.bitmap();
        qrScannerViewHolder.getQrImageView().setImageBitmap(bitmap);
    }

    @Override
    public void onItemClick() {
        String contentType = this.vm.getContentType();
        // A blank type, meaning empty or whitespace only, sends the QR text to openWebsite as the
        // address.
        if (StringsKt.isBlank(contentType)) {
            AppUtils.INSTANCE.openWebsite(getCurrentActivity(), this.vm.getQrString());
        } else if (CollectionsKt.listOf(new String[]{"video", "assetVideo"}).contains(contentType)) {
            TypedRealmStore typedRealmStore = new TypedRealmStore(null, 1, null);
            EntityWrapper findMappedByTypeAndId = typedRealmStore.findMappedByTypeAndId("video", this.vm.getContentId());
            if (findMappedByTypeAndId == null) {
                TypedRealmStore typedRealmStore2 = new TypedRealmStore(null, 1, null);
                findMappedByTypeAndId = typedRealmStore2.findMappedByTypeAndId("assetVideo", this.vm.getContentId());
            }
            // If neither lookup finds an entity, the tap does nothing.
            if (findMappedByTypeAndId != null) {
                ContentMediaKt.playContent(new VideoContent(findMappedByTypeAndId), getCurrentActivity());
            }
        } else {
            TypedRealmStore typedRealmStore3 = new TypedRealmStore(null, 1, null);
            // Any other type is used directly as the stored type name; if no entity matches that
            // type and id, the tap has no effect.
            EntityWrapper findMappedByTypeAndId2 = typedRealmStore3.findMappedByTypeAndId(contentType, this.vm.getContentId());
            if (findMappedByTypeAndId2 != null) {
                executeAction(NavigationActions.instance.entityTemplateAction(findMappedByTypeAndId2, null, "content"));
            }
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A non-matching object becomes null here, and null never equals the non-null view model,
        // so the result is false.
        QrScannerComponent qrScannerComponent = obj instanceof QrScannerComponent ? (QrScannerComponent) obj : null;
        return Intrinsics.areEqual(qrScannerComponent != null ? qrScannerComponent.vm : null, this.vm);
    }
}
