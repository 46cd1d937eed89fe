/*
 * Shows a single app notification on the main thread, and resolves an entity id and type into the
 * view model used to navigate to it. getActionObject chooses a loading path by type. A meeting is
 * fetched from the repository. A channel is found by id in the freshly loaded channel list. Any
 * other entity comes from the local store or, failing that, the repository, and
 * EntityActionResolver then picks its template. The private Function objects are the mapping steps
 * those chains apply.
 */
package biz.i20.alridor.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.access.RealmEntityStore
import biz.alridor.ids.R
import biz.i20.alridor.channel.list.ChannelLoader as ChannelSource
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.entity.repository.EntityRepository
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.branding.ImageFrameProvider
import biz.i20.data.database.wrapper.ActionViewModel as ActionObject
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.d.q.channel.Channel
import com.google.gson.JsonObject
import io.reactivex.functions.Function
import io.reactivex.Single

object PushUtils {

    fun showNotification(context: Context, notification: Notification) {
        // The work is posted to the main looper, so callers on any thread may use this method, and
        // it returns before the notification is shown.
        Handler(Looper.getMainLooper()).post {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26. Creating the "main" channel again on
            // every call is accepted by the platform when the id already exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = ImageFrameProvider.getInstance().getAppName(context)
                manager.createNotificationChannel(NotificationChannel("main", name, NotificationManager.IMPORTANCE_HIGH))
            }
            // Cancelling everything and then notifying with the fixed id 0 means each new
            // notification replaces this app's earlier ones.
            manager.cancelAll()
            manager.notify(0, notification)
        }
    }

    /**
     * The returned Single fails if loading fails. In the "channel" branch it also fails when no
     * loaded channel has the given id.
     */
    fun getActionObject(id: Int, type: String): Single<ActionObject> {
        val repository = EntityRepository.Companion.current
        return when (type) {
            "meeting" -> {
                repository.getEntity(type, id)
                        .map(NavigationActions.instance::entityAction)
            }
            "channel" -> {
                // The whole channel list is loaded, then delivered on the main thread, where the
                // later maps (importing, wrapping, finding by id and building the action) run.
                ChannelSource.instance
                        .loadChannelData()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .map(ChannelListMapper)
                        .map(ChannelFinder(id))
                        .map { it.entity }
                        .map(NavigationActions.instance::channelAction)
            }
            else -> {
                // First we try to load it from local db
                val localEntity = RealmEntityStore.findEntity(type, id)
                // The local lookup runs right away, when this method is called, not when the
                // Single is subscribed. Only a miss falls back to the repository.
                val getEntityResult = if (localEntity == null) {
                    repository.getEntity(type, id)
                } else {
                    Single.just(localEntity)
                }
                getEntityResult.map(EntityActionResolver)
            }
        }
    }

    private object EntityActionResolver : Function<EntityWrapper, ActionObject> {
        override fun apply(entity: EntityWrapper): ActionObject {
            // "news" gets a title from string resources and the "content" template. Every other
            // type gets an empty title and "content_fullscreen".
            return when (entity.type) {
                "news" -> NavigationActions.instance.entityTemplateAction(
                        entity,
                        appContext().getString(R.string.news_title),
                        "content"
                )
                else -> NavigationActions.instance.entityTemplateAction(entity, "", "content_fullscreen")
            }
        }
    }

    private object ChannelListMapper : Function<List<JsonObject>, List<Channel>> {
        override fun apply(channels: List<JsonObject>): List<Channel> {
            // The raw objects go to the importer under type "channel". Each item it returns is
            // wrapped first in EntityWrapper, then in Channel.
            return EntityImporter.Companion.current
                    .saveEntities(channels, "channel")
                    .map { EntityWrapper(it) }
                    .map { Channel(it) }
        }
    }

    private class ChannelFinder(val channelId: Int) : Function<List<Channel>, Channel> {
        override fun apply(channels: List<Channel>): Channel {
            // On duplicate ids the first match wins. With no match, the exception thrown inside
            // the Rx map becomes the error of the chain.
            return channels.firstOrNull { it.id == channelId } ?: throw RuntimeException("Channel №$channelId doesn't exists.")
        }
    }
}
