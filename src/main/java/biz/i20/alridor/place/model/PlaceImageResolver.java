/*
 * Picks how to navigate to a place and how to load its header image. resolve tries a map action
 * when the entity has coordinates, then an indoor action when the parent has an image, then an
 * indoor action when the place has its own image. Two static lists filter child places to rooms
 * and others and limit ancestor walks to rooms and floors. loadImage chains three loaders, so a
 * URL parameter beats the entity's image, which beats the static default.
 */
package biz.i20.alridor.place.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceImageResolver {
  private static final List<Place.PlaceType> parentTypes;
  public static final PlaceImageResolver instance;
  private static final List<Place.PlaceType> placeTypes;

  /**
   * True only when both the latitude and the longitude parameters are present; one alone is not
   * enough.
   */
  private final boolean hasCoordinates(EntityWrapper entity) {
    boolean result;
    if (entity.hasParam("latitude")) {
      if (entity.hasParam("longitude")) {
        result = true;
        return result;
      }
    }

    result = false;
    return result;
  }

  private final boolean hasImage(EntityWrapper entity) {
    EntityWrapper parent = entity.getParent();
    // All three are needed: a parent, an "image" parameter on that parent and a "coordinates"
    // parameter on the entity itself.
    return parent != null && parent.hasParam("image") && entity.hasParam("coordinates");
  }

  public final ActionViewModel resolve(Place place) {
    Intrinsics.checkNotNullParameter(place, "place");
    // Order matters: a place with latitude and longitude gets the map action even if an indoor
    // image exists. Null comes back only when all three checks fail.
    ActionViewModel action = this.fromCoordinates(place);
    if (action == null) {
      action = this.fromImage(place);
    }

    return action == null ? this.fromFloor(place) : action;
  }

  public final ActionViewModel fromCoordinates(Place place) {
    Intrinsics.checkNotNullParameter(place, "place");
    EntityWrapper entity = place.getEntity();
    Boolean coordinates = this.hasCoordinates(entity);
    // The boxed flag is cleared to null when false, so the null check below yields mapAction only
    // for a place with coordinates.
    if (!coordinates) {
      coordinates = null;
    }

    return coordinates != null ? NavigationActions.instance.mapAction(entity) : null;
  }

  public final ActionViewModel fromFloor(Place place) {
    Intrinsics.checkNotNullParameter(place, "place");
    // Checks the place's own image, unlike fromImage, which looks at the parent.
    return place.getImage() != null ? NavigationActions.instance.indoorPlaceAction(place.getEntity()) : null;
  }

  public final ActionViewModel fromImage(Place place) {
    Intrinsics.checkNotNullParameter(place, "place");
    EntityWrapper entity = place.getEntity();
    return this.hasImage(entity) ? NavigationActions.instance.indoorPlaceAction(entity) : null;
  }

  // The place followed by its parents for as long as they are rooms or floors.
  public final List<Place> ancestorChain(Place initialPlace) {
    Intrinsics.checkNotNullParameter(initialPlace, "initialPlace");
    // The starting place is always in the chain, whatever its type. Example: a room inside a floor
    // inside a building gives [room, floor]; the walk stops at the building because only ROOM and
    // FLOOR continue it.
    List<Place> chain = CollectionsKt.mutableListOf(new Place[]{initialPlace});

    while(true) {
      initialPlace = initialPlace.getParentPlace();
      if (initialPlace == null || !parentTypes.contains(initialPlace.getPlaceType())) {
        return chain;
      }

      chain.add(initialPlace);
    }
  }

  public final List<List<Place>> ancestorChains(EntityWrapper entity) {
    Intrinsics.checkNotNullParameter(entity, "entity");
    Iterable places = childPlaces(entity);
    ArrayList<List<Place>> chains = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));
    for (Place place : (Iterable<Place>)places) {
      // One chain per filtered child, in the order childPlaces returns them.
      chains.add(ancestorChain(place));
    }

    return chains;
  }

  public final List<Place> childPlaces(EntityWrapper entity) {
    Intrinsics.checkNotNullParameter(entity, "entity");
    // Every item of type "place" is wrapped first, then only those of type ROOM or OTHER are kept;
    // if none match, the result is an empty list.
    Iterable items = entity.getItemsOfType("place");
    ArrayList<Place> places = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
    for (EntityWrapper item : (Iterable<EntityWrapper>)items) {
      places.add(new Place(item));
    }

    ArrayList<Place> filtered = new ArrayList<>();
    for (Place place : places) {
      if (placeTypes.contains(place.getPlaceType())) {
        filtered.add(place);
      }
    }

    return filtered;
  }

  // Tries the image URL parameter, then the entity's image, then the default header image.
  public final RequestBuilder<Drawable> loadImage(Context ctx, String imageUrlParam, EntityWrapper placeEntity) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(imageUrlParam, "imageUrlParam");
    Intrinsics.checkNotNullParameter(placeEntity, "placeEntity");
    RequestManager requestManager = Glide.with(ctx);
    Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(ctx)");
    kotlin.jvm.functions.Function0<RequestBuilder<Drawable>> imageUrlLoader = new UrlImageLoader(placeEntity, imageUrlParam, requestManager);
    kotlin.jvm.functions.Function0<RequestBuilder<Drawable>> entityImageLoader = new EntityImageLoader(placeEntity, requestManager);
    kotlin.jvm.functions.Function0<RequestBuilder<Drawable>> defaultLoader = new DefaultImageLoader(requestManager);
    // The loaders above are only constructed there; each one is invoked here only if the previous
    // one returned null.
    RequestBuilder<Drawable> requestBuilder = imageUrlLoader.invoke();
    if (requestBuilder == null) {
      requestBuilder = entityImageLoader.invoke();
    }

    if (requestBuilder == null) {
      requestBuilder = defaultLoader.invoke();
    }

    // A fresh default-image request is passed to Glide as the error request, which is used when
    // the chosen load fails.
    requestBuilder.error(defaultLoader.invoke());
    Intrinsics.checkNotNullExpressionValue(requestBuilder, "(imageUrlLoader() ?: ima…  .error(defaultLoader())");
    return requestBuilder;
  }

  public final RequestBuilder<Drawable> headerImage(Context ctx, biz.i20.data.database.catalog.EntityWrapper<?> entityWrapper) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(entityWrapper, "entityWrapper");
    // The catalog wrapper is unwrapped to its entity, and the "headerImageUrl" parameter is the
    // URL tried first.
    return this.loadImage(ctx, "headerImageUrl", entityWrapper.getEntity());
  }

  private PlaceImageResolver() {
  }

  static {
    // placeTypes (ROOM, OTHER) filters childPlaces, and parentTypes (ROOM, FLOOR) bounds
    // ancestorChain; both lists are built before instance.
    Place.PlaceType[] types = new Place.PlaceType[]{Place.PlaceType.ROOM, Place.PlaceType.OTHER};
    placeTypes = CollectionsKt.listOf(types);
    types = new Place.PlaceType[]{Place.PlaceType.ROOM, Place.PlaceType.FLOOR};
    parentTypes = CollectionsKt.listOf(types);
    instance = new PlaceImageResolver();
  }
}
