/*
 * Drives a four-column grid listing a gallery's entities, with a toolbar action for adding images.
 * Items come from a flow built around GalleryEntityGenerator; date galleries get a date sort, and
 * all items are grouped by date for display. Adding runs in stages: the toolbar callback opens the
 * image picker, a successful pick feeds the uploader, and each uploaded asset's entity is appended
 * to the view component object's components before the list refreshes. Every subscription is
 * handed to addDisposable, and the gallery model comes from a lazy holder built over the view
 * component object.
 */
package biz.i20.alridor.gallery.list;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.asset.upload.AssetUploader;
import biz.i20.alridor.asset.upload.GalleryAssetUploader;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.sections.DateGrouper;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.factory.ComponentFactory;
import biz.i20.alridor.ui.factory.DefaultComponentFactory;
import biz.i20.alridor.ui.factory.TypedComponentFactory;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.image.ImageFilesResult;
import biz.i20.alridor.util.image.PickerDialogs;
import biz.i20.alridor.util.image.ImagePicker;
import biz.i20.alridor.util.image.action.PickerHandler;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.sort.SortPresets;
import biz.i20.data.database.content.media.MediaItem;
import biz.i20.data.database.content.media.ImageContent;
import biz.i20.data.database.gallery.MediaGallery;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

public final class GalleryListComponent extends ListComponent {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds the MediaGallery made by GalleryModelProvider; Kotlin's lazy computes it on the first
     * getValue and returns that same instance afterwards.
     */
    private final Lazy galleryModel;

    private final GalleryAssetUploader assetUploader;


    public GalleryListComponent(ViewComponentObject obj, Component parent) {
        super(obj, parent);
        galleryModel = LazyKt.lazy(new GalleryModelProvider(obj));
        // Reads the lazy gallery model inside the constructor, so the model is created here rather
        // than on some later first use.
        assetUploader = AssetUploader.Companion.createGalleryUploader(getGalleryModel());
    }


    private MediaGallery getGalleryModel() {
        return (MediaGallery) galleryModel.getValue();
    }




