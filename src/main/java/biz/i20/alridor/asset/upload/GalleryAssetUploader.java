package biz.i20.alridor.asset.upload;

import biz.i20.alridor.api.dto.request.MediaAsset;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RelationshipWrapper;
import biz.i20.data.database.gallery.MediaGallery;
import biz.i20.data.database.content.media.ImageContent;
import app.user.model.Relationship;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Uploads images and then links each one into the given gallery by updating the gallery asset.
 */
public final class GalleryAssetUploader extends AssetUploader<ImageContent> {

  private final EntityWrapper gallery;
  // The image relationship appended to a gallery that had none; it keeps every id added since.
  private Relationship addedImages;

  /**
   * Adds the id to the gallery's first relationship of type "assetImage", or appends a new
   * relationship when none exists. The gallery is then saved with the version read before the
   * change.
   */
  private final Completable addImage(int id) {
    int version = this.gallery.getVersion();
    Iterable links = this.gallery.getLinks();
    List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(links, 10));

    for (RelationshipWrapper link : (Iterable<RelationshipWrapper>) links) {
      items.add(Relationship.Companion.fromRelationship(link));
    }

    Iterator iterator = items.iterator();

    Object candidate;
    do {
      if (!iterator.hasNext()) {
        candidate = null;
        break;
      }

      candidate = iterator.next();
    } while (!Intrinsics.areEqual(((Relationship) candidate).getType(), "assetImage"));

    Relationship imageAssets = (Relationship) candidate;
    if (imageAssets == null) {
      // no image relationship yet: append one holding the uploaded id, kept so later images join it
      if (this.addedImages == null) this.addedImages = new Relationship("assetImage", "image", new ArrayList<>());
      this.addedImages.getIdentifiers().add(id);
      items = CollectionsKt.plus(items, this.addedImages);
    } else {
      // The Relationship copy shares its identifier list with the gallery's link, so the id also
      // stays in the gallery's links for the next image.
      imageAssets.getIdentifiers().add(id);
    }

    // Only the name and the rebuilt links go into the update; the other fields stay null.
    MediaAsset assetUpdateRequest = new MediaAsset(this.gallery.getString("name"), null, MediaAsset.AssetType.GALLERY, null, items);
    return this.getApi().updateAsset(version, assetUpdateRequest);
  }

  @Override
  protected MediaAsset createRequest(File file) {
    return MediaAsset.Companion.fromGallery(file, this.gallery);
  }

  /**
   * The id is emitted only after the gallery update completes. If that update fails, the whole
   * upload fails, even though the image asset already exists.
   */
  @Override
  public Single<Integer> uploadFile(File file) {
    Single<Integer> assetIdSingle = super.uploadFile(file).flatMap(new Function<Integer, SingleSource<? extends Integer>>() {
      @Override
      public final SingleSource<? extends Integer> apply(Integer galleryImageAssetId) {
        return GalleryAssetUploader.this.addImage(galleryImageAssetId).andThen(Single.just(galleryImageAssetId));
      }
    });
    return assetIdSingle;
  }

  public GalleryAssetUploader(EntityWrapper gallery) {
    super(MediaAsset.AssetType.IMAGE, GalleryAssetUploader.GalleryAssetFactory.INSTANCE);
    this.gallery = gallery;
  }

  public GalleryAssetUploader(MediaGallery gallery) {
    this(gallery.getEntity());
  }

  static final class GalleryAssetFactory extends TypedFunctionReference<ImageContent> implements Function1<EntityWrapper, ImageContent> {

    public static final GalleryAssetUploader.GalleryAssetFactory INSTANCE = new GalleryAssetFactory();

    GalleryAssetFactory() {
      super(1, ImageContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final ImageContent invoke(EntityWrapper entity) {
      return new ImageContent(entity);
    }
  }
}
