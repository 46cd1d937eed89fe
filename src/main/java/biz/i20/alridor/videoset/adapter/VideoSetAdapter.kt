/*
 * A list item that wraps one VideoSetListVm and inflates view_video_set_item. It builds its holder
 * from the binding already attached to the view and sets the width to a fraction of the screen.
 * Equality and hashing depend only on the wrapped view model, so two instances that wrap equal
 * video sets count as the same item.
 */
package biz.i20.alridor.videoset.adapter

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import biz.alridor.ids.LayoutIds
import biz.i20.alridor.adapter.ListItem
import biz.i20.alridor.binding.ImageTextBinding
import biz.i20.alridor.videoset.list.model.VideoSetListVm

class VideoSetAdapter(val videoSet: VideoSetListVm) :
    ListItem<VideoSetListVm, VideoSetItemHolder>(videoSet) {

    override fun getLayoutId(): Int {
        return LayoutIds.view_video_set_item
    }

    override fun bindView(holder: VideoSetItemHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bindBaseItem(this, payloads)
    }

    override fun getViewHolder(v: View): VideoSetItemHolder {
        // The !! throws if the view was not inflated through data binding.
        val b: ImageTextBinding = DataBindingUtil.getBinding(v)!!

        val layoutParams = b.root.layoutParams
        val wm = v.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Example: a 1080px-wide screen gives 1080 / 2.2 = 490.9, truncated to 490px, so just over
        // two items fit across.
        layoutParams.width = (size.x / 2.2f).toInt()

        return VideoSetItemHolder(b)
    }

    /**
     * Instances compare equal when they wrap equal video sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSetAdapter) return false
        return videoSet == other.videoSet
    }

    /**
     * This is consistent with equals: equal wrapped video sets give equal hashes.
     */
    override fun hashCode(): Int {
        return videoSet.hashCode()
    }
}