    /**
     * Opens a picker dialog with camera and gallery handling; results move to the main thread
     * before the callbacks run, so onImagePickSuccess and onImagePickError touch the UI from
     * there.
     */
    private void showImagePicker() {
        ScreenActivity activity = getCurrentActivity();
        BottomMenuDialog pickerDialog = PickerDialogs.instance.build();
        PickerHandler pickerHandler =  PickerHandler.FACTORY.createCameraGalleryHandler(getCurrentActivity());
        // The map step only casts each PickResult to ImageFilesResult; a pick of any other kind
        // fails the Maybe and lands in the error callback.
        Maybe pickResults = new ImagePicker(activity)
                .pickWithDialog(pickerDialog, pickerHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .map(PickResultMapper.INSTANCE);


        // Function references bound to this component; each invoke forwards to the matching static
        // handler, passing the bound receiver.
        final class ImagePickSuccessCallback extends FunctionReferenceImpl implements Function1 {
            ImagePickSuccessCallback(Object p) { super(1, p, GalleryListComponent.class, "onImagePickSuccess",
                    "onImagePickSuccess(Lbiz/i20/alridor/util/imagepicker/ImageFilesResult;)V", 0); }


            @Override
            public Object invoke(Object files) {
                call((ImageFilesResult) files);
                return Unit.INSTANCE;
            }

            public final void call(ImageFilesResult files) {
                GalleryListComponent.onImagePickSuccess((GalleryListComponent) receiver, files);
            }
        }
        final class ImagePickErrorCallback extends FunctionReferenceImpl implements Function1 {
            ImagePickErrorCallback(Object p) { super(1, p, GalleryListComponent.class, "onImagePickError",
                        "onImagePickError(Ljava/lang/Throwable;)V", 0); }


            @Override
            public Object invoke(Object error) {
                call((Throwable) error);
                return Unit.INSTANCE;
            }

            public final void call(Throwable error) {
                GalleryListComponent.onImagePickError((GalleryListComponent) receiver, error);
            }
        }
        // Both consumers wrap those references, and the resulting subscription goes to
        // addDisposable like every other subscription here.
        Disposable subscription = pickResults.subscribe(new FunctionConsumer(new ImagePickSuccessCallback(this)),
                    new FunctionConsumer(new ImagePickErrorCallback(this)));
        addDisposable(subscription);
    }

    /**
     * Static entry points called by the function reference classes, each forwarding to a private
     * instance method.
     */
    public static final void onImagePickSuccess(GalleryListComponent component, ImageFilesResult files) {
        component.uploadImages(files);
    }

    public static final void onImagePickError(GalleryListComponent component, Throwable e1) {
        component.logAndReportError(e1);
    }

    /**
     * Shows the activity progress bar, then uploads every picked file through the gallery
     * uploader. Each emitted asset is added to the list at once, completion shows the all-uploaded
     * message, and an error is shown to the user. doFinally hides the progress bar whichever way
     * the stream ends, including disposal.
     */
    private final void uploadImages(ImageFilesResult files) {
        final class ImageLoadedCallback extends FunctionReferenceImpl implements Function1 {
            ImageLoadedCallback(Object p) { super(1, p, GalleryListComponent.class, "onImageLoaded",
                        "onImageLoaded(Lbiz/i20/data/database/object/wrap/assets/AssetImage;)V", 0); }


            @Override
            public Object invoke(Object image) {
                call((ImageContent) image);
                return Unit.INSTANCE;
            }

            public final void call(ImageContent image) {
                GalleryListComponent.onImageLoaded((GalleryListComponent) receiver, image);
            }
        }
        final class AllImagesLoadedCallback extends FunctionReferenceImpl implements Function0 {
            AllImagesLoadedCallback(Object p) { super(0, p, GalleryListComponent.class, "onAllImagesLoaded",
                        "onAllImagesLoaded()V", 0); }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;

            }

            public final void call() {
                GalleryListComponent.onAllImagesLoaded((GalleryListComponent) receiver);
            }
        }

        final class ImageLoadErrorCallback extends FunctionReferenceImpl implements Function1 {
            ImageLoadErrorCallback(Object p) { super(1, p, GalleryListComponent.class, "onImageLoadError",
                        "onImageLoadError(Ljava/lang/Throwable;)V", 0); }

            @Override
            public Object invoke(Object error) {
                call((Throwable) error);
                return Unit.INSTANCE;
            }
            public final void call(Throwable error) {
                GalleryListComponent.onImageLoadError((GalleryListComponent) receiver, error);
            }
        }

            ViewHelper viewHelper = ViewHelper.instance;
            viewHelper.showActivityProgressBar();

            Observable uploadObservable = assetUploader.uploadAllAndGetAssets(files.getFiles() );


            // Runs for each emitted asset, so every one adds an entity and triggers its own
            // refresh.
            uploadObservable = uploadObservable.doOnNext(new FunctionConsumer(new ImageLoadedCallback(this)));

            uploadObservable = uploadObservable.doOnComplete(new FunctionAction(new AllImagesLoadedCallback(this)));

            uploadObservable = uploadObservable.doOnError(new FunctionConsumer(new ImageLoadErrorCallback(this)));

            // Placed last, so the progress bar is hidden after the completion message or the error
            // display has run.
            uploadObservable = uploadObservable.doFinally(new FunctionAction(new HideProgressBarFunction(viewHelper)));

            // onNext does nothing because the doOnNext stage already handled each asset. The error
            // consumer logs through Timber, so a failure is shown by doOnError, logged here, and
            // never reaches RxJava's global error handler.
            Disposable subscription = uploadObservable.subscribe(NoOpImageConsumer.INSTANCE,
             new FunctionConsumer(ErrorLogger.INSTANCE));

            addDisposable(subscription);
    }

    public static final void onImageLoadError(GalleryListComponent component, Throwable e1) {
        component.reportError(e1);
    }

    public static final void onImageLoaded(GalleryListComponent component, ImageContent image) {
        component.addImageToGallery(image);
    }

    public static final void onAllImagesLoaded(GalleryListComponent component) {
        component.showAllUploadedMessage();
    }

    public static final void onAddPhotoClick(GalleryListComponent component) {
        component.showImagePicker();
    }

    private final void showAllUploadedMessage() {
        showMessage(StringIds.all_images_are_uploaded);
    }

    private final void reportError(Throwable e1) {
        this.showError(e1);
    }



    /**
     * Called once per uploaded asset, so a batch refreshes the list once for each image.
     */
    private final void addImageToGallery(ImageContent image) {
        getViewComponentObject().getComponents().add(image.getEntity());
        refresh();
    }



