/*
 * Screen that shows a gallery list for its entity and titles the top bar. The entity is wrapped in
 * a MediaGallery, which becomes the component object of a GalleryListComponent child. createView
 * returns that child's view, and onViewCreated passes the view on to the child before setting the
 * title. The title is the menu entry's name when the screen was opened from the menu, and the
 * gallery's name otherwise.
 */
package biz.i20.alridor.gallery.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.gallery.MediaGallery;

import kotlin.jvm.internal.Intrinsics;

public final class AccessItemView extends EntityScreen {
	/**
	 * Field initializers run after the superclass constructor returns, so getEntity is usable
	 * here, and they run before the constructor body, which needs accessModel.
	 */
	private final MediaGallery accessModel = new MediaGallery(this.getEntity());
	private final GalleryListComponent itemComponent;

	@Override
	public void onViewCreated(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		super.onViewCreated(v);
		this.itemComponent.onViewCreated(v);
		ScreenComponent screen = this.findPresenter();
		String sectionName = this.getSectionName();
		TopBarComponent topBar = screen.getTopBar();
		// The title is skipped when the presenter has no top bar.
		if (topBar != null) {
			topBar.setTitle(sectionName);
		}

	}

	// Screens opened from the menu use the menu entry's name as title.
	private final String getSectionName() {
		ScreenModel screenData = this.findPresenter().getScreenObject();
		return ScreenModel.getBoolean$default(screenData, "IS_FROM_MENU", false, 2, (Object)null) ? screenData.getString("name") : this.accessModel.getName();
	}

	@Override
	public View createView(Context ctx, ViewGroup parent) {
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		return this.itemComponent.getOrCreateView(ctx, parent);
	}

	public AccessItemView(PageViewModel<?, ?> obj, Component parent) {
		super(obj, parent);
		Intrinsics.checkNotNullParameter(obj, "obj");
		GalleryListComponent it = new GalleryListComponent(GalleryListComponent.Companion.createComponentObject(this.accessModel), (Component)this);
		this.itemComponent = it;
		this.addChild((Component)this.itemComponent);
	}
}
