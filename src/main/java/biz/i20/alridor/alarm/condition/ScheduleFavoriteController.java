package biz.i20.alridor.alarm.condition;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.saas.BaseSaasInstance;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import g.d.y;

import java.util.Map;

import kotlin.h0.d.h_2;
import kotlin.h0.d.l_2;

/**
 * Registers favorites with the server schedule through the API and tracks one disposable per
 * entity by tag.
 */
public final class ScheduleFavoriteController implements ScheduleRegistrar, Trackable {
    public static final Factory Factory = new Factory(null);
    private final DisposableTracker disposables = new DisposableTracker();
    private final ZalveroApiManager api;
    private final UserManager settings;

    @Override
    public Map<String, g.d.f0.b> getTaggedDisposables() {
        return this.disposables.getTaggedDisposables();
    }

    @Override
    public g.d.f0.b connect(g.d.f0.b disposable) {
        l_2.g(disposable, "$this$connect");
        this.disposables.connect(disposable);
        return disposable;
    }

    @Override
    public g.d.f0.b replaceTagged(String str, g.d.f0.b disposable) {
        l_2.g(str, "subscriptionTag");
        l_2.g(disposable, "disposable");
        this.disposables.replaceTagged(str, disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String str) {
        l_2.g(str, "subscriptionTag");
        this.disposables.disposeTag(str);
    }

    @Override
    public g.d.f0.a getDisposables() {
        return this.disposables.getDisposables();
    }

    @Override
    public g.d.f0.b addDisposable(g.d.f0.b disposable) {
        l_2.g(disposable, "disposable");
        this.disposables.addDisposable(disposable);
        return disposable;
    }

    private ScheduleFavoriteController(ZalveroApiManager zalveroApiManager, UserManager userManager) {
        this.api = zalveroApiManager;
        this.settings = userManager;
    }

    /**
     * When the unique number is 0, no request is sent and the result is false; otherwise any
     * successful response is mapped to true.
     */
    private final y<Boolean> addEventToSchedule(int i, int i2) {
        y<Boolean> u;
        String s;
        if (i == 0) {
            u = y.u(Boolean.FALSE);
            s = "Single.just(false)";
        } else {
            u = RxUtilsKt.throwErrorsIfExists(this.api.addEventToMySchedule(i2)).j(new LogSuccessConsumer<>(i2)).v(AlwaysTrueMapper.INSTANCE);
            s = "api.addEventToMySchedule\u2026}\n          .map { true }";
        }
        l_2.f(u, s);
        return u;
    }

    /**
     * When the unique number is 0, no request is sent and the result is false; otherwise a
     * successful removal becomes true.
     */
    private final y<Boolean> removeEventFromSchedule(int i, int i2) {
        y<Boolean> u;
        String s;
        if (i == 0) {
            u = y.u(Boolean.FALSE);
            s = "Single.just(false)";
        } else {
            u = RxUtilsKt.throwErrorsIfExists(this.api.removeEventFromMySchedule(i2)).v(AlwaysTrueMapperAlt.INSTANCE);
            s = "api.removeEventFromMySch\u2026)\n          .map { true }";
        }
        l_2.f(u, s);
        return u;
    }

    /**
     * The tag key is entity class plus entity id, so each entity has at most one tracked
     * subscription.
     */
    private final String createTagFor(EntityWrapper e) {
        return "favorite_tag_" + e.getEntityClass() + "_" + e.getEntityId();
    }

    /**
     * Disposes the entity's tracked subscription and drops its tag. Returns true only if one was
     * there.
     */
    private final boolean cancelSubscription(EntityWrapper e) {
        String createTagFor = createTagFor(e);
        g.d.f0.b disposable = (g.d.f0.b) getTaggedDisposables().get(createTagFor);
        boolean z = false;
        if (disposable != null) {
            disposable.k();
            getTaggedDisposables().remove(createTagFor);
            z = true;
        }
        return z;
    }

    /**
     * The synchronous path does nothing here and always returns false; only the async methods
     * reach the server.
     */
    @Override
    public boolean registerEvent(EntityWrapper e) {
        l_2.g(e, "e");
        return false;
    }

    @Override
    public boolean unregisterEvent(EntityWrapper e) {
        l_2.g(e, "e");
        return false;
    }

    /**
     * Cancels any pending request for this entity first, so a new request replaces an older one.
     * Only class "event" reaches the server; every other class yields false.
     */
    @Override
    public y<Boolean> registerEventAsync(EntityWrapper e) {
        l_2.g(e, "e");
        String entityClass = e.getEntityClass();
        cancelSubscription(e);
        y<Boolean> addEventToSchedule;
        if (l_2.c(entityClass, "event")) {
            addEventToSchedule = addEventToSchedule(this.settings.getUniqueNumber(), e.getEntityId());
        } else {
            addEventToSchedule = y.u(Boolean.FALSE);
            l_2.f(addEventToSchedule, "Single.just(false)");
        }
        // Once the Single ends, by success or error, its tag is removed so the map keeps only live
        // requests.
        y<Boolean> h = addEventToSchedule.h(new g.d.h0.a() {
            @Override
            public final void run() {
                ScheduleFavoriteController.this.getTaggedDisposables().remove(ScheduleFavoriteController.this.createTagFor(e));
            }
        });
        l_2.f(h, "if (type == EntityObject\u2026ve(createTagFor(e))\n    }");
        return h;
    }

    /**
     * Works like registerEventAsync, but asks the server to remove the event and clears the same
     * tag when done.
     */
    @Override
    public y<Boolean> unregisterEventAsync(EntityWrapper e) {
        l_2.g(e, "e");
        String entityClass = e.getEntityClass();
        cancelSubscription(e);
        y<Boolean> removeEventFromSchedule;
        if (l_2.c(entityClass, "event")) {
            removeEventFromSchedule = removeEventFromSchedule(this.settings.getUniqueNumber(), e.getEntityId());
        } else {
            removeEventFromSchedule = y.u(Boolean.FALSE);
            l_2.f(removeEventFromSchedule, "Single.just(false)");
        }
        y<Boolean> h = removeEventFromSchedule.h(new g.d.h0.a() {
            @Override
            public final void run() {
                ScheduleFavoriteController.this.getTaggedDisposables().remove(ScheduleFavoriteController.this.createTagFor(e));
            }
        });
        l_2.f(h, "if (type == EntityObject\u2026ve(createTagFor(e))\n    }");
        return h;
    }

    public ScheduleFavoriteController(ZalveroApiManager zalveroApiManager, UserManager userManager, h_2 h_2) {
        this(zalveroApiManager, userManager);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(h_2 marker) {
            this();
        }

        public final ScheduleFavoriteController create(BaseSaasInstance appInstance) {
            l_2.g(appInstance, "appInstance");
            return new ScheduleFavoriteController(appInstance.getApi(), appInstance.getUserManager(), null);
        }
    }
}
