/*
 * Shows one entity from a collection flow in a text layout. When the flow delivers entities,
 * proceedDataFlowChain picks one (the first, unless a subclass overrides pickEntity). It then
 * clears the inner_content container and attaches an image, a web view with info text, a media
 * preview and a part the subclass supplies. The no-data text appears only if none of them attached
 * content. If no entity is picked, only the no-data text is shown and the old children stay; in
 * both cases the parent chain then continues.
 */
package biz.i20.alridor.component.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.image.ArticleImageItem;
import biz.i20.alridor.image.margin.ZeroMarginSetter;
import biz.i20.alridor.list.section.asset.MediaPreviewBuilder;
import biz.i20.alridor.ui.text.WebViewComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.lorronia.database.attachment.Attachment;

import app.ui.text.ViewExtensionsKt;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class EntityListComponent extends CollectionFlowComponent {

   public EntityListComponent(ViewComponentObject obj, Component parent) {
      super(obj, parent);
   }

   /**
    * Prefers the entity's "info" string and falls back to this component's own "text" value when
    * the entity is null or lacks "info".
    */
   private final String resolveInfo(EntityWrapper entity) {
      String info;
      if(entity != null) {
         info = entity.getStringOrNull("info");
         if(info != null) {
            return info;
         }
      }

      info = this.getComponentObject().getStringOrNull("text");
      return info;
   }

   private final void showNoData() {
      this.setNoDataVisible(true);
   }

   /**
    * Needs the view to exist already, since getView() is searched for inner_content; the
    * removeAllViews call keeps parts from piling up across repeated flow emissions.
    */
   private final void updateChildren(EntityWrapper entity) {
      LinearLayout innerContent = (LinearLayout)this.getView().findViewById(ViewIds.inner_content);
      innerContent.removeAllViews();
      // The media preview gets its own parent component wrapping the entity, so it reads the media
      // types below from that entity.
      ViewComponentBase mediaParent = new ViewComponentBase(new ViewComponentObject(entity), this);
      List mediaTypes = CollectionsKt.listOf(new String[]{"assetGallery", "document", "audio", "assetAudio", "video", "assetVideo"});
      AbstractPart[] partArray = new AbstractPart[4];
      // When this lookup finds nothing, the image part is built with a null attachment.
      EntityWrapper imageEntity = EntityWrapper.findByKey$default(entity, null, 1, null);
      Attachment attachment = imageEntity != null ? new Attachment(imageEntity) : null;
      ZeroMarginSetter marginSetter = new ZeroMarginSetter();
      partArray[0] = new ArticleImageItem(this, attachment, marginSetter);
      partArray[1] = new WebViewComponent(this, this.resolveInfo(entity), WebViewSetup.INSTANCE);
      partArray[2] = new MediaPreviewBuilder(mediaParent, mediaTypes);
      partArray[3] = this.createContentPart(entity);
      // listOfNotNull drops a null from createContentPart, so a subclass can return null to add no
      // content part; the others attach in array order: image, web view, media, content.
      Iterable parts = CollectionsKt.listOfNotNull(partArray);
      ArrayList<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
      for(AbstractPart part : (Iterable<AbstractPart>)parts) {
         results.add(part.attach(innerContent));
      }

      // The no-data text shows only when no part attached any content.
      boolean anyAttached = false;
      // Example: results [false, true, false] set anyAttached, hiding the no-data text; an empty
      // or all-false list leaves it shown.
      if(!results.isEmpty()) {
         Iterator<Boolean> iterator = results.iterator();
         while(iterator.hasNext()) {
            if(iterator.next()) {
               anyAttached = true;
               break;
            }
         }
      }

      this.setNoDataVisible(!anyAttached);
   }

   /**
    * May return null, in which case only the three built-in parts are attached.
    */
   public abstract AbstractPart createContentPart(EntityWrapper entity);

   @Override
   public boolean isAllowed() {
      // Returns false here and in any subclass that doesn't override it.
      return false;
   }

   @Override
   protected Completable proceedDataFlowChain(List<EntityWrapper> entities) {
      EntityWrapper entity = this.pickEntity(entities);
      if(entity == null) {
         this.showNoData();
      } else {
         this.updateChildren(entity);
      }

      // The parent chain runs after the view update on both branches, so it sees the refreshed
      // children.
      return super.proceedDataFlowChain(entities);
   }

   protected EntityWrapper pickEntity(List<EntityWrapper> entities) {
      // Returns null for an empty list, which leads proceedDataFlowChain to show the no-data text.
      return CollectionsKt.firstOrNull(entities);
   }

   /**
    * Does nothing when the view isn't created yet or has no no-data text view, so it can be called
    * before the view exists.
    */
   protected final void setNoDataVisible(boolean visible) {
      View view = this.getViewOrNull();
      if(view != null) {
         TextView noDataText = (TextView)view.findViewById(ViewIds.component_list_no_data_text);
         if(noDataText != null) {
            ViewExtensionsKt.setVisibleOrGone(noDataText, visible);
         }
      }

   }

   @Override
   public View createView(Context ctx, ViewGroup parent) {
      // attachToRoot is false, so the parent only supplies layout params and the caller adds the
      // view.
      return LayoutInflater.from(ctx).inflate(LayoutIds.component_text, parent, false);
   }
}
