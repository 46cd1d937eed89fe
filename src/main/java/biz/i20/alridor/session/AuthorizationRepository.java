/*
 * Runs the login flows and the follow-up they share. Each public method reads the current user
 * number before the request. It then gets an AuthResponse from the API: a plain login, an OAuth
 * token exchanged for an authorize call, or a forced authorize. saveUserInfo stores the tokens,
 * profile and session from that response, and onAuthorized then fetches and persists the user
 * info, emits status, synchronizes the schedule for the new id and syncs from the old id to the
 * new one. Every step is a chained Completable, so nothing runs until the result is subscribed and
 * the first failure stops the remaining steps.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.entitysync.EntitySync;
import biz.i20.alridor.auth.AuthResponse;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.init.saas.workflow.MyScheduleSynchronizer;
import biz.i20.fire_android.model.AuthToken;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty1;

import retrofit2.Response;

import app.user.model.UserResponse;

public final class AuthorizationRepository {
    /**
     * The source of the login, OAuth token, authorize and user-info requests.
     */
    private final ZalveroApiManager api;
    /**
     * Holds the tokens and user info. Its unique number is read before each login and serves as
     * the previous user id.
     */
    private final UserManager userManager;
    /**
     * Receives the session part of each auth response in saveUserInfo.
     */
    private final ProtobrainSettings pbsManager;
    /**
     * Synchronizes the schedule for the id of the newly authorized user.
     */
    private final MyScheduleSynchronizer scheduleInitSynchronizer;
    /**
     * Runs syncBoth from the previous user id to the new one after login.
     */
    private final EntitySync scheduleSynchronizer;


    // Loads the user info, stores it, then syncs the schedule and migrates data from the previous user.
    private final Completable onAuthorized(int prevId) {
        // The request passes through mapErrorsToNetworkException, so its failures reach the chain
        // in that mapped form.
        Single<UserResponse> userInfoSingle = this.fetchUserInfo();

        KProperty1 dataProperty = UserInfoDataProperty.dataProperty;
        // Wraps the property reference so RxJava's map can pull the UserInfo out of each
        // UserResponse.
        FunctionAdapter adapter = new FunctionAdapter(dataProperty);

        return userInfoSingle.map(adapter).flatMapCompletable((Function<UserResponse.UserInfo, CompletableSource>) object -> {
            Intrinsics.checkNotNullParameter(object, "it");
            int userId = object.getId();
            // The order is: user info saved and status emitted, then schedule sync, then
            // migration. andThen subscribes each step only after the one before it completes.
            return this.persistUserInfo(object).andThen(this.deleteScheduleCache(userId)).andThen(this.migrateUserSession(prevId, userId));
        });
    }

    private final Single<UserResponse> fetchUserInfo() {
        return NetworkExtensionsKt.mapErrorsToNetworkException(this.api.getUserInfo());
    }

    private final Completable saveUserInfo(AuthResponse authResponse) {
        // The writes run when the Completable is subscribed, not when saveUserInfo is called.
        return Completable.fromAction(() -> {
            // A missing token is saved as an empty string rather than null.
            this.userManager.setAccessToken(authResponse.getAuthorizationHeader() != null ? authResponse.getAuthorizationHeader() : "");
            this.userManager.setRefreshToken(authResponse.getRefreshToken() != null ? authResponse.getRefreshToken() : "");
            AuthResponse.UserProfile userProfile = authResponse.getUser();
            // Tokens are written even when the response has no user. Only the profile update is
            // skipped.
            if (userProfile != null) {
                this.userManager.updateUserInfo(userProfile);
            }
            this.pbsManager.saveSession(authResponse.getProtobrain());
        });
    }

    private final Completable persistUserInfo(UserResponse.UserInfo userInfo) {
        return Completable.fromAction(() -> {
            this.userManager.saveUserInfo(userInfo);
            // Status is emitted only after the user info is saved, so anything notified by it can
            // already read the new info.
            this.userManager.emitStatus();
        });
    }

    private final Completable migrateUserSession(int previousUserId, int userId) {
        return Completable.fromAction(() -> {
            this.scheduleSynchronizer.syncBoth(previousUserId, userId);
        });
    }

    private final Completable deleteScheduleCache(int userId) {
        return this.scheduleInitSynchronizer.synchronizeMySchedule(userId);
    }

    public final Completable authorize(LoginRequest authorizeAction) {
        Intrinsics.checkNotNullParameter(authorizeAction, "authorizeAction");
        // Read before the login request, so it is still the previous user's number when passed to
        // onAuthorized for migration.
        int currentUserId = this.userManager.getUniqueNumber();
        Single authorizeResponse = this.api.login(authorizeAction);

        // A function reference to saveUserInfo, bound to this repository as its receiver, so it
        // can go through FunctionAdapter as the flatMapCompletable mapper.
        final class AuthorizeSaveFunction extends TypedFunctionReference<Completable> implements Function1<AuthResponse, Completable> {
            @Override
            public final Completable invoke(AuthResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                return ((AuthorizationRepository) this.receiver).saveUserInfo(response);
            }

            AuthorizeSaveFunction(AuthorizationRepository authorizationRepository) {
                super(1, authorizationRepository,
                        AuthorizationRepository.class,
                        "saveUserInfo",
                        "saveUserInfo(Lbiz/i20/alridor/model/server/instance/AuthorizeAnswer;)Lio/reactivex/Completable;",
                        0);
            }
        }

        AuthorizeSaveFunction authorizeSaveFunction = new AuthorizeSaveFunction(this);

        // onAuthorized is assembled when authorize is called. Being chained with andThen, it is
        // subscribed only after saveUserInfo completes, and it is not subscribed at all if login
        // or saving fails.
        Completable completable = authorizeResponse.flatMapCompletable(new FunctionAdapter(authorizeSaveFunction)).andThen(this.onAuthorized(currentUserId));
        Intrinsics.checkNotNullExpressionValue(completable, "api.authorize(authorizeA…Authorize(currentUserId))");
        return completable;
    }

    public final Completable authorizeWithCredentials(String url, String clientId, String clientSecret, String code, String grantType) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(grantType, "grantType");
        int currentUserId = this.userManager.getUniqueNumber();
        // Two requests in sequence: the OAuth token response, then its body converted into a
        // LoginRequest and sent to authorize.
        Single authorizeResponse = this.api.getOAuthToken(url, clientId, clientSecret, code, grantType).flatMap(new Function<Response<AuthToken>, SingleSource<? extends AuthResponse>>() {
            @Override
            public final SingleSource<? extends AuthResponse> apply(Response<AuthToken> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ZalveroApiManager zalveroApiManager = api;
                LoginRequest.Companion companion = LoginRequest.Companion;
                Object t = it.body();
                // An unsuccessful Retrofit response has a null body. This check then throws inside
                // the mapper, so the Single fails and neither saving nor onAuthorized runs.
                Intrinsics.checkNotNull(t);
                Intrinsics.checkNotNullExpressionValue(t, "it.body()!!");
                return zalveroApiManager.authorize(companion.fromAuthSessionData((AuthToken)  t));
            }
        });

        // The same saveUserInfo wrapper as in authorize, used here for the OAuth path.
        final class AuthorizeU2035SaveFunction extends TypedFunctionReference<Completable> implements Function1<AuthResponse, Completable> {
            @Override
            public final Completable invoke(AuthResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                return ((AuthorizationRepository) this.receiver).saveUserInfo(response);
            }

            AuthorizeU2035SaveFunction(AuthorizationRepository authorizationRepository) {
                super(1, authorizationRepository,
                        AuthorizationRepository.class,
                        "saveUserInfo",
                        "saveUserInfo(Lbiz/i20/alridor/model/server/instance/AuthorizeAnswer;)Lio/reactivex/Completable;",
                        0);
            }
        }

        AuthorizeU2035SaveFunction authorizeU2035SaveFunction = new AuthorizeU2035SaveFunction(this);

        Completable completable = authorizeResponse.flatMapCompletable(new FunctionAdapter(authorizeU2035SaveFunction)).andThen(this.onAuthorized(currentUserId));
        Intrinsics.checkNotNullExpressionValue(completable, "api.authorizeU2035(url, …Authorize(currentUserId))");
        return completable;
    }

    public final Completable authorizeForce(LoginRequest authorizeAction) {
        Intrinsics.checkNotNullParameter(authorizeAction, "authorizeAction");
        int currentUserId = this.userManager.getUniqueNumber();
        // Differs from authorize only in calling api.authorize instead of api.login. The save and
        // follow-up steps are identical.
        Single authorizeResponse = this.api.authorize(authorizeAction);

        final class AuthorizeForceSaveFunction extends TypedFunctionReference<Completable> implements Function1<AuthResponse, Completable> {
            @Override
            public final Completable invoke(AuthResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                return ((AuthorizationRepository) this.receiver).saveUserInfo(response);
            }

            AuthorizeForceSaveFunction(AuthorizationRepository authorizationRepository) {
                super(1, authorizationRepository,
                        AuthorizationRepository.class,
                        "saveUserInfo",
                        "saveUserInfo(Lbiz/i20/alridor/model/server/instance/AuthorizeAnswer;)Lio/reactivex/Completable;",
                        0);
            }
        }

        AuthorizeForceSaveFunction authorizeForceSaveFunction = new AuthorizeForceSaveFunction(this);

        Completable completable = authorizeResponse.flatMapCompletable(new FunctionAdapter(authorizeForceSaveFunction)).andThen(this.onAuthorized(currentUserId));
        Intrinsics.checkNotNullExpressionValue(completable, "api.authorizeForce(autho…Authorize(currentUserId))");
        return completable;
    }

    public AuthorizationRepository(ZalveroApiManager api, UserManager um, ProtobrainSettings pbsm, MyScheduleSynchronizer scheduleInitSynchronizer, EntitySync scheduleSynchronizer) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(um, "um");
        Intrinsics.checkNotNullParameter(pbsm, "pbsm");
        Intrinsics.checkNotNullParameter(scheduleInitSynchronizer, "myScheduleInitSynchronizer");
        Intrinsics.checkNotNullParameter(scheduleSynchronizer, "scheduleSynchronizer");
        this.api = api;
        this.userManager = um;
        this.pbsManager = pbsm;
        this.scheduleInitSynchronizer = scheduleInitSynchronizer;
        this.scheduleSynchronizer = scheduleSynchronizer;
    }

    public AuthorizationRepository(AppInstance appInstance, int n2, DefaultConstructorMarker marker) {
        // Default-argument bridge: when bit 1 of the mask is set, the app instance comes from
        // ZalveroServerInfoStorage.instance.toCondition() instead of the argument.
        this((n2 & 1) != 0 ? ZalveroServerInfoStorage.instance.toCondition() : appInstance);
    }

    public AuthorizationRepository(AppInstance app) {
        // Builds every collaborator from one AppInstance. Its data store, settings and storage
        // become the API, user manager and session settings, and both synchronizers are made for
        // that same instance.
        this(app.getDataStore(), app.getSettings(), app.getStorage(), new MyScheduleSynchronizer(app), EntitySync.Companion.getFor(app));

    }
}
