/*
 * Builds the user's schedule and keeps locally pending favorites in step with the server.
 * getMeetingsAndEvents combines the stored schedule, with meetings sorted before events, with the
 * registered contests. For a logged-in user, onUserChanged merges anonymous pending entries into
 * the user's store, downloads the server schedule, drops pending entries already there, and sends
 * each remaining one through addEventOnServer, removing it on success. The Rx subscriptions this
 * starts are held in a DisposableTracker, which the Trackable methods expose and delegate to.
 */
package biz.i20.alridor.favorites;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.exception.UserNotLoggedInException;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.contest.interactor.ContestInteractor;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.features.favorites.data.model.FavoriteEntry;
import biz.i20.alridor.features.favorites.data.model.UserFavorites;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.sort.SortPresets;
import biz.i20.data.database.sort.SortSpec;

import app.user.model.ApiResult;
import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import timber.log.Timber;

/**
 * @class Асинхронная процедура, позволяет собрать сложное расписание и синхронизировать его с сервером.<br/><br/>
 * Что делает, при смене пользователя
 * <ul>
 * <li>* Склеивает анонимные Pending-события с Pending-событиями пользователя, если они есть - получает
 * список событий на сервере и пытается зарегистрировать на сервере те, которых там нет.
 * <li>* Для каждого зарегистрируемого на сервере ивента - подписывается на ответ и при удачном выполнении события удаляет его из Pending-Store
 * <li>* Если какое-то событие не смоглось зарегестрировать - не страшно, событие остаётся в Pending
 * </ul>
 * */
public final class ScheduleSync implements Trackable {

    /**
     * Shared access point: an AppInstanceCache built with ScheduleSyncFactory, which constructs a
     * ScheduleSync from an AppInstance.
     */
    public static final Companion factory = new Companion(null);

    private final DisposableTracker tracker;
    private final ZalveroApiManager zalveroService;
    private final ScheduleRepository scheduleRepository;

    /**
     * The API client and the ScheduleRepository both come from the same AppInstance.
     */
    public ScheduleSync(AppInstance zalveroInstance) {
        tracker = new DisposableTracker();
        zalveroService = zalveroInstance.getDataStore();
        zalveroInstance.getSettings();
        scheduleRepository = new ScheduleRepository(zalveroInstance);
    }

    /**
     * Оставляет в Pending-хранилище пользователя только те события, которых нет среди событий на сервере
     */
    private UserFavorites excludeRegisteredPending(int userId, List<EntityWrapper> serverFavorites) {
        Timber.d("Начать проверку наличия Pending ивентов на сервере");
        // The user's store is looked up again here rather than passed in by the caller.
        UserFavorites resultStore = UserFavorites.factory.getStoreForUser(userId);
        List<FavoriteEntry> notOnServer = new ArrayList<>();
        for (FavoriteEntry entry : resultStore.getFavorites()) {
            boolean onServer = false;
            for (EntityWrapper favorite : serverFavorites) {
                // A match needs both the id and the entity class. For example, pending event 5 and
                // meeting 5 checked against a server list holding only event 5 leaves meeting 5
                // pending.
                if (favorite.getEntityId() == entry.getId() && favorite.isEntityClass(entry.getType())) {
                    onServer = true;
                    break;
                }
            }
            if (!onServer) {
                notOnServer.add(entry);
            }
        }
        // toHashSet removes duplicates by FavoriteEntry equality before the store is refilled.
        HashSet<FavoriteEntry> pendingEvents = CollectionsKt.toHashSet(notOnServer);
        // The store is cleared and refilled in place and then saved, so the stored pending list
        // shrinks to the entries not found on the server.
        resultStore.getFavorites().clear();
        resultStore.getFavorites().addAll(pendingEvents);
        resultStore.save();
        return resultStore;
    }

    private void fetchFavoritesFromServerToLocal(List<EntityWrapper> serverFavorites) {
        serverFavorites.forEach(wrapper -> {
            // Each server favorite is written into the local favorites with the flag true, so the
            // local view matches the server before pending entries are compared.
            FavoritesKt.putFavorite(wrapper, true);
        });
    }

