/*
 * Presents the asset page of a place as one vertical LinearLayout built in code. createView builds
 * and stores that layout, and onViewCreated fills it with a single PartContainer holding the
 * locality header, vote status, options, images, map, expandable description, a divider, media
 * files and contacts. The map part is created in the constructor and, besides sitting in the
 * container, receives the start, resume, pause, stop, destroy and save-state calls forwarded from
 * this presenter.
 */
package biz.i20.alridor.place.assetslide;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.place.model.PlaceInfo;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.part.DividedLinearPart;
import biz.i20.alridor.component.part.DividerItem;
import biz.i20.alridor.component.part.ExpandableDescriptionItem;
import biz.i20.alridor.component.part.GeoMapItem;
import biz.i20.alridor.component.part.PartContainer;
import biz.i20.alridor.ui.speakers.UserListSection;
import biz.i20.alridor.ui.header.partial.LocalityHeaderComponent;
import biz.i20.alridor.assetimage.component.AssetImageListComponent;
import biz.i20.alridor.list.section.asset.MediaPreviewBuilder;
import biz.i20.alridor.ui.text.TextComponent;
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlaceAssetsFragment extends VotePresenter {

    private final PlaceInfo placeModel;
	private final GeoMapItem sectionController;
    /**
     * Set only in createView and read in onViewCreated, so it is null until the view has been
     * created.
     */
    private LinearLayout table;
 
    public PlaceAssetsFragment(PageViewModel<?,?> obj, Component parent) {
        super(obj, parent);
		this.placeModel = new PlaceInfo(getEntity());
		this.sectionController = new GeoMapItem(this, placeModel.getLocation());
    }

    /**
     * Builds the contacts block with a bold title taken from the given context's strings and a
     * user list as its body.
     */
    private final AbstractPart createSection(Context ctx) {
        TextComponent title = new TextComponent(this, new BoldBodyTextStyler(),
        ctx.getString(StringIds.contacts));
        UserListSection contactSection = new UserListSection(this);
        return new DividedLinearPart(this, title, contactSection, null, 8, null);
   }

    @Override
    public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);
        sectionController.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sectionController.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        sectionController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        sectionController.onResume();
    }

     @Override
    public void onStart() {
        super.onStart();
        sectionController.onStart();
    }

    @Override
    public void onStop() {
        // The map part stops before the superclass does, mirroring onStart, where the superclass
        // starts first.
        sectionController.onStop();
        super.onStop();
    }

   @Override
    public void onViewCreated(android.view.View v) {
	    super.onViewCreated(v);
        // Media types that the media preview section receives for this page.
        List<String> mediaTypes = CollectionsKt.listOf(new String[]{"assetGallery", "document", "audio", "assetAudio", "video", "assetVideo"});
        // All parts are wrapped in one default container that is attached as a whole; the trailing
        // arguments are passed as they stand.
        AbstractPart container = PartContainer.PartContainerFactory.createDefault$default(PartContainer.FACTORY, this,
        CollectionsKt.listOf(new AbstractPart[]{
			new LocalityHeaderComponent(this),
            getVoteStatusFactory(),
            getEntityOptionsPart(),
            new AssetImageListComponent(this),
			sectionController,
			new ExpandableDescriptionItem(this),
			DividerItem.Companion.createDivider(this, DrawableIds.divider_dark_hor_padding_16dp),
			new DividedLinearPart(this, new TextComponent(this, new BoldBodyTextStyler(),
            getString(StringIds.media_files_title)), new MediaPreviewBuilder(this, mediaTypes), null, 8, null),
				createSection(v.getContext())
		}),
		null, 4, null);
		container.attach(table);
    }

    @Override
    public android.view.View createView(Context context, android.view.ViewGroup parent) {
		LinearLayout linearLayout = new LinearLayout(context);
		// -1 is MATCH_PARENT, so the layout fills its parent in both width and height.
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1,
		-1));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setDividerDrawable(ContextCompat.getDrawable(context, DrawableIds.divider_8dp));
		// The divider drawable is drawn only between children, not before the first or after the
		// last.
		linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// Disabling splitting keeps multi-touch events from being divided among several children
		// at once.
		linearLayout.setMotionEventSplittingEnabled(false);
		table=linearLayout;
		return linearLayout;
    }
}
