/*
 * Shows an indoor map image with tappable place polygons and a snippet card for the tapped place.
 * proceedDataFlowChain receives the entities on the main thread, resets all selection state, then
 * picks the current entity and its room list through selectEntity or selectEntities. loadEntity
 * resolves the image entity and indexes child places that have coordinates into entityViews as
 * PlaceShape objects. loadImage fetches the bitmap with Glide, and showImage hands it to the
 * polygonal view; once that view is ready, the shapes are attached and an optional start place is
 * preselected. A room chosen in the picker dialog comes back through applyChangeRoom and repeats
 * the load for that room. binding is assigned only in createView and the other methods use it
 * without a null check, so createView must run before them.
 */
package biz.i20.alridor.indoor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.R;
import biz.i20.alridor.event.geometry.PointPath;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.binding.ComponentIndoorSnippetBinding;
import biz.i20.alridor.binding.PolygonalMapBinding;
import biz.i20.alridor.rating2.RoomPickerDialog;
import biz.i20.alridor.ui.widget.polygonal.ImageClickListener;
import biz.i20.alridor.ui.widget.polygonal.ImageReadyListener;
import biz.i20.alridor.ui.widget.polygonal.MapEntity;
import biz.i20.alridor.ui.widget.polygonal.PolygonalSubsamplingScaleImageView;
import biz.i20.alridor.ui.widget.polygonal.SelectionListener;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ViewColors;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.access.RealmEntityStore;
import app.calendar.events.AppUtils;
import app.ui.text.ViewExtensionsKt;
import app.ui.util.AttributeDimensionReader;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Компонент индулрной навигации
 * <p>
 * Строит векторную карту по изображению и координатам. Координаты должны быть таким, чтобы карта
 * могла быть поделена на полигоны, соответствующие нажатиям.
 * <p>
 * Если сущность не содержит параметра {@code image}, то используется предок, для которого задан
 * {@code image}.
 * <p>
 * Изображение может быть сколь угодно большим {@link SubsamplingScaleImageView}
 */
public final class IndoorComponent extends CollectionFlowComponent {
    /**
     * Shapes for the current entity's child places that have coordinates, keyed by each child's
     * getVersion value. It is refilled by indexEntities on every loadEntity and read when the
     * image becomes ready.
     */
    private final SparseArray<PlaceShape> entityViews = new SparseArray<>();

    /**
     * Entities offered as rooms in the picker; the change-room button is shown only while this
     * holds more than one entry.
     */
    private final ArrayList<EntityWrapper> roomEntities = new ArrayList<>();

    private PolygonalMapBinding binding;

