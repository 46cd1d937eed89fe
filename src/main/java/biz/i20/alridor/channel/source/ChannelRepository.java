/*
 * Resolves the channel behind a discussion screen and pairs it with the current user's profile.
 * The screen's entity decides the path. A channel of defined type is used as is, one of UNDEFINED
 * type is fetched again by id, a user entity leads to a fetch of that user's personal channel, and
 * anything else yields an error. Fetched responses go through toChannel, which maps the JSON data
 * to an entity and then to a Channel on the main thread.
 */
package biz.i20.alridor.channel.source;

import static biz.i20.alridor.componentdsl.ZalveroViewsKt.getAppContext;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.profile.Profile;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelRepository {
    public static final Factory factory = new Factory(null);

    private final DiscussionScreen channelComponent;
    private final ZalveroApiManager api;
    private final UserManager userManager;

    public ChannelRepository(DiscussionScreen channelComponent,
                                ZalveroApiManager api,
                                UserManager um) {
        Intrinsics.checkNotNullParameter(channelComponent, "channelComponent");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(um, "um");

        this.channelComponent = channelComponent;
        this.api = api;
        this.userManager = um;
    }

    private final Single<Channel> requestChannel() {
        EntityWrapper parents = channelComponent.getComponentObject().getEntity();
        Channel channelFromComponent = parents.hasType("channel")
                ? new Channel(parents)
                : null;

        if(channelFromComponent == null) {
            // The entity is read again and, since it was not a channel, tested for the user type
            // instead.
            EntityWrapper user = channelComponent.getComponentObject().getEntity();
            EntityWrapper validUserEntity = user.hasType("user") ? user : null;
            Single<EntityResponse<JsonObject>> channelSource = null;
            Profile userFromComponent = validUserEntity != null ? new Profile(user)
                    : null;
            Single<Channel> channelResponse = null;
            if(userFromComponent != null)
                channelSource = api.getPersonalChannel(userFromComponent.getId());
            else {
                // Neither a channel nor a user, so the chain fails at once with the localized
                // unknown-error message and no API call is made.
                channelResponse = Single.error(new RuntimeException(getAppContext().getString(StringIds.unknown_error)));
                Intrinsics.checkNotNullExpressionValue(channelResponse, "Single.error(RuntimeExce\u2026R.string.unknown_error)))");
            }

            // Exactly one of channelSource and channelResponse has been set, matching the profile
            // check above.
            return userFromComponent != null ? toChannel(channelSource) : channelResponse;
        }
        else if(channelFromComponent.isChannelType(Channel.ChannelType.UNDEFINED))
            return toChannel(api.getChannel(channelFromComponent.getId()));
        else {
            // A channel of defined type needs no network call and is emitted directly.
            Single<Channel> channel = Single.just(channelFromComponent);
            Intrinsics.checkNotNullExpressionValue(channel, "Single.just(channelFromComponent)");
            return channel;
        }
    }

    private final Single<Channel> toChannel(Single<EntityResponse<JsonObject>> channelSource) {
        // The source first passes through RxUtilsKt.throwErrorsIfExists. observeOn moves the two
        // maps, and anything downstream, onto the Android main thread, so the entity import runs
        // there.
        Single<Channel> channel = RxUtilsKt.throwErrorsIfExists(channelSource)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ResponseToEntityMapper.INSTANCE)
                .map(new FunctionAdapter(EntityToChannelFunction.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(channel, "channelSource.throwError\u2026}\n        .map(::Channel)");
        return channel;
    }

    public final Single<ChannelConnection> connect() {
        // A missing user leaves profile null; the connection is still produced, only without a
        // profile.
        EntityWrapper user = userManager.getUser();
        Profile profile = null;
        if (user != null)
            profile = new Profile(user);

        // requestChannel reads the screen's entity as soon as connect is called. The mapping to a
        // connection happens per emitted channel, each time with a null socket.
        Single connection = requestChannel()
                .map(new ChannelConnectionMapper<>(profile));
        Intrinsics.checkNotNullExpressionValue(connection, "requestChannel()\n       \u2026 socket = null)\n        }");
        return connection;
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Takes the user manager and the API client from their static accessors,
         * UserManager.FACTORY.get and ZalveroApiManager.Companion.get.
         */
        public final ChannelRepository create(DiscussionScreen c) {
            Intrinsics.checkNotNullParameter(c, "c");
            UserManager userManager = UserManager.FACTORY.get();
            ZalveroApiManager api = ZalveroApiManager.Companion.get();
            return new ChannelRepository(c, api, userManager);
        }
    }
}