    private void logRegistrationDone(int userId, UserFavorites pendingStore) {
        UserFavorites resultStore = UserFavorites.factory.getStoreForUser(userId);
        // The "after" count comes from a fresh store lookup, while the "before" count comes from
        // the store object captured when the sync started.
        int sizeAfterSync = resultStore.getFavorites().size();
        int pendingCount = pendingStore.getFavorites().size();
        Timber.d("Закончили регистрировать Pending для " + userId + ". Было " + pendingCount + ", а стало " + sizeAfterSync);
    }

    /**
     * Склеивает анонимные Pending-события с Pending-событиями пользователя
     */
    private UserFavorites mergePendingForUser(int userId) {
        UserFavorites.Factory factory = UserFavorites.factory;
        UserFavorites anonymousStore = factory.getDefaultStore();
        Timber.d("Найдено " + anonymousStore.getFavorites().size() + " анонимных пендингов");
        UserFavorites userPendingStore = factory.getStoreForUser(userId);
        Timber.d("Найдено " + userPendingStore.getFavorites().size() + " пендингов для юзера " + userId);
        // The anonymous entries are merged into the user's store. onUserChanged checks this merged
        // store for emptiness.
        userPendingStore.merge(anonymousStore);
        Timber.d("Склеить их и получить " + userPendingStore.getFavorites().size() + " Pending ивентов для юзера " + userId);
        return userPendingStore;
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return tracker.getSubscriptions();
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return tracker.getDisposables();
    }

    /**
     * connect, replaceTagged and addDisposable each hand the disposable to the tracker and return
     * it unchanged, so calls can be chained.
     */
    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        tracker.connect(disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        tracker.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        tracker.addDisposable(disposable);
        return disposable;
    }

    public final Single<List<EntityWrapper>> getContests() {
        // Contests come from the shared ContestInteractor and are reduced to those with REGISTERED
        // status.
        return ContestInteractor.factory.getInstance().loadContests()
            .map(ContestFilter.INSTANCE);
    }

    public final Single<List<EntityWrapper>> getMySchedule() {
        return scheduleRepository.getMySchedule();
    }

    public final Single<List<EntityWrapper>> getMeetingsAndEvents() {

        // The start-date sort orders meetings and events only within their own groups; contests
        // are not sorted.
        SortSpec sortSpec = SortPresets.INSTANCE.dateStartSort();
        Single<List<EntityWrapper>> meetingsAndEvents = this.getMySchedule()
            .map(new FavoritesMerger(sortSpec));

        // zip waits for both Singles and fails if either one fails. The registered contests are
        // appended after the meetings and events, and every resulting entity is then flagged as a
        // favorite.
        return Single.zip(
            meetingsAndEvents,
            this.getContests(),
            ScheduleZipper.INSTANCE)
            .doOnSuccess(ScheduleLogger.INSTANCE);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        tracker.disposeTag(subscriptionTag);
    }