    public IndoorComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    protected Completable proceedDataFlowChain(List<EntityWrapper> entities) {
        // The body touches views, so it runs on the main thread. The Single only carries the list,
        // and ignoreElement turns it into a Completable that completes once this step has run.
        return Single.just(entities).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<List<EntityWrapper>>() {
            @Override
            public final void accept(List<EntityWrapper> entities) {
                // State from the previous emission is dropped first, so rooms, shapes and
                // selections never mix between data sets.
                roomEntities.clear();
                setCurrentEntity(null);
                selectedEntity = null;
                imageEntity = null;
                entityViews.clear();

                // Empty input falls back to the component's own image param. A single entity goes
                // through selectEntity, which may widen to its siblings, and several entities go
                // through selectEntities.
                if (entities.isEmpty()) {
                    clearEntity();
                } else if (entities.size() == 1) {
                    selectEntity(entities.get(0));
                } else {
                    selectEntities(entities);
                }
                if (getCurrentEntity() != null) {
                    //устанавливаем заголовок по текущей сущности
                    EntityWrapper e = getCurrentEntity();
                    TopBarComponent bar = findPresenter().getTopBar();
                    if (bar != null) {
                        bar.setTitle(e.getString("name"));
                    }
                }
                // A positive startPlaceId marks a place to preselect. It is applied later in
                // onImageReady, and only if that place is among the current entity's getParentList
                // entries.
                if (getComponentObject().getInt("startPlaceId") > 0) {
                    final int startPlaceId = getComponentObject().getInt("startPlaceId");
                    selectedEntity = RealmEntityStore.Companion.findEntity("place", startPlaceId);
                }
                // With no image entity, nothing is loaded and no map listeners are attached, but
                // the room button logic below still runs.
                if (imageEntity != null) {
                    applyLoadImage();
                    applyPolygonEntityListener(new SelectionListener<MapEntity>() {
                        @Override
                        public boolean onSelect(PointPath polygon, boolean selected,
                                                MapEntity entity) {

                            // Tapping a polygon fills and shows the snippet for that shape, and
                            // the view receives the inverse of the selected flag.
                            applyEntityInfo((PlaceShape) entity);
                            return !selected;
                        }
                    });
                    applyPolygonGestureListener(new ImageClickListener() {
                        @Override
                        public void onImageClick(boolean entityInfoVisible, boolean roomsAvailable) {
                            // Clicks on the image itself toggle the snippet card. The change-room
                            // button is shown again only when the snippet is hidden, the view
                            // reports no rooms available and there is more than one room.
                            MaterialCardView snippet = binding.snippet.entityInfoSubstrate;
                            ViewExtensionsKt.setVisibleOrGone(snippet, entityInfoVisible);
                            if (!entityInfoVisible && !roomsAvailable && roomEntities.size() > 1) {
                                binding.componentIndoorChangeRoom.show();
                            }
                        }
                    });
                }
                if (roomEntities.size() > 1) {
                    binding.componentIndoorChangeRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The picker receives a ChangeRoomFunction bound to this component,
                            // together with the room list and the current entity; that function
                            // routes a chosen room to applyChangeRoom.
                            FragmentManager man = getCurrentActivity()
                                    .getSupportFragmentManager();
                            RoomPickerDialog.Companion.create(new ChangeRoomFunction(IndoorComponent.this),
                                    roomEntities,
                                    getCurrentEntity()).show(man, "selectRoom");
                        }
                    });
                }
                FloatingActionButton button = binding.componentIndoorChangeRoom;
                // The button is hidden whenever the new data has one room or none.
                ViewExtensionsKt.setVisibleOrGone(button, roomEntities.size() > 1);
            }

        }).ignoreElement();
    }

    /**
     * Entity whose image and shapes are shown and whose name becomes the title; it is null after
     * clearEntity.
     */
    private EntityWrapper currentEntity;

    /**
     * Текущая сущность
     */
    public final EntityWrapper getCurrentEntity() {
        return this.currentEntity;
    }

    /**
     * Устанавливаем текущую сущность
     *
     * @param value сущность
     */
    public final void setCurrentEntity(EntityWrapper value) {
        this.currentEntity = value;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the snippet card, which IndoorSnippetBinder disables when the card is tapped.
        MaterialCardView snippetView = binding.snippet.entityInfoSubstrate;
        snippetView.setEnabled(true);
    }

    /**
     * Package-private entry used by ChangeRoomFunction, whose invoke casts its argument and calls
     * this method.
     */
    void applyChangeRoom(EntityWrapper place) {
        changeRoom(place);
    }

    private void changeRoom(EntityWrapper place) {
        // The comparison is by reference, so picking the room already shown does nothing.
        // loadEntity must run before loadImage because it sets imageEntity, which loadImage reads.
        // The snippet is hidden because it showed a shape of the previous room.
        if (currentEntity != place) {
            this.currentEntity = place;
            loadEntity(place);
            loadImage();
            TopBarComponent topBar = findPresenter().getTopBar();
            if (topBar != null) {
                topBar.setTitle(place.getString("name"));
            }
            binding.snippet.entityInfoSubstrate.setVisibility(View.GONE);
        }
    }

    /**
     * Находим сущность в цепочке иерархии, которая содержит изображение
     */
    private EntityWrapper findImageAncestor(EntityWrapper entity) {
        // Climbs until an entity has an image param or has no parent; if no entity in the chain
        // has an image, the topmost ancestor is returned. An entity whose image param exists but
        // equals 0 stops the loop at once and is returned unchanged.
        while (!entity.hasParam("image") && entity.getParent() != null) {
            entity = entity.getParent();
        }
        return entity;
    }

    /**
     * Выбор одной сущности
     */
    private void selectEntity(EntityWrapper entity) {
        // An image value of 0 sends the entity up the hierarchy to the nearest ancestor that has
        // an image param.
        if (entity.getLong("image") == 0L) {
            entity = findImageAncestor(entity);
        }
        final EntityWrapper parent = entity.getParent();
        // With a parent, the parent's getParentList becomes the candidate room list, and
        // selectEntities may set currentEntity to that list's first entry. The entry of that list
        // with the same model id, if any, then replaces entity and becomes current. Without a
        // parent, the entity is its own single room.
        if (parent != null) {
            //там есть еще и другие комнаты и нужна их загрузка
            List<EntityWrapper> rooms = parent.getParentList();
            selectEntities(rooms);
            EntityWrapper match = null;
            for (EntityWrapper it : rooms) {
                if (it.getModelId() == entity.getModelId()) {
                    match = it;
                    break;
                }
            }
            if (match != null) {
                entity = match;
            }
            this.currentEntity = entity;
        } else {
            this.currentEntity = entity;
            roomEntities.add(entity);
        }
        // selectEntities may already have loaded the first room, but this call runs last, so the
        // image and shapes kept are those of the entity chosen here.
        loadEntity(entity);
    }

    /**
     * Если у всех сущностей есть изображение, то они становятся комнатами. Иначе, если у всех
     * сущностей общий родитель, выбирается этот родитель
     */
    private void selectEntities(List<EntityWrapper> entities) {
        // isRoomOption ends up true when every entity has an image param, and also for an empty
        // list.
        final boolean isRoomOption;
        List<EntityWrapper> list = entities;
        boolean all;
        if (list instanceof Collection && list.isEmpty()) {
            all = true;
        } else {
            all = true;
            for (EntityWrapper it : list) {
                if (!it.hasParam("image")) {
                    all = false;
                    break;
                }
            }
        }
        isRoomOption = all;
        // The first entity becomes current in both branches. Example: three entities that all have
        // an image become three rooms, and the first is loaded. Two entities without an image that
        // share parent P make selectEntity(P) run, which can climb further up and replace
        // currentEntity.
        final EntityWrapper first = entities.get(0);
        this.currentEntity = first;
        if (isRoomOption) {
            roomEntities.addAll(entities);
            loadEntity(first); //обработка комнаты
        } else {
            final EntityWrapper parent = first.getParent();
            list = entities;
            boolean none;
            if (list instanceof Collection && list.isEmpty()) {
                none = true;
            } else {
                none = true;
                for (EntityWrapper it : list) {
                    if (!(parent == null ? it.getParent() == null : parent.equals(it.getParent()))) {
                        none = false;
                        break;
                    }
                }
            }

            // Mixed parents leave currentEntity as the first entity with no image loaded. A shared
            // non-null parent is selected; a shared null parent is treated like mixed parents.
            if (none && parent != null) {
                //выбираем на основе родителя
                selectEntity(parent);
            }
        }
    }

    private void clearEntity() {
        // With no entities, the component object's own image param is used. currentEntity stays
        // null, so no title is set and no shapes are indexed.
        setImageId(getComponentObject().getInt("image"));
        this.currentEntity = null;
    }

    /**
     * Place to preselect once the image is ready. It is cleared only after it has been applied, so
     * an unmatched value stays pending for later image loads.
     */
    private EntityWrapper selectedEntity;

    /**
     * Image attachment resolved by setImageId; while it is null, loadImage does nothing.
     */
    private EntityWrapper imageEntity;

    /**
     * Загружаем изображение
     */
    private void loadImage() {
        if (this.imageEntity != null) {
            // The progress bar shown here is hidden in onImageReady. onLoadCleared changes no
            // view.
            View root = binding.getRoot();
            ViewHelper.instance.showProgressBar(root);
            final RequestBuilder builder = GlideExtensionsKt.loadImageModel(
                    Glide.with(root.getContext()).asBitmap(), new biz.lorronia.database.attachment.Attachment(imageEntity));
            builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                                            Transition<? super Bitmap> transition) {
                    applyShowImage(ImageSource.cachedBitmap(resource));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Задать идентификатор изображения, которое необходимо загрузить
     */
    private void setImageId(int value) {
        this.imageEntity = RealmEntityStore.Companion.findImage(value);
    }

    /**
     * Показать изображение
     */
    private void showImage(ImageSource source) {
        // A null source leaves the current image and ready listener untouched.
        if (source == null) return;
        final PolygonalSubsamplingScaleImageView imageView = binding.image;
        imageView.setOnImageReadyListener(new ImageReadyListener() {
            @Override
            public void onImageReady() {
                // Shapes are passed to the view only once it reports ready, taken from whatever
                // entityViews holds at that moment.
                imageView.setEntities(AppUtils.INSTANCE.toList(entityViews));
                ViewHelper.instance.hideProgressBarIn(binding.getRoot());
                //выбранное место должно быть среди дочерних сущностей текущей
                boolean found = false;
                // The pending place is applied only when its model id appears in the current
                // entity's getParentList. It is then looked up in entityViews by getVersion, and a
                // place without coordinates has no shape and so stays pending.
                if (selectedEntity != null && getCurrentEntity() != null) {
                    for (EntityWrapper it : getCurrentEntity().getParentList()) {
                        if (it.getModelId() == selectedEntity.getModelId()) {
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    PlaceShape shapeSelect = entityViews.get(selectedEntity.getVersion());
                    if (shapeSelect != null) {
                        imageView.setCurrentEntity(shapeSelect);
                        imageView.redraw();
                        applyEntityInfo(shapeSelect);
                        selectedEntity = null;
                    }
                }
            }
        });
        imageView.setImage(source);
    }

    /**
     * Индексируем сущности, у которых есть параметр {@code coordinates}
     */
    private void indexEntities(Collection<EntityWrapper> contents) {
        // Works in two passes: it first filters entities that have coordinates, then keys each
        // PlaceShape by getVersion. A repeated version overwrites the earlier shape, because
        // SparseArray.put replaces the existing entry.
        entityViews.clear();
        ArrayList<EntityWrapper> withCoordinates = new ArrayList<>();
        for (EntityWrapper it : contents) {
            if (it.hasParam("coordinates")) {
                withCoordinates.add(it);
            }
        }
        for (EntityWrapper it : withCoordinates) {
            entityViews.put(it.getVersion(), new PlaceShape(it));
        }
    }

    /**
     * Загружаем сущность
     */
    private void loadEntity(EntityWrapper entity) {
        // Takes the image from this entity's own image param, not from an ancestor's, and indexes
        // its getParentList entries as map shapes.
        setImageId(entity.getInt("image"));
        indexEntities(entity.getParentList());
    }

    private void setPolygonGestureListener(ImageClickListener listener) {
        binding.image.setOnImageClickListener(listener);
    }

    private void setPolygonEntityListener(SelectionListener<MapEntity> listener) {
        binding.image.setOnSelectionListener(listener);
    }

    private void showEntityInfo(PlaceShape shape) {
        ComponentIndoorSnippetBinding snippet = binding.snippet;
        // A new binder is built on every tap, so the settings flag is read again each time.
        IndoorSnippetBinder binder = new IndoorSnippetBinder(this, snippet);
        binder.bind(shape);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // Inflates the layout, caps zoom at 4x and shows the progress bar until the first image is
        // ready; the change-room button gets the default tint.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx),
                R.layout.component_indoor, parent, false);
        this.binding = (PolygonalMapBinding) binding;
        this.binding.image.setMaxScale(4f);
        ViewHelper.instance.showProgressBar(this.binding.getRoot());
        FloatingActionButton changeRoomButton0 = this.binding.componentIndoorChangeRoom;
        changeRoomButton0.setBackgroundTintList(ViewColors.getDefaultTint());
        return this.binding.getRoot();
    }

    /**
     * These private wrappers only forward to the matching method; the anonymous listeners in
     * proceedDataFlowChain and loadImage call them.
     */
    private final void applyLoadImage() {
        loadImage();
    }

    private final void applyShowImage(ImageSource imageSource) {
        showImage(imageSource);
    }

    private final void applyPolygonGestureListener(ImageClickListener gestureListener) {
        setPolygonGestureListener(gestureListener);
    }

    private final void applyPolygonEntityListener(SelectionListener<MapEntity> gestureListener) {
        setPolygonEntityListener(gestureListener);
    }

    private final void applyEntityInfo(PlaceShape shape) {
        showEntityInfo(shape);
    }
}
