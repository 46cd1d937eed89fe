package biz.i20.alridor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.banner2.BannerItem
import biz.i20.alridor.binding.ViewBannerWindowBinding
import biz.i20.alridor.broadcast.model.BannersResponse
import biz.i20.alridor.util.AppUtils
import com.bumptech.glide.Glide

/**
 * A banner opened from the carousel: its text and image, and a button with the banner's caption
 * that opens the banner's address. The banner is handed in by [newInstance]; a copy re-created by the
 * fragment manager has none and closes.
 */
class BannerDetailsDialog : AppCompatDialogFragment() {

    private lateinit var banner: BannersResponse.Banner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::banner.isInitialized) {
            dismiss()
            return null
        }
        val binding: ViewBannerWindowBinding = DataBindingUtil.inflate(inflater, LayoutIds.view_banner_window, container, false)
        val item = object : BannerItem() {
            override fun onBannerClick() {
                AppUtils.INSTANCE.openWebsite(requireActivity(), banner.buttonUrl)
                dismiss()
            }
        }
        item.title.set(banner.info)
        item.subtitle.set(banner.buttonText)
        binding.setItem(item)
        Glide.with(this).load(banner.imageUrl).into(binding.banner)
        return binding.root
    }

    companion object {
        fun newInstance(banner: BannersResponse.Banner): BannerDetailsDialog =
            BannerDetailsDialog().apply { this.banner = banner }
    }
}
