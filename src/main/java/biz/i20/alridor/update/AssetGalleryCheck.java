/*
 * Decides whether the on-screen asset gallery lets its entity add images. It looks up the
 * component of type assetGallery, and only when that component is a GalleryListComponent does it
 * ask the permission checker about canAddImageToGallery. A null screen, a missing component or a
 * component of another class all give false.
 */
package biz.i20.alridor.update;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.gallery.list.GalleryListComponent;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.permission.PermissionChecker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AssetGalleryCheck extends Lambda implements Function0 {
  final ScreenComponent screen;

  AssetGalleryCheck(ScreenComponent screen) {
    super(0);
    this.screen = screen;
  }

  public final boolean canAddImageToGallery() {
    Component gallery = null;
    Component found;
    if (this.screen != null) {
      found = this.screen.findComponentByType("assetGallery");
    } else {
      found = null;
    }

    if (found instanceof GalleryListComponent) {
      gallery = found;
    }

    GalleryListComponent galleryList = (GalleryListComponent)gallery;
    boolean canAdd;
    if (galleryList != null) {
      canAdd = PermissionChecker.INSTANCE.canUseFunctionFor(galleryList.getComponentObject().getEntity(), "canAddImageToGallery");
    } else {
      canAdd = false;
    }

    return canAdd;
  }

   @Override
   public Object invoke() {
     return this.canAddImageToGallery();
  }
}
