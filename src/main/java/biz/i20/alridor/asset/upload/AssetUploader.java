/*
 * Uploads files as media assets and returns typed local objects for them. uploadFile sends the
 * request built by createRequest and yields the new asset id. getAsset fetches that id, imports
 * the data under a type name chosen from the asset type, wraps it, and hands it to the factory.
 * uploadAndGetAsset chains these two steps, and uploadAllAndGetAssets merges one such chain per
 * file. Subclasses can override createRequest and uploadFile to change the upload.
 */
package biz.i20.alridor.asset.upload;

import biz.i20.alridor.api.dto.request.MediaAsset;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.gallery.MediaGallery;
import biz.i20.data.database.content.media.ImageContent;
import biz.i20.data.database.content.media.MediaItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

public class AssetUploader<ASSET extends MediaItem<?>> {

  public static final Companion Companion = new Companion();

  private final MediaAsset.AssetType assetType;
  private final Function1<EntityWrapper, ASSET> factory;
  private final ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();

  public AssetUploader(MediaAsset.AssetType assetType, Function1<? super EntityWrapper, ? extends ASSET> factory) {
    this.assetType = assetType;
    // The cast narrows the wildcard types so that invoke returns ASSET; the factory is only given
    // the EntityWrapper values built in getAsset.
    this.factory = (Function1<EntityWrapper, ASSET>) factory;
  }

  protected MediaAsset createRequest(File file) {
    return MediaAsset.Companion.fromFile(file, assetType);
  }

  protected final ZalveroApiManager getApi() {
    return api;
  }

  /**
   * Each step maps the previous value: response, then its data, then the imported entity under the
   * type name, then a wrapper, then the factory's ASSET.
   */
  public final Single<ASSET> getAsset(int id) {
    Single<ASSET> mArrayResponse = RxUtilsKt.throwErrorsIfExists(api.getAsset(id))
        .map(EntityResponse::getData)
        .map(data -> EntityImporter.importEntity(EntityImporter.Companion.getCurrent(),
            getTypeName(assetType), data, false, 4, null))
        .map(EntityWrapper::new)
        .map(entity -> factory.invoke(entity));

    return mArrayResponse;
  }

  public final Single<ASSET> uploadAndGetAsset(File file) {
    return uploadFile(file)
        .flatMap(this::getAsset);
  }

  /**
   * Merging emits the assets in the order the uploads finish, not in list order. An empty list
   * throws when this method is called, before any stream exists.
   */
  public final Observable<ASSET> uploadAllAndGetAssets(List<? extends File> files) {
    // every upload is merged into one stream that emits the created assets
    return files.stream()
        .map(this::uploadAndGetAsset)
        .map(Single::toFlowable)
        .reduce(Flowable::mergeWith)
        .orElseThrow(() -> new UnsupportedOperationException("Empty collection can't be reduced."))
        .toObservable();
  }

  /**
   * createRequest is the hook subclasses replace; the result is the id from the response data,
   * which getAsset can take.
   */
  public Single<Integer> uploadFile(File file) {
    return RxUtilsKt.throwErrorsIfExists(api.submitAssets(createRequest(file)))
        .map(it -> it.getData().getId());
  }

  private static String getTypeName(MediaAsset.AssetType type) {
    switch (type) {
      case IMAGE:
        return "assetImage";
      case GALLERY:
        return "assetGallery";
      case VIDEO:
        return "assetVideo";
      case AUDIO:
        return "assetAudio";
    }

    // Reached only for a constant outside the four cases; a null type fails earlier at the switch
    // with a NullPointerException.
    throw new NoWhenBranchMatchedException();
  }

  public static final class Companion {

    private Companion() {
    }

    public final AssetUploader<ImageContent> createImageUploader() {
      return new AssetUploader<>(MediaAsset.AssetType.IMAGE, ImageAssetFactory.INSTANCE);
    }

    /**
     * The gallery is passed on so that each uploaded image is also added to it.
     */
    public final GalleryAssetUploader createGalleryUploader(MediaGallery gallery) {
      return new GalleryAssetUploader(gallery);
    }

    static final class ImageAssetFactory extends TypedFunctionReference<ImageContent>
        implements Function1<EntityWrapper, ImageContent> {

      public static final AssetUploader.Companion.ImageAssetFactory INSTANCE = new ImageAssetFactory();

      ImageAssetFactory() {
        super(1, ImageContent.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
      }

      @Override
      public final ImageContent invoke(EntityWrapper entity) {
        return new ImageContent(entity);
      }
    }
  }
}
