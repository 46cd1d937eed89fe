/*
 * Renders one venue as a pager slide with a logo, name, HTML info, a site button, an indoor layout
 * button, a bookmark toggle and a note icon in the top bar. createView must run before
 * onViewCreated, because it assigns the lateinit binding that every later step reads. It also
 * binds the bookmark presenter to its button. dispatchEvent keeps the slide current: it routes
 * bookmark changes to that presenter and, on note changes, relinks the note, rebuilds venue and
 * redraws the top bar icon.
 */
package biz.i20.alridor.slider.base

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.ColorIds
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.actionmenu.TopBarComponent
import biz.i20.alridor.attach.Event
import biz.i20.alridor.binding.AbstractCardBinding
import biz.i20.alridor.collection.flow.FlaggedEntityFilter
import biz.i20.alridor.component.action.PlaceFactory
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.a0.c.b.events.NoteEvent
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.slider2.PagerComponent
import biz.i20.alridor.util.ImageType
import biz.i20.alridor.util.applyErrorAndPlaceholder
import biz.i20.alridor.util.loadDrawableImageModel
import biz.i20.data.database.catalog.Venue
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import app.access.RealmEntityStore
import app.ui.text.setHtml
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ExhibitSliderItem(obj: PageViewModel<*, *>, parent: PagerComponent) :
    BaseSlide(obj, parent) {
    private var venue = Venue(entity)

    private val favoriteHelper by lazy { BookmarkCheckBoxPresenter(this, entity) }
    private lateinit var binding: AbstractCardBinding

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        bindSiteButtons()
        // The logo goes into the icon view with placeholder and error handling chosen for
        // ImageType.COMPANY_LOGO, and with animation turned off.
        val glideRequests = Glide.with(v.context)

        glideRequests.loadDrawableImageModel(venue.place).applyErrorAndPlaceholder(context, ImageType.COMPANY_LOGO)
            .apply(RequestOptions().dontAnimate())
            .into(binding.icon)



        setTextOrGone(binding.exhibitName, venue.name)
        binding.exhibitInfo.setHtml(venue.info)
        applyTint(binding)
        favoriteHelper.unbind()
    }

    private fun bindSiteButtons() {
        // A null listener from either factory call means that action is unavailable. With no site
        // link, goToSite is hidden; with no image listener, the card gets no click listener and
        // goToIndoorLayout is hidden.
        val venueEntity = venue.version
        val siteListener = PlaceFactory.companion.linkClickListener(currentActivity, venueEntity)
        val hasSite = siteListener != null
        val binding = this.binding
        siteListener?.let {
            binding.goToSite.setOnClickListener(it)
        }
        setVisibleOrGone(binding.goToSite, hasSite)
        val listener = PlaceFactory.companion.imageClickListener(this, venueEntity)
        val canPreviewImage = listener != null
        if (canPreviewImage) {
            binding.setClickListener(listener)
            setIndoorLayoutVisibility(binding, hasSite)
        }

        setVisibleOrGone(
            binding.goToIndoorLayout, canPreviewImage
        )

    }

    private fun onNoteClick() {
        executeAction(
            NavigationActions.instance.noteAction(entity, false)
        )

    }

    fun openContent() {
        executeAction(
            NavigationActions.instance.entityTemplateAction(entity, null, "content")
        )

    }

    /**
     * When a site button is present, the indoor control shows only its icon at wrap_content width;
     * with no site, it shows only its text at match_parent width. For example, siteAvailable true
     * leaves the icon visible and the text gone.
     */
    private fun setIndoorLayoutVisibility(h1: AbstractCardBinding, siteAvailable : Boolean) {


        val frameLayoutParams = h1.goToIndoorLayout.layoutParams
        setVisibleOrGone(h1.goToIndoorIcon, siteAvailable)
        setVisibleOrGone(h1.goToIndoorText, !siteAvailable)
        frameLayoutParams.width = if (siteAvailable) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        h1.goToIndoorLayout.invalidate()

    }

    private fun applyTint(h1: AbstractCardBinding) {
        // The indoor icon and text share one selector, so their tint follows the view's state,
        // while the site button takes fixed theme colors for its text and background.
        val selectorTint = ContextCompat.getColorStateList(currentActivity, ColorIds.saas_blue_selector)
        ViewCompat.setBackgroundTintList(h1.goToIndoorIcon, selectorTint)
        ViewCompat.setBackgroundTintList(h1.goToIndoorText, selectorTint)
        h1.goToSite.setTextColor(ThemeManager.current.getColor(ThemeManager.ColorType.TINT_COLOR))
        ViewCompat.setBackgroundTintList(
            h1.goToSite, ColorStateList.valueOf(
                ThemeManager.current.getColor(ThemeManager.ColorType.ADDITIONAL_ELEMENTS_COLOR)
            )
        )
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            ctx.inflaterFrom(), LayoutIds.component_exhibit_slider_item, group, false
        )
        binding.setViewModel(this)
        val favoriteHelper = this.favoriteHelper
        favoriteHelper.bind(binding.favoriteBtn)
        // When the venue is bookmarked, INVISIBLE keeps the dummy's space in the layout; otherwise
        // GONE drops it.
        binding.favoriteBtnDummy.visibility = if (favoriteHelper.isBookmarked) View.INVISIBLE else View.GONE
        return binding.root
    }

    override fun onTopBarReady(topBar: TopBarComponent) {
        super.onTopBarReady(topBar)
        // Clearing first stops repeated calls from the note update path from stacking duplicate
        // icons. The icon added shows whether the venue already has a note.
        topBar.clearRightIcons()

        topBar.addActionIcon(
            if (venue.hasNote())
                DrawableIds.note_view_icon
            else
                DrawableIds.note_menu
            ,
            this::onNoteClick,
            "note"
        )
    }

    override fun dispatchEvent(eventObject: Event) {

        // SPECIAL_ENTITY_UPDATED is swallowed when it targets another entity, and is handled by
        // the bookmark presenter when it carries BOOKMARKED. A match without that flag falls
        // through to super.
        when (eventObject.eventType) {
            "SPECIAL_ENTITY_UPDATED" -> {
                val update = eventObject.payload as FlaggedEntityFilter
                if (update.matches(entity)) {
                    if (update.flags.contains("BOOKMARKED")) {
                        favoriteHelper.onFavoriteEvent(eventObject)
                        return
                    }
                } else {
                    return
                }
            }
            "notesIsUpdated" -> {
                // A null payload, or one whose count differs from the venue id, is ignored, and
                // this event never reaches super. On a match the note entity is looked up by id,
                // then unrelated on DELETE or related on CREATE; other types only trigger the
                // reload.
                val note = eventObject.payload as NoteEvent?
                val venueId = venue.version.id
                if (note != null && venueId == note.count) {
                    val noteEntity = EntityWrapper(RealmEntityStore.realmHolder.findById(note.note.entityId))
                    if (note.type == NoteEvent.EventType.DELETE) {
                        venue.version.unrelateFrom(noteEntity)
                    } else if (note.type == NoteEvent.EventType.CREATE) {
                        venue.version.relateTo(noteEntity)
                    }
                    // venue is rebuilt after loadCachedEntity, so the top bar redraw below picks
                    // its icon from the entity as it stands after that call.
                    loadCachedEntity()
                    venue = Venue(entity)
                    val topBar = findPresenter().topBar
                    if (null != topBar) {
                        onTopBarReady(topBar)
                    }
                }
                return
            }
        }
        super.dispatchEvent(eventObject)
    }
}