    public final void onUserChanged(int userId) {
        Timber.d("Пользователь изменился, необходимо зарегистрировать на сервере Pending ивенты из расписания");
        // User id 0 is treated as anonymous. Nothing is sent, and pending entries stay in the
        // default store until a real user id arrives.
        if (userId == 0) {
            Timber.d("Отмена, пользователь - аноним. Продолжить накапливать Pending ивенты");
            return;
        }

        // The merge must come before the emptiness check so that anonymous entries count toward
        // the sync.
        UserFavorites userPendingStore = mergePendingForUser(userId);
        if (!userPendingStore.getFavorites().isEmpty()) {

            Timber.d("Начать регистрировать на сервере " + userPendingStore.getFavorites().size() + " Pending ивентов");

            // Order of steps: fetch the server schedule, copy it into the local favorites, prune
            // pending entries already on the server and save, then register what is left.
            Single<List<EntityWrapper>> myScheduleFromServer = scheduleRepository.getMyScheduleFromServer();
            Single<UserFavorites> normalizedScheduleToSync = myScheduleFromServer
                    .doOnSuccess(new ActionConsumer((kotlin.jvm.functions.Function1<List<EntityWrapper>, Unit>) serverFavorites -> {
                        fetchFavoritesFromServerToLocal(serverFavorites);
                        return Unit.INSTANCE;
                    }))
                    .map(serverFavorites -> excludeRegisteredPending(userId, (List<EntityWrapper>) serverFavorites));

            kotlin.reflect.KProperty1 favoritesProperty = FavoritesProperty.INSTANCE;
            Object value = favoritesProperty;
            // The favorites collection of the pruned store feeds ReallyPendingFilter, which emits
            // the entries one at a time, or nothing when the collection is empty.
            Observable<FavoriteEntry> reallyPending = normalizedScheduleToSync
                    .map((Function) (value != null ? new MappingFunction(favoritesProperty) : value))
                    .flatMapObservable(ReallyPendingFilter.INSTANCE);

            ErrorLogger errorLogger = ErrorLogger.INSTANCE;
            Object value2 = errorLogger;
            // flatMapSingle subscribes to each registration as its entry arrives, without waiting
            // for earlier ones. Successes are ignored by NoOpSubscriber, and any error that
            // reaches the subscriber is logged through ErrorLogger.
            io.reactivex.disposables.Disposable subscription = reallyPending
                    .flatMapSingle(new PendingRegistrar(this, userId))
                    .doFinally(new io.reactivex.functions.Action() {
                        @Override
                        public final void run() {
                            // doFinally runs on completion, error or disposal, and logs the
                            // pending counts from before and after the sync.
                            logRegistrationDone(userId, userPendingStore);
                        }
                    })
                    .subscribe(
                            NoOpSubscriber.INSTANCE,
                            (Consumer) ((value2 != null) ? new ActionConsumer(errorLogger) : value2)
                    );

            // The subscription is handed to the tracker so it can be disposed together with the
            // others.
            connect(subscription);
        } else {
            Timber.d("Отмена, все Pending ивенты уже зарегистрированы на сервере");
        }
    }

    /**
     * Посылает запрос на сервера на добавление события, при ошибке сохраняет событие в Pending
     */
    final Single<ApiResult> addEventOnServer(int userId, int eventId) {

        Single<ApiResult> addEvent;
        // userId 0 never reaches zalveroService. It gets a UserIsNotLoggedInException instead.
        if (userId == 0)
            addEvent = Single.error(new UserNotLoggedInException());
        else
            addEvent = zalveroService.addEventToSchedule(eventId);

        // The request runs on the io scheduler and its callbacks on the Android main thread, so
        // saveEventToPending and the success log run on the main thread.
        return addEvent.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    // The event is stored as pending before the error continues downstream,
                    // because doOnError observes the error without swallowing it.
                    saveEventToPending(userId, eventId);
                }
            })
            .doOnSuccess(new PendingAddedLogger(eventId));
    }

    /**
     * Сохраняет событие в Pending Stream
     */
    final void saveEventToPending(int userId, int eventId) {
        Timber.d("Не удалось добавить ивент " + eventId + " на сервере, записать в пендинг");
        UserFavorites userPendingStore = UserFavorites.factory.getStoreForUser(userId);
        // The entry type is always "event". add reports whether the entry was added, and the store
        // is saved only in that case, so an event that is already pending causes no write.
        if (userPendingStore.add(eventId, "event")) {
            userPendingStore.save();
        }
    }

    /**
     * Удаляет событие из Pending Stream
     */
    final void removePendingEvent(int userId, int eventId) {
        Timber.d("Удалить " + eventId + " из пендингов");
        UserFavorites userPendingStore = UserFavorites.factory.getStoreForUser(userId);
        // As with saving, the change is written only when an "event" entry with this id existed
        // and was removed.
        boolean removed = userPendingStore.remove(eventId, "event");
        if (removed) {
            userPendingStore.save();
        }
    }

    public static final class Companion extends AppInstanceCache<ScheduleSync> {
        private Companion() {
            super(ScheduleSyncFactory.INSTANCE);
        }

        /**
         * A public constructor that ignores its marker argument and delegates to the private one;
         * the static factory field is created through it.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
