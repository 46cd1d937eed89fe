/*
 * Turns avatar keys into images for a chat list ImageView, and builds those keys from channels and
 * user profiles. loadImage tries each form in turn: a "<letter>:<digits>" key drawn as a round
 * letter avatar, then an android.resource URI carrying a numeric drawable id, then the sentinels
 * "ANONYMOUS_AVATAR" and "NO_AVATAR", and otherwise hands the string to Glide with a circle crop.
 * getAvatarKey and getUserAvatarUrl produce these same formats, so a change to one key form must
 * be matched in loadImage's checks.
 */
package biz.i20.alridor.chat.channel

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.access.RealmEntityStore
import app.util.ResourceNames
import biz.alridor.ids.R
import biz.i20.alridor.branding.ImageFrameProvider
import biz.i20.alridor.componentdsl.getApp
import biz.i20.alridor.componentdsl.getAppContext
import biz.i20.alridor.componentdsl.loadVectorGlide
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ZalveroImageLoader
import biz.i20.alridor.util.ResourceUtils
import biz.i20.alridor.util.folders.FileStore
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.d.q.channel.Channel
import biz.i20.data.database.profile.Profile
import com.bumptech.glide.Glide
import java.util.Locale

object AvatarImageLoader : com.stfalcon.chatkit.commons.ImageLoader {

    /**
     * Captures the numeric id after the package name; it is built once when the object is first
     * used, so getApp() must already be set up by then.
     */
    private val resourceIdRegex =
        Regex("android.resource://" + getApp().config.packageName + "/(\\d+)")

    override fun loadImage(imageView: ImageView, url: String?, placeholder: Any?) {
        val context = imageView.context

        // Letter keys are checked first, so a key such as "a:42" never reaches the regex or Glide.
        val letterAvatar = createLetterAvatar(context, url)

        if (letterAvatar != null) {
            imageView.setImageDrawable(letterAvatar)
        } else {
            // A null url is matched as an empty string, which finds nothing and falls through to
            // the Glide branch.
            val avatarName = resourceIdRegex.find(url ?: "")
            if (avatarName != null) {
                // If the captured digits do not parse as an Int, nothing is set and the view keeps
                // its previous drawable.
                avatarName.groupValues.getOrNull(1)?.toIntOrNull()?.let {
                    imageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            it,
                            null
                        )
                    )
                }
            } else {
                (if (url == "ANONYMOUS_AVATAR") {
                    Glide.with(context).loadVectorGlide(R.drawable.ic_avatar_anonymous)
                } else if (url == "NO_AVATAR") {
                    Glide.with(context).loadVectorGlide(R.drawable.ic_my_profile_ava_placeholder)
                } else {
                    // Any other key, including a file path from resolveImagePath, an empty string
                    // or null, is loaded by Glide unchanged.
                    Glide.with(context)
                        .load(url)
                })
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(imageView)
            }
        }
    }

    /**
     * Personal channels use the first message's profile avatar, or the anonymous sentinel when
     * there is none. Other channels get a letter key, e.g. name "sales" with id 7 gives "s:7",
     * drawn as "S" in seed 7's colour. An empty name gives "".
     */
    fun getAvatarKey(channel: Channel): String? {
        return if (channel.isChannelType(Channel.ChannelType.PERSONAL)) {
            val user = channel.findFirstMessage()
            if (user == null) "ANONYMOUS_AVATAR" else getUserAvatarUrl(user)
        } else {
            val firstCharacter = channel.name.firstOrNull()
            if (firstCharacter == null) {
                ""
            } else {
                "$firstCharacter:${channel.id}"
            }
        }
    }

    /**
     * Order of lookup: a non-blank "imageUrl" param, then the image record referenced by the
     * "image" id (null if no record is found), then "NO_AVATAR" when there is no "image" param at
     * all.
     */
    fun getUserAvatarUrl(user: Profile): String? {
        val data = user.entity
        var imageUrl = data.getStringOrNull("imageUrl")

        if (imageUrl.isNullOrBlank()) {

            if (data.hasParam("image")) {
                val id = data.getInt("image")
                val image = RealmEntityStore.findImage(id)
                imageUrl = image?.resolveImagePath()
            } else {
                imageUrl = "NO_AVATAR"
            }
        }

        return imageUrl
    }

    /**
     * A blank "image" value gives "". For type "static", a file in the local image folder wins,
     * with a drawable resource URI as fallback. Any other type is turned into a URL by
     * ZalveroImageLoader.
     */
    private fun EntityWrapper.resolveImagePath() : String {
        val image = getString("image")
        if (image.isBlank()) {
            return ""
        }

        val type = getString("type")
        val imageUrl = if (type == "static") {
            val resName = ResourceNames.normalizeResourceName(image)
            // The same normalized name is used for both the file lookup and the drawable resource
            // lookup.
            val file = FileStore.defaultStore().getImageFolder().findImage(resName)

            file?.absolutePath ?: getDrawableUri(
                getAppContext(),
                ResourceUtils.getDrawableResourceId(getAppContext(), resName)
            )
        } else {
            ZalveroImageLoader.buildImageUrl(image)
        }

        return imageUrl
    }


    fun getDrawableUri(ctx: Context, i: Int) : String {
        return "android.resource://${ctx.packageName}/drawable/$i"
    }

    // Keys of the form "<letter>:<digits>" are drawn as a letter avatar.
    fun createLetterAvatar(ctx: Context, name: String?) : com.amulyakhare.textdrawable.TextDrawable? {
        if (name == null) {
            return null
        }

        // The key is split on every colon, so it needs exactly one: "abc" and "a:1:2" both return
        // null.
        val split = name.split(":")
        if (split.size == 2) {
            val avatarName = split[0]
            val avatarSeed = split[1]

            // Rejects keys such as "ab:5" (more than one letter) or "a:x" (non-digit seed).
            if (avatarName.length != 1 || !TextUtils.isDigitsOnly(avatarSeed)) {
                return null
            }

            // Uppercased with the default locale, so "s" is drawn as "S".
            val firstCharacter = avatarName.uppercase(Locale.getDefault())
            val seed = avatarSeed.toInt()

            // The seed decides the bubble colour, so the same channel id always gets the same
            // colour.
            val color = AppUtils.INSTANCE.getBubbleColor(seed)

            val builder = com.amulyakhare.textdrawable.TextDrawable.builder()
            val config = builder.beginConfig()
            // -1 is 0xFFFFFFFF, which is opaque white text.
            config.textColor(-1)
            config.bold()
            config.useFont(ResourcesCompat.getFont(ctx, ImageFrameProvider.getInstance().getFontRes(ctx)))
            config.endConfig()
            return builder.buildRound(firstCharacter, color)
        }

        return null
    }
}
