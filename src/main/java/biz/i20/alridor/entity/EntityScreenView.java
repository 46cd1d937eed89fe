/*
 * Shows one entity's detail page as a vertical stack of sub-presenters covering its link, image,
 * title with favorite control, vote text, info text, hashtags, media files, related entities,
 * speakers and places. createView asks each presenter for its view and adds them in a fixed
 * top-to-bottom order. onViewCreated then pushes the data of the single wrapper built from
 * getEntity() into every presenter through bindEntity. The hashtag presenter can be null, and both
 * createView and bindEntity skip it then. Events go to the base class first and then to the
 * favorite component.
 */
package biz.i20.alridor.entity;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.list.section.asset.MediaListAdapter;
import biz.i20.alridor.widget.composite.CompositeModule;
import biz.i20.alridor.favorite.FavoriteComponent;
import biz.i20.alridor.hashtag.HashTagsAdapter;
import biz.i20.alridor.image.ImagePresenter;
import biz.i20.alridor.image.margin.ImageLayoutApplier;
import biz.i20.alridor.imageslider.wrapper.AssetItem;
import biz.i20.alridor.list.section.entity.EntityListSection;
import biz.i20.alridor.list.section.entity.PlaceListSection;
import biz.i20.alridor.ui.speakers.SpeakerPresenter;
import biz.i20.alridor.widget.text.module.TextModule;
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler;
import biz.i20.alridor.widget.text.style.TitleTextStyler;
import biz.i20.alridor.websitelink.WebsiteLinkPresenter;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.catalog.LinkedItemWrapper;

import kotlin.collections.CollectionsKt;

public final class EntityScreenView extends biz.i20.alridor.a0.c.b.rx.VotePresenter {
    /**
     * Field initializers run after super(obj, component) returns, so getEntity() and
     * getCurrentActivity() here and below see state the base constructor set. All values shown on
     * the page are read from this one wrapper.
     */
    private final biz.i20.data.database.catalog.LinkedItemWrapper entityData = new LinkedItemWrapper(getEntity());
    /**
     * Mask 2 leaves the url null, so the link has nothing to show until bindEntity supplies a url.
     */
    private final biz.i20.alridor.websitelink.WebsiteLinkPresenter websiteLinkPresenter = WebsiteLinkPresenter.Factory.create$default(WebsiteLinkPresenter.Companion,
            getCurrentActivity(), null, 2, null);
    private final biz.i20.alridor.image.ImagePresenter mediaPresenter = ImagePresenter.ImagePresenterFactory.create$default(ImagePresenter.factory,
            getCurrentActivity(), new ImageLayoutApplier(), null, 4, null);
    private final biz.i20.alridor.widget.text.module.TextModule titlePresenter = new TextModule(new TitleTextStyler(), null, 2, null);
    /**
     * The favorite control is keyed by the entity's version and type, and it also receives every
     * event passed to dispatchEvent.
     */
    private final biz.i20.alridor.favorite.FavoriteComponent optionsPresenter = new FavoriteComponent(this, getEntity().getVersion(),
            getEntity().getEntityType());
    /**
     * Null when the configuration hides hashtags; every use copies it to a local and checks for
     * null.
     */
    private final biz.i20.alridor.hashtag.HashTagsAdapter hashtagPresenter = createHashtagPresenter();
    private final biz.i20.alridor.list.section.asset.MediaListAdapter mediaFilesVm = new MediaListAdapter(getCurrentActivity());
    /**
     * Pairs a bold heading from media_files_title with the media list; bindEntity later gives it
     * the filtered media entities.
     */
    private final biz.i20.alridor.widget.composite.CompositeModule<java.util.List<? extends biz.i20.data.database.wrapper.EntityWrapper>> mediaFilesPresenter = new CompositeModule<>(
            new TextModule(new BoldBodyTextStyler(), getString(R.string.media_files_title)), mediaFilesVm);
    private final biz.i20.alridor.widget.text.module.TextModule attachmentsPresenter = new TextModule(null, null, 3, null);
    private final biz.i20.alridor.list.section.entity.EntityListSection galleryPresenter = new EntityListSection(this, null, null, 6, null);
    private final biz.i20.alridor.ui.speakers.SpeakerPresenter documentsPresenter = SpeakerPresenter.FACTORY.create(getCurrentActivity());
    private final biz.i20.alridor.list.section.entity.PlaceListSection placePresenter = new PlaceListSection(this);
    /**
     * Set only in createView and returned as this presenter's root view.
     */
    private android.widget.LinearLayout table;
    
