package biz.i20.alridor.events;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.video.data.content.ProfileInfo;
import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import g.d.c0;
import g.d.h0.f_2;
import g.d.h0.g_2;
import g.d.r;

import kotlin.h0.d.l_2;

/**
 * Reports training events. startTraining creates a STARTED event, and subscribe pairs created
 * models with tick times to send FINISHED updates.
 */
public final class ModelEventHub {
    private final g.d.o0.b<FireBmEventModel> modelSubject;
    private final g.d.o0.b<Long> idSubject;
    private final ProtobrainClient api;
    private final ProtobrainSettings profile;

    public ModelEventHub() {
        final g.d.o0.b<FireBmEventModel> models = g.d.o0.b.r1();
        l_2.f(models, "PublishSubject.create<FireBmEventModel>()");
        modelSubject = models;
        final g.d.o0.b<Long> times = g.d.o0.b.r1();
        l_2.f(times, "PublishSubject.create<Long>()");
        idSubject = times;
        api = ProtobrainClient.Companion.getInstance();
        profile = ProtobrainSettings.Companion.getInstance();
        subscribe();
    }

    /**
     * ModelFinisher combines a model with a tick time, and the result is sent through
     * updateBmFireEvent. Successful responses are ignored. On error the throwable is logged and
     * the chain is built again, because an errored stream delivers nothing more.
     */
    private void subscribe() {
        final ModelFinisher finisher = ModelFinisher.instance;
        r.n1(modelSubject.h0(), idSubject.h0(), finisher)
            .c0(new g_2<FireBmEventModel, c0<? extends FireBmEventModel>>() {
                @Override
                public final c0<? extends FireBmEventModel> f(FireBmEventModel model) {
                    l_2.g(model, "model");
                    ProtobrainClient client = getApi(ModelEventHub.this);
                    Integer eventId = model.getEventId();
                    // A model without an eventId is sent with id 0.
                    int id = eventId != null ? eventId : 0;
                    return client.updateBmFireEvent(id, model);
                }
            })
            .Q0(
                NoOpConsumer.instance,
                new f_2<Throwable>() {
                    @Override
                    public final void h(Throwable throwable) {
                        q.a.a.d(throwable);
                        resubscribe(ModelEventHub.this);
                    }
                }
            );
    }

    /**
     * A null profileId means the profile is not known yet. It is fetched and stored in settings,
     * along with the platform client id when present, before the event is created.
     */
    public final void startTraining(int streamId) {
        final Integer profileId = profile.getProfileId();
        long startedOn = TrustedTime.INSTANCE.getTrustedTimeSeconds();
        FireBmEventModel model = new FireBmEventModel(
            null,
            profileId,
            streamId,
            FireBmEventModel.EventType.STARTED,
            startedOn,
            null
        );
        final g.d.y observableModel;
        if (profileId == null) {
            observableModel = api
                .getInfoAboutMe2()
                .j(new f_2<ProfileInfo>() {
                    @Override
                    public final void h(ProfileInfo info) {
                        ProfileInfo.PlatformClientRef client = info.getPlatformClient();
                        if (client != null) {
                            getProfile(ModelEventHub.this).setPlatformClientId(client.getPlatformClientId());
                        }
                        ProfileInfo.ProfileRef profileRef = info.getProfile();
                        if (profileRef != null) {
                            getProfile(ModelEventHub.this).setProfileId(profileRef.getProfileId());
                        }
                    }
                })
                .v(new g_2<ProfileInfo, Integer>() {
                    @Override
                    public final Integer f(ProfileInfo it) {
                        l_2.g(it, "it");
                        // Reads the id back from settings, so this relies on the fetched
                        // ProfileInfo having carried a profile ref.
                        Integer id = getProfile(ModelEventHub.this).getProfileId();
                        l_2.e(id);
                        return id;
                    }
                })
                .j(new ModelIdSetter<>(model))
                .v(new ConstantModelMapper<>(model));
        } else {
            observableModel = g.d.y.u(model);
        }

        // The server-created event is pushed into modelSubject to feed the subscribe chain. A
        // failed create is only logged, so no FINISHED update follows it.
        observableModel
            .n(new g_2<FireBmEventModel, c0<? extends FireBmEventModel>>() {
                @Override
                public final c0<? extends FireBmEventModel> f(FireBmEventModel createModel) {
                    l_2.g(createModel, "createModel");
                    return getApi(ModelEventHub.this).createBmFireEvent(createModel);
                }
            })
            .G(
                new FunctionConsumer(new OnNextAdapter(modelSubject)),
                new FunctionConsumer(ErrorLogger.instance)
            );
    }

    public final void tick() {
        // Each tick emits the trusted time in seconds, which becomes finishedOn.
        idSubject.d(TrustedTime.INSTANCE.getTrustedTimeSeconds());
    }

    public static final ProtobrainSettings getProfile(ModelEventHub hub) {
        return hub.profile;
    }

    public static final ProtobrainClient getApi(ModelEventHub hub) {
        return hub.api;
    }

    public static final void resubscribe(ModelEventHub hub) {
        hub.subscribe();
    }
}
