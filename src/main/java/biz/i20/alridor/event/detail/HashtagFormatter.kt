/*
 * Turns a tag entity's name into a lowercase hashtag, adding a leading # when missing and
 * returning null for blank names.
 */
package biz.i20.alridor.event.detail

import biz.i20.data.database.wrapper.EntityWrapper

object HashtagFormatter {

    fun formatTag(tag: EntityWrapper): String? {
        val tagName = tag.getString("name").trim().let {
            if (it.isBlank()) {
                return@formatTag null
            } else if (it.startsWith("#")) {
                it
            } else {
                "#$it"
            }
        }.toLowerCase()

        return tagName
    }

}