    /**
     * Pushes each part of the wrapper into its matching presenter. Presenters that already have a
     * view update it; the website link, for example, recomputes its visibility only when its view
     * is set.
     */
    private final void bindEntity(biz.i20.data.database.catalog.LinkedItemWrapper item) {
        websiteLinkPresenter.updateUrl(item.getLink());
        mediaPresenter.setData(new AssetItem(item.getImageWrapper()));
        titlePresenter.updateText(item.getName());
        // The vote text is built from the entity by the inherited helper, not read straight from
        // the wrapper.
        getVoteTextBuilder().updateText(assembleVoteStatusText(item.getEntity()));
        getOptionsPresenter().bindEntity(item.getEntity());
        HashTagsAdapter hashtagPresenter = this.hashtagPresenter;
        if (hashtagPresenter != null) {
            hashtagPresenter.loadTags(item.getEntity());
        }
        // The media section receives the result of filtering the entity against exactly these four
        // types; the gallery below is given a different set of three.
        mediaFilesPresenter.setData(MediaListAdapter.EntityFilter.filter(item.getEntity(),
                CollectionsKt.listOf("audio", "video", "assetGallery", "document")));
        attachmentsPresenter.updateText(item.getInfo());
        galleryPresenter.setEntityTypes(item.getEntity(), "exhibit", "catalog", "event");
        documentsPresenter.setSpeakerEntity(item.getEntity());
        placePresenter.addPlace(item.getEntity());
    }
    
    // The hashtag part is left out when the configuration hides it
    private final biz.i20.alridor.hashtag.HashTagsAdapter createHashtagPresenter() {
        Boolean hideHashtag = PermissionChecker.canUseGlobalFunction$default(PermissionChecker.INSTANCE, "hideHashtagOnResidentScreen", null, 2, null);
        return hideHashtag ? null : new HashTagsAdapter(getCurrentActivity());
    }
    
    /**
     * The base class handles the event before the favorite component sees it.
     */
    @java.lang.Override
    public void dispatchEvent(@org.jetbrains.annotations.NotNull
    biz.i20.alridor.attach.Event eventObject) {
        super.dispatchEvent(eventObject);
        optionsPresenter.onEvent(eventObject);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public android.view.View createView(@org.jetbrains.annotations.NotNull
    android.content.Context ctx, @org.jetbrains.annotations.Nullable
    android.view.ViewGroup parent) {
        // The root fills its parent, and the 8dp divider is drawn before the first child, between
        // children and after the last.
        LinearLayout layout = new LinearLayout(ctx);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        layout.setDividerDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider_8dp));
        table = layout;
        // Children are added in on-screen order, so moving one of these lines reorders the page.
        table.addView(websiteLinkPresenter.getOrCreateView(ctx, table).getRoot());
        table.addView(mediaPresenter.getOrCreateView(ctx, table).getRoot());
        // The title and the favorite control share one inflated header. Each presenter's view goes
        // into its own frame inside that header rather than into the table.
        TitleFavoriteHeader header = TitleFavoriteHeader.Companion.createHolder(ctx, table);
        table.addView(header.getRoot());
        header.getTitleFrame().addView(titlePresenter.getOrCreateView(ctx, header.getTitleFrame()).getRoot());
        header.getFavoriteFrame().addView(optionsPresenter.getOrCreateView(ctx, header.getFavoriteFrame()).getRoot());
        table.addView(getVoteTextBuilder().getOrCreateView(ctx, table).getRoot());
        // This is the inherited options presenter, distinct from the favorite component placed in
        // the header frame above.
        table.addView(getOptionsPresenter().getOrCreateViewHolder(ctx, table).getRoot());
        table.addView(attachmentsPresenter.getOrCreateView(ctx, table).getRoot());
        HashTagsAdapter hashtagPresenter = this.hashtagPresenter;
        // With hashtags hidden no view is added, so the neighbouring sections sit next to each
        // other with one divider between them.
        if (hashtagPresenter != null) {
            table.addView(hashtagPresenter.getOrCreateViewHolder(ctx, table).getRoot());
        }
        table.addView(mediaFilesPresenter.getOrCreateViewHolder(ctx, table).getRoot());
        table.addView(galleryPresenter.getOrCreateViewHolder(ctx, table).getRoot());
        table.addView(documentsPresenter.getOrCreateView(ctx, table).getRoot());
        table.addView(placePresenter.getOrCreateViewHolder(ctx, table).getRoot());
        return table;
    }
    
    @java.lang.Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull
    android.view.View v) {
        super.onViewCreated(v);
        // Binding runs only after the base class has handled the created view, so each presenter
        // already has its view when its data arrives.
        bindEntity(entityData);
    }
    
    public EntityScreenView(@org.jetbrains.annotations.NotNull
    biz.i20.data.database.wrapper.PageViewModel<?, ?> obj, @org.jetbrains.annotations.Nullable
    biz.i20.alridor.component.Component component) {
        super(obj, component);
    }
}
