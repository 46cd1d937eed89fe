/*
 * Builds and fills a scrolling detail page for one entity. The constructor creates every part up
 * front: a header image, a title text beside a favorite control, an info text and three entity
 * lists, alongside the vote text and options presenters taken from the base class. createView asks
 * each part for its view and stacks the views in a fixed top-to-bottom order inside one vertical
 * layout. onViewCreated then runs bindData, which pushes the data wrapped in productData into
 * those same parts. Events reaching the page go to the base class first and then to the favorite
 * part.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.ui.factory.DefaultComponentFactory;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.GroupedSections;
import biz.i20.alridor.entity.TitleFavoriteHeader;
import biz.i20.alridor.ui.viewholder.DisplayItem;
import biz.i20.alridor.favorite.FavoriteComponent;
import biz.i20.alridor.image.ImageItemView;
import biz.i20.alridor.image.ImagePresenter;
import biz.i20.alridor.imageslider.wrapper.TextItem;
import biz.i20.alridor.image.margin.ZeroMarginSetter;
import biz.i20.alridor.list.section.entity.EntityListSection;
import biz.i20.alridor.list.section.entity.ListViewHolderItem;
import biz.i20.alridor.widget.text.module.TextModule;
import biz.i20.alridor.widget.text.module.TextViewHolder;
import biz.i20.alridor.widget.text.style.TitleTextStyler;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPartView;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.VocabularyWrapper;

import app.ui.base.ViewBinder;
import app.ui.base.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntityDetailPage extends VotePresenter {
   /**
    * Wrapped once from getEntity() at construction; bindData reads every value it shows from this
    * wrapper.
    */
   private final VocabularyWrapper productData;
   private final ImagePresenter productPart;
   private final TextModule descriptionPart;
   private final FavoriteComponent galleryPart;
   private final TextModule organizationPart;
   private final EntityListSection exhibitsPart;
   private final EntityListSection productSubPart;
   private final EntityListSection extraPart;
   /**
    * Set by createView and null before it runs; every part's view is added to this layout.
    */
   private LinearLayout tableLayout;

   public EntityDetailPage(PageViewModel<?, ?> obj, Component parent) {
      super(obj, parent);
      this.productData = new VocabularyWrapper(this.getEntity());
      this.productPart = ImagePresenter.ImagePresenterFactory.create$default(ImagePresenter.factory, this.getCurrentActivity(), new ZeroMarginSetter(), null, 4, null);
      this.descriptionPart = new TextModule(new TitleTextStyler(), null, 2, null);
      // Built from the entity's version and type, and placed in the header's favorite frame by
      // createView.
      this.galleryPart = new FavoriteComponent(this, this.getEntity().getVersion(), this.getEntity().getType());
      this.organizationPart = new TextModule(null, null, 3, null);
      this.exhibitsPart = new EntityListSection(this, null, null, 6, null);
      // Unlike the plain lists around it, this list groups its entities into titled sections;
      // bindData fills it with the "product" type.
      this.productSubPart = this.createExhibitsPart();
      this.extraPart = new EntityListSection(this, null, null, 6, null);
   }

   /**
    * Fills each part from the given wrapper in the same order the views are stacked: image URL,
    * name, vote status, options, info text, child entities, then the two typed lists.
    */
   private final void bindData(VocabularyWrapper productData) {
      this.productPart.setData(new TextItem(productData.getHeaderImageUrl()));
      this.descriptionPart.updateText(productData.getName());
      this.getVoteTextBuilder().updateText(this.assembleVoteStatusText(productData.getEntity()));
      this.getOptionsPresenter().bindEntity(productData.getEntity());
      this.organizationPart.updateText(productData.getInfo());
      EntityListSection exhibits = this.exhibitsPart;
      // Each child wrapper is unwrapped to its entity. collectionSizeOrDefault gives the child
      // count as the initial capacity when children is a Collection and 10 otherwise, so 3
      // children give capacity 3.
      Iterable children = productData.getAll();
      ArrayList<EntityWrapper> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
      for (VocabularyWrapper child : (Iterable<VocabularyWrapper>) children) {
         entities.add(child.getEntity());
      }
      exhibits.setData(entities);
      this.productSubPart.reloadEntityTypes(productData.getEntity(), "product");
      this.extraPart.setEntityTypes(productData.getEntity(), "exhibit", "organization");
   }

   private final EntityListSection createExhibitsPart() {
      // groups the listed entities into sections titled in bold
      final class GroupingFunction extends Lambda implements Function1 {
         GroupingFunction() {
            super(1);
         }

         /**
          * Groups with the page's current entity and BoldTitleFactory, so each section title
          * becomes a bold TextModel built from a string.
          */
         public final List<EntityGroup> invoke(List<EntityWrapper> data) {
            return new GroupedSections(EntityDetailPage.this.getEntity(), BoldTitleFactory.INSTANCE).group(data);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((List) o);
         }
      }
      return new EntityListSection(this, new GroupingFunction(), new DefaultComponentFactory());
   }

   @Override
   public void dispatchEvent(Event eventObject) {
      // The base class handles the event before the favorite part sees it.
      super.dispatchEvent(eventObject);
      this.galleryPart.onEvent(eventObject);
   }

   @Override
   public void onViewCreated(View v) {
      super.onViewCreated(v);
      // Binding waits until the view exists, since createView is what adds each part's view to the
      // page.
      this.bindData(this.productData);
   }

   @Override
   public View createView(Context ctx, ViewGroup parent) {
      NestedScrollView root = new NestedScrollView(ctx);
      root.setNestedScrollingEnabled(true);
      root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // Width matches the scroll view and height wraps the content, so the NestedScrollView
      // scrolls when the parts are taller than the screen.
      LinearLayout layout = new LinearLayout(ctx);
      layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setDividerDrawable(ContextCompat.getDrawable(ctx, DrawableIds.divider_8dp));
      // Divider mode 2 is SHOW_DIVIDER_MIDDLE, so the 8dp divider appears only between parts, not
      // above the first or below the last.
      layout.setShowDividers(2);
      this.tableLayout = layout;
      root.addView(layout);

      LinearLayout table = this.tableLayout;
      ViewPresenter imagePresenter = this.productPart;
      // Views are added in display order: image, title and favorite header, vote text, options,
      // info text, then the three lists; changing the order of these calls reorders the page.
      table.addView(((ImageItemView) imagePresenter.getOrCreateView(ctx, table)).getRoot());

      ViewBinder headerBinder = TitleFavoriteHeader.Companion;
      // The header holder provides two frames: the title text goes in one, the favorite control in
      // the other.
      TitleFavoriteHeader header = (TitleFavoriteHeader) headerBinder.createHolder(ctx, this.tableLayout);
      this.tableLayout.addView(header.getRoot());
      header.getTitleFrame().addView(this.descriptionPart.getOrCreateView(ctx, header.getTitleFrame()).getRoot());
      header.getFavoriteFrame().addView(this.galleryPart.getOrCreateView(ctx, header.getFavoriteFrame()).getRoot());

      table = this.tableLayout;
      ViewPresenter voteText = this.getVoteTextBuilder();
      table.addView(((TextViewHolder) voteText.getOrCreateView(ctx, this.tableLayout)).getRoot());

      table = this.tableLayout;
      DisplayItem options = this.getOptionsPresenter();
      table.addView(((EntityOptionsPartView) options.getOrCreateViewHolder(ctx, this.tableLayout)).getRoot());

      table = this.tableLayout;
      ViewPresenter organization = this.organizationPart;
      table.addView(((TextViewHolder) organization.getOrCreateView(ctx, table)).getRoot());

      table = this.tableLayout;
      DisplayItem exhibits = this.exhibitsPart;
      table.addView(((ListViewHolderItem) exhibits.getOrCreateViewHolder(ctx, table)).getRoot());

      table = this.tableLayout;
      DisplayItem products = this.productSubPart;
      table.addView(((ListViewHolderItem) products.getOrCreateViewHolder(ctx, table)).getRoot());

      table = this.tableLayout;
      DisplayItem extra = this.extraPart;
      table.addView(((ListViewHolderItem) extra.getOrCreateViewHolder(ctx, table)).getRoot());
      return root;
   }
}
