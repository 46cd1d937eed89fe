/*
 * Shows the header at the top of the SaaS menu, either a static default image or the current
 * instance's name beside a two-letter tinted badge. On construction it loads an image entity by
 * the id the view model stores under "image". createView inflates the layout and binds this model
 * as its item, and only then picks which header to show, because binding is assigned there.
 * Tapping the menu bubbles the events-menu event.
 */
package biz.i20.alridor.eventlist

import android.content.Context
import app.access.RealmEntityStore
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.binding.AvatarRowBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityScreen
import biz.i20.alridor.session.ImageDownloader
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.saas.instance.ZalveroInstance
import biz.i20.alridor.saas.remote.RemoteSaasApi
import biz.i20.alridor.saas.remote.SaasApi
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ImageType
import biz.i20.alridor.util.loadStaticDrawable
import biz.i20.data.database.wrapper.PageViewModel
import com.bumptech.glide.Glide

class InstanceMenuImageModel(
    viewModel: PageViewModel<*, *>,
    component: Component

) : EntityScreen(viewModel, component) {

    private lateinit var binding: AvatarRowBinding

    /**
     * Runs at construction, before createView has assigned binding.
     */
    init {
        val id = viewModel.getInt("image")
        updateEntity(
            RealmEntityStore.findEntity("image", id)
        )
    }

    /**
     * Fetched from ThemeManager on first use, then cached.
     */
    private val menuButtonColor by lazy {
        ThemeManager.getInstance().getColor(ThemeManager.ColorType.SAAS_MENU_BUTTON_COLOR)
    }

    /**
     * Touches binding, so it may only run after createView has assigned it.
     */
    private fun bindMenuState(api: SaasApi) {
        val currentInstance = api.getCurrentInstance()
        // if there is no current instance, show the default menu image
        if(currentInstance == null || ImageDownloader.Companion.current.isImageCached(ImageType.MENU_HEADER)) {
            showDefaultImage()
        } else{
            showEventImage(instance = currentInstance)
        }
    }

    private fun showDefaultImage(){
        // Hides the name and badge so only the default image is visible.
        binding.defaultImage.visibility = View.VISIBLE
        listOf(binding.eventName, binding.eventShortName)
            .forEach { view ->
                view.visibility = View.GONE
            }
        Glide.with(getCurrentActivity())
            .loadStaticDrawable(ImageType.MENU_HEADER)
            .into(binding.defaultImage)
    }

    private fun showEventImage(instance: ZalveroInstance) {
        // Reverses the visibility set by showDefaultImage.
        binding.defaultImage.visibility = View.GONE
        listOf(binding.eventName, binding.eventShortName)
            .forEach { view ->
                view.visibility = View.VISIBLE
            }
        binding.eventName.text = instance.name
        // take(2) copes with short names: "alpha" gives "AL", "x" gives "X".
        val trimmedName = instance.name.take(2).toUpperCase()
        binding.eventShortName.text = trimmedName

        // SRC_ATOP tints the badge background with the colour AppUtils derives from the instance
        // id.
        binding.eventShortName.background.setColorFilter(
            PorterDuffColorFilter(
                AppUtils.INSTANCE.getBubbleColor(instance.id),
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    fun getButtonColor() = menuButtonColor

    fun onMenuClicked(){
        bubbleEvent(
            EventFactory.saasEventsMenuMode()
        )
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        val inflateLayoutResId = LayoutIds.component_saas_menu_image
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            inflateLayoutResId,
            group,
            false
        )
        with(binding) {
            setItem(this@InstanceMenuImageModel)
        }
        // The header is chosen once per view creation; a later change of the current instance is
        // not picked up here.
        bindMenuState(RemoteSaasApi.companion.getInstance())

        return binding.root
    }
}