    /**
     * Used for picker failures, which are both logged and shown; upload failures are shown through
     * reportError and logged by the upload subscription's error consumer.
     */
    private final void logAndReportError(Throwable e1) {
        Timber.e(e1);
        this.showError(e1);
    }

    @Override
    protected EntityCollection createModelFlow() {
        // Uses a new GalleryEntityGenerator bound to this component as the flow's source.
        CollectionFlow flow = CollectionFlow.Factory.createDefault(CollectionFlow.factory, this, null,
                new GalleryEntityGenerator(this), null, null, null, 58, null);
        // Only date galleries get the date sort stage; other types keep the order the default flow
        // gives.
        if (getGalleryModel().getGalleryType() == MediaGallery.GalleryType.DATE) {
            flow.setSortStage(SortPresets.INSTANCE.dateSort());
        }
        return flow;
    }

    @Override
    public List<ActionItem> buildToolbarActions() {
        List<ActionItem> actionItems = super.buildToolbarActions();
        Boolean canAddImages = PermissionChecker.INSTANCE.canUseFunctionFor(
                getGalleryModel().getEntity(),
                "canAddImageToGallery");

        ActionItem addAction = null;
        if (canAddImages) {
            addAction = ActionItem.Companion.create(DrawableIds.ic_plus, new AddPhotoClickCallback(this));
        }
        // The add action is appended after the inherited actions; when permission is refused,
        // listOfNotNull yields an empty list and the toolbar stays as inherited.
        return CollectionsKt.plus(actionItems, CollectionsKt.listOfNotNull(addAction));
    }


    /**
     * A static nested function reference whose receiver is the component given at construction;
     * invoking it opens the image picker through onAddPhotoClick.
     */
    private final static class AddPhotoClickCallback extends FunctionReferenceImpl implements Function0 {
        AddPhotoClickCallback(Object p) {
            super(0, p, GalleryListComponent.class, "onAddPhotoClick",
                    "onAddPhotoClick()V", 0);
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        public final void call() {
            GalleryListComponent.onAddPhotoClick((GalleryListComponent) receiver);
        }
    }

    @Override
    protected BaseListItem createComponent(ViewComponentObject itemObj) {
        ComponentFactory factory;
        // Asset and plain media types go to the default factory (the grid's photo and video
        // tiles), and any other type to the typed factory.
        switch (itemObj.getType()) {
            case "assetImage":
            case "assetVideo":
            case "image":
            case "video":
                factory = new DefaultComponentFactory();
                break;
            default:
                factory = new TypedComponentFactory();
        }

        // Both factories receive this component together with the item object.
        return factory.buildComponent(itemObj, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context ctx) {
        // Uses four columns laid out vertically in a staggered grid, so tiles of different heights
        // pack without fixed rows.
        return new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public List<EntityGroup> groupData(List<EntityWrapper> data) {
        // Groups through a DateGrouper built on the current activity; a new grouper is made on
        // each call.
        return new DateGrouper(getCurrentActivity(), true).group(data);
    }


    /**
     * Runs the item's target action and always reports the click as handled by returning true.
     */
    public boolean onItemClick(BaseListItem listItem) {
        executeAction(listItem.buildTarget());
        return true;
    }


    /**
     * A companion holding the factory for a gallery's view component object; the marker
     * constructor lets the static Companion field be created with a null argument.
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a view component object typed as the gallery photo list and pointing at the
         * gallery's entity, with each child's entity appended to its components in iteration
         * order.
         */
        public final ViewComponentObject createComponentObject(MediaGallery gallery) {
            ViewComponentObject componentObject = new ViewComponentObject(null, 1, null);
            componentObject.setType("GALLERY_PHOTO_LIST_COMPONENT");
            componentObject.setEntity(gallery.getEntity());

            List<EntityWrapper> components = componentObject.getComponents();
            Iterable children = gallery.getChildren();
            // Sizes the list from children when it is a Collection and falls back to 10 otherwise;
            // with three children, the list starts at capacity 3 and ends with three entities.
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
            for (MediaItem child : (Iterable<MediaItem>) children) {
                collection.add(child.getEntity());
            }
            components.addAll(collection);

            return componentObject;
        }
    }
}
