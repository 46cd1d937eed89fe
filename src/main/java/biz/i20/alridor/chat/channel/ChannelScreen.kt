/*
 * Channel screen component whose getTitle derives a display name from a channel entity: for
 * personal channels, the first message's surname and name, or the localized "anonymous" string;
 * for feedback channels, an empty string; for all others, the stored name. On construction it sets
 * the screen's "name" according to the entity type. It also replaces the "content" region's
 * channel component with a fresh one bound to the screen model's entity.
 */
package biz.i20.alridor.chat.channel

import android.content.Context
import biz.alridor.ids.R
import biz.i20.alridor.a0.c.b.topbar.ContentComponent
import biz.i20.alridor.componentdsl.viewComponent
import biz.i20.alridor.componentdsl.screenComponent
import biz.i20.alridor.componentdsl.region
import biz.i20.alridor.people.display.NameFormatter
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.d.q.channel.Channel

class ChannelScreen(obj : ScreenModel, screen : ScreenActivity) : ContentComponent(obj, screen) {

    override fun shouldAttachContent(): Boolean {
        return false
    }

    companion object {

        fun getTitle(
            ctx: Context,
            channelEntity: EntityWrapper
        ): String {
            val channel = Channel(channelEntity)

            return when (channel.channelType) {
                Channel.ChannelType.PERSONAL -> {
                    val firstMessage = channel.findFirstMessage()
                    // The trim drops the joining space when either part is empty, e.g. "" + " " +
                    // "Ann" gives "Ann".
                    if (firstMessage != null) {
                        (firstMessage.surName + " " + firstMessage.name).trim()
                    } else {
                        ctx.getString(R.string.anonymous)
                    }
                }
                Channel.ChannelType.FEEDBACK -> {
                    ""
                }
                else -> {
                    channelEntity.getString("name")
                }
            }
        }

    }

    init {
        screenComponent {
            val screenEntity = entity
            when (screenEntity.type) {
                "channel" -> put("name", getTitle(screen, screenEntity))
                "user" -> put("name", NameFormatter.getShortName(screenEntity))
            }

            region("content") {

                // Any channel components already in the region are removed before the new one is
                // declared, so they are not doubled.
                components.removeAll { it.isType("channel") }

                viewComponent("channel") {
                    // Bound to the entity of the ScreenModel passed to the constructor.
                    entity = obj.entity
                }
            }
        }
    }
}
