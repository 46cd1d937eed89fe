/*
 * Initializes one SaaS instance in a fixed order: it downloads the image archive, loads user info
 * when the user is logged in, then gets the instance config and parses it into local storage. The
 * config comes from a stored temporary copy when one exists, and otherwise from the network, with
 * the etag saved on success. Image and user-info failures are logged and swallowed. Config
 * failures either fall back to data that is already parsed or fail the chain, and a 304 with
 * nothing parsed becomes a ZalveroInitException so that initWithRetry runs again. After parsing,
 * the schedule is synchronized, then the time zone is applied and the session resumed.
 */
package biz.i20.alridor.init.saas.workflow;

import app.access.RealmEntityStore;
import app.user.model.UserResponse;

import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.action.json.ProjectParser;
import biz.i20.alridor.session.ImageDownloader;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.init.error.ZalveroInitException;
import biz.i20.alridor.update.ForegroundUpdateChecker;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.storage.LastInstanceStorage;
import biz.i20.alridor.util.storage.TemporaryInstanceStorage;
import biz.i20.alridor.util.folders.FileStore;
import biz.i20.alridor.util.storage.cache.ImageCache;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public final class ZalveroInitWorkflow extends InitWorkflowBase {

    /**
     * Every helper field below is derived from this instance in the constructor and stays fixed
     * for the life of the workflow.
     */
    private final DefaultSaasInstance zalveroInstance;
    private final UserManager session;
    private final ZalveroApiManager api;
    private final ImageDownloader imageStore;
    private final ImageCache imageCache;
    private final LastInstanceStorage instanceParser;
    /**
     * synchronizeSchedule() is called while init() builds the chain, but its Completable only runs
     * after full initialization completes.
     */
    private final MyScheduleSynchronizer postInitTasks;

    public ZalveroInitWorkflow(DefaultSaasInstance zalveroInstance) {
        this.zalveroInstance = zalveroInstance;
        session = zalveroInstance.getSettings();
        api = zalveroInstance.getDataStore();
        imageStore = new ImageDownloader(zalveroInstance);
        imageCache = FileStore.INSTANCE.forInstance(zalveroInstance);
        instanceParser = LastInstanceStorage.Companion.getFor(zalveroInstance);
        postInitTasks = new MyScheduleSynchronizer(zalveroInstance);
    }

    public ZalveroInitWorkflow() {
        // Uses the instance from ZalveroServerInfoStorage.toCondition(). Factory.createWorkflow
        // builds this fallback when no other workflow matches.
        this(ZalveroServerInfoStorage.INSTANCE.toCondition());
    }

    @Override
    public Completable init() {
        // The three doOnComplete hooks below run in order only if both full initialization and
        // schedule sync complete, and any error skips all of them.
        Timber.tag("NewInitWorkflow").d("Starting init " + zalveroInstance);

        return fullInitialization()
                .doOnComplete(new Action() {

                    @Override
                    public void run() {
                        Timber.tag("NewInitWorkflow").d("Successfully init " + getZalveroInstance() + ".");
                    }

                })
                .andThen(postInitTasks.synchronizeSchedule())
                .doOnComplete(new KotlinFunctionAction(new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        // The time zone is applied only after the schedule sync has completed.
                        InitWorkflowBase.factory.rememberTimeZone();
                        return Unit.INSTANCE;
                    }

                }))
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // The session is resumed last, after the time zone has been set.
                        SessionManager.Companion.getOrCreate().resume();
                    }
                });
    }

    private Completable fullInitialization() {
        // Reset to 0 before any new config is parsed.
        EntityImporter.Companion.setFontScale(0.0F);

        // Images and user info both end in onErrorComplete, so only getDataAndParse can make
        // fullInitialization fail.
        Completable start = downloadImages();
        return start.andThen(loadUserInfoIfLoggedIn())
                .andThen(getDataAndParse());
    }

    private Completable getDataAndParse() {
        // The error handler comes after map, so an exception thrown while parsing is handled the
        // same way as a failed fetch, including the fallback to data parsed earlier.
        return getInstanceData()
                .map(new FunctionMapper<ConfigResponse, Unit>(new Function1<ConfigResponse, Unit>() {
                    @Override
                    public Unit invoke(ConfigResponse response) {
                        parse(response);
                        return Unit.INSTANCE;
                    }
                }))
                .ignoreElement()
                .onErrorResumeNext(new FunctionMapper<Throwable, Completable>(new Function1<Throwable, Completable>() {
                    @Override
                    public Completable invoke(Throwable throwable) {
                        return onLoadProjectInfoError(throwable);
                    }
                }));
    }

    private Single<ConfigResponse> getInstanceData() {
        Timber.tag("NewInitWorkflow").d("Starting getting data for " + zalveroInstance);
        // switchIfEmpty subscribes to the network fetch only when the local Maybe completes empty,
        // so a temporary copy means no request is made.
        return tryToGetTemporaryInstance()
                .switchIfEmpty(fetchProjectInfo());
    }

    private Completable onLoadProjectInfoError(final Throwable error) {
        Timber.tag("NewInitWorkflow").e(error);
        Timber.tag("NewInitWorkflow").d("Got error, parsing " + zalveroInstance);

        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter source) {
                Throwable err = error;

                // Picks a status code. HttpException gives its HTTP code, ApiException its error
                // code, and anything else gives -1. For example, an IOException gives -1 and takes
                // the non-304 branch.
                int statusCode;
                if (err instanceof HttpException) {
                    statusCode = ((HttpException) err).code();
                } else if (err instanceof ApiException) {
                    statusCode = ((ApiException) err).getErrorCode();
                } else {
                    statusCode = -1;
                }

                Timber.tag("NewInitWorkflow").d("Exception " + err.getClass().getSimpleName() + " code=" + statusCode);

                // A 304 with parsed data completes. A 304 with nothing parsed removes an etag and
                // fails so that init runs again.
                if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    boolean parsed = ProjectParser.Companion.getFor(getZalveroInstance())
                            .isParsed();

                    if (parsed) {
                        Timber.tag("NewInitWorkflow").d("Data not modified and already parsed.");
                    } else {
                        Timber.tag("NewInitWorkflow").d("Data not modified but db has no data. Clearing etags and init again.");

                        String newBaseUrl = null;
                        // The URL is read from the cause rather than from err, and only when the
                        // cause is an HttpException. If any link in the chain is null, newBaseUrl
                        // stays null and no etag is removed.
                        Throwable cause = error.getCause();
                        if (cause instanceof HttpException) {
                            Response<?> response = ((HttpException) cause).response();
                            if (response != null) {
                                okhttp3.Response rawResponse = response.raw();

                                if (rawResponse != null) {
                                    Request request = rawResponse.request();

                                    if (request != null) {
                                        HttpUrl url = request.url();

                                        if (url != null) {
                                            newBaseUrl = url.toString();
                                        }
                                    }
                                }

                            }

                            if (newBaseUrl != null) {
                                api.removeEtag(newBaseUrl);
                            }
                        }
                        // Wrapping in ZalveroInitException makes initWithRetry run init again at
                        // once instead of showing the retry dialog.
                        source.onError(new ZalveroInitException(ZalveroInitWorkflow.this, error));
                        return;
                    }
                } else {
                    // On any other error, data parsed earlier is accepted and init completes. With
                    // nothing parsed, the original error is passed on and reaches the retry dialog
                    // in initWithRetry.
                    boolean parsed = ProjectParser.Companion.getFor(getZalveroInstance())
                            .isParsed();

                    if (parsed) {
                        Timber.tag("NewInitWorkflow").d("There is not internet to get data but there is data in DB already parsed.");
                    } else {
                        source.onError(err);
                        return;
                    }
                }

                // Reached only by the two branches that accept existing parsed data.
                source.onComplete();
            }
        });
    }

    private void parse(ConfigResponse instance) {
        // Parser data and the entity store are cleared before the new config is stored, so a
        // failure in saveInstanceData leaves neither the old data nor the new.
        ProjectParser.Companion.getFor(zalveroInstance).clear();
        RealmEntityStore.Companion.clearAll();

        Timber.tag("NewInitWorkflow").d("Parsing data for " + zalveroInstance + ". Parsing.");
        // The config is stored through setLast before saveInstanceData parses it.
        instanceParser.setLast(instance);

        InitWorkflowBase.factory.saveInstanceData(zalveroInstance, instance);
        Timber.tag("NewInitWorkflow").d("Info parsed for " + zalveroInstance + ".");
    }

    private Completable downloadImages() {
        Timber.tag("NewInitWorkflow").d("Starting download images for " + zalveroInstance);
        // Maps the image response. A 304 means nothing to do. A 200 with a body is unzipped, its
        // etag saved and the listeners notified. Any other response is only logged, so no branch
        // fails the Single.
        Single<Unit> images = api.getImages()
                .map(new Function<Response<ResponseBody>, Unit>() {
                    @Override
                    public Unit apply(Response<ResponseBody> in) {
                        ResponseBody body = in.body();
                        int code = in.code();

                        if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                            Timber.tag("NewInitWorkflow").d("Images are already on the disk.");
                        } else if (code == HttpURLConnection.HTTP_OK && body != null) {
                            Timber.tag("NewInitWorkflow").d("Downloaded images for " + getZalveroInstance() + ". Saving.");

                            imageStore.unzipImages(body);
                            // The etag is saved only after the unzip returns, so if the unzip
                            // throws, no etag is stored for images that are not on disk.
                            api.saveEtag(in);

                            Timber.tag("NewInitWorkflow").d("Successfully saved images for " + getZalveroInstance() + ".");
                            // Listeners run here, on the thread that delivers the response.
                            notifyListeners(imageCache.getImageFolder());
                        } else {
                            Timber.tag("NewInitWorkflow").d("Unable to load images. Error = " + in.errorBody());
                        }
                        return Unit.INSTANCE;
                    }
                });
        // The tagged tree is taken once, when the chain is built
        final Timber.Tree errorLogger = Timber.tag("NewInitWorkflow");
        // Errors are logged and then turned into completion, so a failed image download never
        // blocks init.
        return images
                .doOnError(new FunctionConsumer<Throwable>(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        errorLogger.e(throwable);
                        return Unit.INSTANCE;
                    }
                }))
                .ignoreElement()
                .onErrorComplete();
    }

    private Single<ConfigResponse> fetchProjectInfo() {
        Timber.tag("NewInitWorkflow").d("Starting loading project/info for " + zalveroInstance);
        // The etag is saved on each successful response before mapErrorsToNetworkException maps
        // any errors.
        Single<Response<ConfigResponse>> response = api.loadProjectInfo()
                .doOnSuccess(new Consumer<Response<ConfigResponse>>() {
                    @Override
                    public void accept(Response<ConfigResponse> it) {
                        api.saveEtag(it);
                    }
                });
        return NetworkExtensionsKt.mapErrorsToNetworkException(response);
    }

    private Maybe<ConfigResponse> tryToGetTemporaryInstance() {
        Timber.tag("NewInitWorkflow").d("Starting getting data locally for " + zalveroInstance);

        // The lookup runs when the Maybe is subscribed, not when it is built. It emits the stored
        // temporary config, or completes empty when there is none.
        return Maybe.create(new MaybeOnSubscribe<ConfigResponse>() {
            @Override
            public void subscribe(MaybeEmitter<ConfigResponse> source) {
                TemporaryInstanceStorage instanceHolder = TemporaryInstanceStorage.Companion.getFor(getZalveroInstance());
                ConfigResponse temporaryInstance = instanceHolder.takeTemporary();

                if (temporaryInstance == null) {
                    Timber.tag("NewInitWorkflow").d("There is no local data for " + getZalveroInstance());
                    source.onComplete();
                } else {
                    Timber.tag("NewInitWorkflow").d("There is local data for " + getZalveroInstance());
                    source.onSuccess(temporaryInstance);
                }
            }
        });
    }

    private Completable loadUserInfoIfLoggedIn() {
        Timber.tag("NewInitWorkflow").d("Trying to get user info for " + zalveroInstance);

        // Login state is read when the chain is built, not when it runs.
        if (session.isLoggedIn()) {
            Timber.tag("NewInitWorkflow").d("User is logged in " + zalveroInstance);
            return loadUserInfo();
        } else {
            Timber.tag("NewInitWorkflow").d("User is not logged in " + zalveroInstance + ". No need to get user info");
            return Completable.complete();
        }
    }

    private Completable loadUserInfo() {
        Timber.tag("NewInitWorkflow").d("Getting user info for " + zalveroInstance);
        // The user response is only logged and then discarded by ignoreElement, and any error is
        // logged and swallowed, so this step never fails init.
        Single<UserResponse> userInfo = ForegroundUpdateChecker.companion.getUserInfo(zalveroInstance)
                .doOnSuccess(new Consumer<UserResponse>() {
                    @Override
                    public void accept(UserResponse userResponse) {
                        Timber.tag("NewInitWorkflow").d("Got user info for " + getZalveroInstance());
                    }
                });
        final Timber.Tree errorLogger = Timber.tag("NewInitWorkflow");
        return userInfo
                .doOnError(new FunctionConsumer<Throwable>(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        errorLogger.e(throwable);
                        return Unit.INSTANCE;
                    }
                }))
                .ignoreElement()
                .onErrorComplete();
    }

    /**
     * Inner classes use this accessor to reach the instance being initialized.
     */
    public final DefaultSaasInstance getZalveroInstance() {
        return zalveroInstance;
    }

}
