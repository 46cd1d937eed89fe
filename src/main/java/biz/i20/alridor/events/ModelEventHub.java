/*
 * Reports training sessions as start and finish events through the API client. startTraining
 * builds a STARTED event stamped with trusted time and fills in the profile id, fetching it from
 * the server when settings hold none. It then creates the event remotely and pushes the resulting
 * model into modelSubject. A long-lived chain zips modelSubject with the times from tick(), marks
 * each model FINISHED at its tick time via ModelFinisher and sends it with updateBmFireEvent.
 * Models and ticks pair strictly by order, first with first, and zip buffers whichever side runs
 * ahead.
 */
package biz.i20.alridor.events;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.video.data.content.ProfileInfo;
import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ModelEventHub {
    /**
     * Models emitted by createBmFireEvent, each waiting to be paired with a tick.
     */
    private final io.reactivex.subjects.PublishSubject<FireBmEventModel> modelSubject;
    /**
     * Carries trusted-time seconds from tick(), used as finish times.
     */
    private final io.reactivex.subjects.PublishSubject<Long> idSubject;
    private final ProtobrainClient api;
    private final ProtobrainSettings profile;

    public ModelEventHub() {
        final io.reactivex.subjects.PublishSubject<FireBmEventModel> models = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(models, "PublishSubject.create<FireBmEventModel>()");
        modelSubject = models;
        final io.reactivex.subjects.PublishSubject<Long> times = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(times, "PublishSubject.create<Long>()");
        idSubject = times;
        api = ProtobrainClient.Companion.getInstance();
        profile = ProtobrainSettings.Companion.getInstance();
        // Runs after both subjects exist; PublishSubject keeps nothing for late subscribers, so
        // anything emitted before this call would be lost.
        subscribe();
    }

    private void subscribe() {
        final ModelFinisher finisher = ModelFinisher.instance;
        Observable.zip(modelSubject.hide(), idSubject.hide(), finisher)
            .flatMapSingle(new Function<FireBmEventModel, SingleSource<? extends FireBmEventModel>>() {
                @Override
                public final SingleSource<? extends FireBmEventModel> apply(FireBmEventModel model) {
                    Intrinsics.checkNotNullParameter(model, "model");
                    ProtobrainClient client = getApi(ModelEventHub.this);
                    Integer eventId = model.getId();
                    // A model without an id is updated under id 0.
                    int id = eventId != null ? eventId : 0;
                    return client.updateBmFireEvent(id, model);
                }
            })
            .subscribe(
                NoOpConsumer.instance,
                new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // An error ends the zip chain, so a fresh chain is subscribed to keep
                        // later models and ticks flowing; unpaired items buffered in the old chain
                        // are dropped.
                        timber.log.Timber.e(throwable);
                        resubscribe(ModelEventHub.this);
                    }
                }
            );
    }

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
        final io.reactivex.Single observableModel;
        // With no cached profile id, fetch profile info, store its platform client id and profile
        // id in settings, then copy the stored profile id into the model before creating the
        // event.
        if (profileId == null) {
            observableModel = api
                .getInfoAboutMe()
                .doOnSuccess(new Consumer<ProfileInfo>() {
                    @Override
                    public final void accept(ProfileInfo info) {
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
                .map(new Function<ProfileInfo, Integer>() {
                    @Override
                    public final Integer apply(ProfileInfo it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        Integer id = getProfile(ModelEventHub.this).getProfileId();
                        // Throws when the response carried no profile and settings still have
                        // none; the error reaches ErrorLogger and no event is created.
                        Intrinsics.checkNotNull(id);
                        return id;
                    }
                })
                .doOnSuccess(new ModelIdSetter<>(model))
                .map(new ConstantModelMapper<>(model));
        } else {
            observableModel = io.reactivex.Single.just(model);
        }

        // The model that createBmFireEvent emits, not the local one, is what gets queued for
        // finishing.
        observableModel
            .flatMap(new Function<FireBmEventModel, SingleSource<? extends FireBmEventModel>>() {
                @Override
                public final SingleSource<? extends FireBmEventModel> apply(FireBmEventModel createModel) {
                    Intrinsics.checkNotNullParameter(createModel, "createModel");
                    return getApi(ModelEventHub.this).createBmFireEvent(createModel);
                }
            })
            .subscribe(
                new FunctionConsumer(new OnNextAdapter(modelSubject)),
                new FunctionConsumer(ErrorLogger.instance)
            );
    }

    public final void tick() {
        // Each call finishes the oldest created model not yet paired; a tick with no such model
        // waits for the next one.
        idSubject.onNext(TrustedTime.INSTANCE.getTrustedTimeSeconds());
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
