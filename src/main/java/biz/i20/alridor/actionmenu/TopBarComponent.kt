/*
 * Builds and runs a page's top toolbar from a PageViewModel and its entity list. createView
 * inflates the binding, loads a cover image behind the bar and turns each entity into an image,
 * text or search icon. Icons aligned "left" go into contentLayout and all others into
 * footerLayout. Scroll events passed to dispatchEvent fade the cover image in and out, and
 * "updateIconTitle" events swap the note icon. The public methods retint, enable, add or remove
 * icons and open a popup menu, and every one of them needs createView to have run first, because
 * that is where the binding is assigned.
 */
package biz.i20.alridor.actionmenu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil

import app.calendar.events.AppUtils
import app.access.RealmEntityStore
import app.ui.util.AttributeDimensionReader
import app.ui.util.ViewGroupUtilsKt.flattenViewTree
import app.ui.text.setVisibleOrGone

import biz.alridor.ids.R
import biz.i20.alridor.binding.ToolbarBinding
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.componentdsl.getApp
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.componentdsl.loadVectorGlide
import biz.i20.alridor.span.SizeTransform
import biz.i20.alridor.span.CutTopOfImageTransform
import biz.i20.alridor.span.RoundedTransformation
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.ng.engine.component.list.core.OnScrollChangedEvent
import biz.i20.alridor.menu.actions.ActionItem
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.attach.Event
import biz.i20.alridor.util.ZalveroImageLoader
import biz.i20.alridor.util.ClickCounter
import biz.i20.alridor.util.ImageType
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.loadImageModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.lorronia.database.attachment.Attachment
import biz.i20.data.database.profile.Profile

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.math.abs
import kotlin.math.min

class TopBarComponent(compObj: PageViewModel<*, *>, parent: Component) : ViewComponentBase(compObj, parent) {
    /**
     * Assigned only in createView. Touching it earlier throws
     * UninitializedPropertyAccessException, and that includes onViewCreated if it were to run
     * first.
     */
    private lateinit var binding: ToolbarBinding
    private val theme = ThemeManager.getInstance()
    /**
     * Scroll distance in pixels at which the cover image becomes fully opaque. dispatchEvent
     * divides by it.
     */
    private var scrollTransparencyLimit =
        currentActivity.resources.getDimensionPixelSize(R.dimen.y_scroll_transparency_limit)
    /**
     * Built during construction, so findPresenter() must already resolve from the parent at that
     * point.
     */
    private val iconController = NavigationButtonController(findPresenter().screen, this)
    /**
     * When true, getBackgroundSource ignores the screen's backgroundImage id and always uses the
     * default background.
     */
    private val useDefaultImage = compObj.getBoolean("useDefaultImage", false)
    /**
     * Stored inverted. When true, the cover starts at alpha 0 and follows scrolling; when false it
     * stays at 1.
     */
    private val changeAlpha = !compObj.getBoolean("dontChangeAlpha", false)

    /**
     * Does nothing when createIconForData returns null, which happens for an entity with no image,
     * text or search param. The click runs the entity's header action only when the header is not
     * null.
     */
    private fun addIconToBar(context: Context, entity: EntityWrapper) {
        val icon = createIconForData(context, entity)
        if (icon != null) {
            // Setup click event
            icon.setOnClickListener {
                entity.header?.let { executeAction(it) }
            }

            // Add the view to the bar
            val layout = if (entity.getString("alignment") == "left") binding.contentLayout else binding.footerLayout
            layout.addViewToLater(icon)
        }
    }

    /**
     * Appends the icon to the end of this layout right away.
     */
    private fun LinearLayout.addViewToLater(icon: View) {
        // A note icon replaces any existing one and dispatches the note click event
        if(icon.tag == "noteIcon") {
            val existingNoteIcon = findViewWithTag<View>(icon.tag)
            existingNoteIcon?.let { removeView(it) }
            icon.setOnClickListener {
                dispatchEventToRoot(EventFactory.instance.noteClick())
            }
        }
        this.addView(icon)
    }

    /**
     * Runs once from createView and covers only the title and back button. Image icons get their
     * tint when createImageIcon builds them.
     */
    private fun applyTint(binding: ToolbarBinding) {
        val tintColor = theme.getColor(ThemeManager.ColorType.TINT_COLOR)

        binding.titleText.setTextColor(tintColor)
        binding.backButton.setColorFilter(tintColor)
    }

    /**
     * Gathers the views flattenViewTree yields for the right layout, then the left layout, into
     * one list. tintIcons and setIconEnabled search that list.
     */
    private fun getIconViews() : List<View> {
        val viewInfos = listOf(binding.footerLayout,binding.contentLayout)
        return viewInfos.flatMapTo(ArrayList<View>()) { v->flattenViewTree(v) }
    }

    /**
     * Falls back to the default BACKGROUND_APP model in three cases: the screen's backgroundImage
     * id is 0, useDefaultImage is set, or the store finds no image for the id.
     */
    private fun getBackgroundSource(): Attachment {
        val imageAttachment =
            ZalveroImageLoader.toImageModel(ImageType.BACKGROUND_APP)

        val presenter = findPresenter()
        val imageId = presenter.screenObject.getInt("backgroundImage")
        val imageEntity = if (imageId != 0 && !useDefaultImage) {
            RealmEntityStore.findImage(imageId) ?: imageAttachment
        } else imageAttachment

        return Attachment(imageEntity)
    }

    /**
     * Checks run in order: any of image, imageName or imageUrl gives an image icon; otherwise
     * "text" gives a text icon; otherwise SEARCH_VIEW_PARAM gives a search view; otherwise null.
     * For example, an entity with both text and imageName becomes an image icon and its text is
     * ignored.
     */
    private fun createIconView(
        context: Context,
        entity: EntityWrapper
    ): View? {
        val view: View? = when {
            !entity.hasParam("image") && !entity.hasParam("imageName") && !entity.hasParam("imageUrl") -> {
                when {
                    entity.hasParam("text") -> createTextIcon(context, entity)
                    entity.hasParam("SEARCH_VIEW_PARAM") -> {
                        createSearchView(context)
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> createImageIcon(context, entity).also {
                val tag = entity.getStringOrNull("PARAM_ICON_TAG")
                if (!tag.isNullOrBlank()) {
                    it.tag = tag
                }
            }
        }
        return view
    }

    /**
     * Returns the view createIconView built unchanged, or null when the entity has none of the
     * handled params.
     */
    private fun createIconForData(
        context: Context,
        entity: EntityWrapper
    ): View? {
        val view: View? = createIconView(context, entity)

        if (view != null) {
            val target = FrameLayout(context)
            view.apply {
                when (this) {
                    is SearchView -> {
                        target.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * Inflated against the target container so it gets that container's layout params, but it is
     * not attached. The caller adds it.
     */
    private fun createImageIcon(
        context: Context,
        entity: EntityWrapper
    ): ImageView {
        val inflater = inflaterFrom(context)
        val alignment = entity.getString("alignment")
        val container = if (alignment == "left") binding.contentLayout else binding.footerLayout

        val icon = inflater.inflate(
            R.layout.action_button,
            container, false
        ) as ImageView

        // An imageUrl entity gets the fixed id icon_avatar, which lets updateAvatar find it again
        // later. Its image loads asynchronously and is never tinted.
        if (entity.hasParam("imageUrl")) {
            icon.id = R.id.icon_avatar
            loadAvatar(icon, entity)
        } else {
            // A numeric "image" param wins over "imageName". The name is resolved to a drawable id
            // through AppUtils.
            val imgId = when {
                entity.hasParam("image") -> AppUtils.getItemImageId(entity.getInt("image"), context)
                else -> {
                    val imageName = entity.getString("imageName")
                    AppUtils.getDrawableIdOrZero(imageName,context)
                }
            }

            // Tinted with the theme tint unless ICON_DONT_TINT is true; a missing ICON_DONT_TINT
            // counts as false.
            if (!entity.getBoolean("ICON_DONT_TINT", false))
                icon.setColorFilter(theme.getColor(ThemeManager.ColorType.TINT_COLOR))

            icon.setImageResource(imgId)
        }

        val tag = entity.getStringOrNull("PARAM_ICON_TAG")
        if (!tag.isNullOrBlank()) {
            icon.tag = tag
        }
        // The same padding on all four sides.
        context.resources.getDimensionPixelSize(R.dimen.material_toolbar_icon_container_padding).let {
            icon.setPadding(it, it, it, it)
        }
        return icon
    }

    /**
     * Submitting and every text change both set the search term and publish it, so the filter
     * updates while typing. Returning true marks each query event as handled here.
     */
    private fun createSearchView(
        context: Context
    ): SearchView {
        val searchView = SearchView(context)

        val filterManager = voteContext.filterManager
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                filterManager.searchFor(query)
                filterManager.publish()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                filterManager.searchFor(newText)
                filterManager.publish()
                return true
            }
        })
        return searchView
    }

    /**
     * Color and full-size layout params are applied only when the entity has "text". The tag is
     * applied in every case.
     */
    private fun createTextIcon(
        context: Context,
        entity: EntityWrapper
    ): TextView {
        val textIcon = ViewHelper.createTextView(context)
        if (entity.hasParam("text")) {
            val tintColor = theme.getColor(ThemeManager.ColorType.TINT_COLOR)
            textIcon.apply {
                text = entity.getString("text")
                gravity = Gravity.CENTER
                setTextColor(tintColor)
            }
            textIcon.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val tag = entity.getStringOrNull("PARAM_ICON_TAG")
        if (!tag.isNullOrBlank()) {
            textIcon.tag = tag
        }
        return textIcon
    }

    /**
     * The transforms run in order. First the bitmap is sized to the screen's width and height,
     * then the toolbar-plus-status-bar height is handled by CutTopOfImageTransform.
     */
    private fun loadBackgroundImage(ctx: Context) {
        // The screen-sized background keeps a top strip of the toolbar plus status bar height, so
        // the image reaches under the status bar.
        val pad2 = ctx.resources.getDimensionPixelSize(R.dimen.tool_bar_plus_status_bar_height)
        // CustomTarget does not hold the view itself. The result is written to coverImage when
        // ready, and the bitmap is detached in onLoadCleared so Glide can reuse it.
        Glide.with(ctx)
            .asBitmap()
            .loadImageModel(getBackgroundSource())
            .apply(
                RequestOptions()
                    .transform(
                        SizeTransform(AttributeDimensionReader.getScreenWidth(ctx), AttributeDimensionReader.getScreenHeight(ctx)),
                        CutTopOfImageTransform(pad2)
                    )
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.coverImage.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.coverImage.setImageDrawable(null)
                }
            })
    }

    /**
     * The URL is trimmed first, so a whitespace-only URL loads the profile placeholder vector.
     * dontAnimate skips Glide's transition when updateAvatar reloads into an existing view.
     */
    private fun loadAvatar(image: ImageView, entity: EntityWrapper) {
        val ctx = image.context
        val size = ctx.resources.getDimensionPixelSize(R.dimen.avatar_topbar_size)
        val circle = RequestOptions().transform(RoundedTransformation(size)).dontAnimate()
        val requestBuilder = Glide.with(ctx)
        val imageUrl = entity.getString("imageUrl").trim()
        val request = if (imageUrl.isBlank()) {
            requestBuilder.loadVectorGlide(R.drawable.ic_my_profile_ava_placeholder)
        } else {
            requestBuilder.load(imageUrl)
        }
        request.apply(circle).into(image)
    }

    /**
     * SRC_IN recolors every image pixel to the given color and keeps only its alpha. Views that
     * are neither ImageView nor TextView are left as they are, and the back button is not in the
     * list.
     */
    fun tintIcons(color: Int) {
        getIconViews().forEach { item ->
            when (item) {
                is ImageView -> {
                    item.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
                is TextView -> {
                    item.setTextColor(color)
                }
            }
        }
        binding.titleText.setTextColor(color)
    }

    /**
     * Has an effect only for the "content_fullscreen" template, where icons and title turn white.
     * Any other template, or no template, changes nothing.
     */
    fun tintForFullscreen() {
        val t = findPresenter().screenObject
        if (t.template?.name == "content_fullscreen") {
            tintIcons(Color.WHITE)
        }
    }

    /**
     * Searches the whole toolbar tree and removes the first view whose tag matches from its own
     * parent. It is a no-op when nothing matches.
     */
    fun removeViewByTag(tag: String) {
        val view = binding.root.findViewWithTag<TextView>(tag)
        if (view != null) {
            val parent = view.parent
            val parentViewGroup = parent as ViewGroup
            parentViewGroup.removeView(view)
        }
    }

    /**
     * Clears only the right-side layout. Left icons, the title and the back button stay.
     */
    fun clearRightIcons() {
        binding.footerLayout.removeAllViews()
    }

    /**
     * Acts on the first icon whose tag equals iconTag and does nothing when none matches. A
     * disabled icon is drawn at half alpha.
     */
    fun setIconEnabled(enabled: Boolean, iconTag: String) {
        val iconToAlter = getIconViews().find { it.tag == iconTag }
        if (iconToAlter != null) {
            with(iconToAlter) {
                isEnabled = enabled
                isClickable = enabled
                alpha = if (enabled) 1f else 0.5f
            }
        }
    }

    /**
     * Reuses an existing "moreIcon" or inflates one into the right layout. Each call replaces the
     * click listener, so the latest options list is the one shown, and an empty list hides the
     * icon with GONE.
     */
    fun showMoreMenu(options: List<ActionItem>) {
        val root = binding.root
        val ctx = root.context
        // Ensure there is an icon for the action
        val moreIcon = root.findViewWithTag<ImageView>("moreIcon") ?: run {
            ActionButtonFactory
                .inflateMoreIcon(ctx, binding.footerLayout)
                .also { v -> binding.footerLayout.addViewToLater(v) }
        }

        // Set visibility
        moreIcon.setVisibleOrGone(options.isNotEmpty())

        // Register the callback
        moreIcon.apply {
            setOnClickListener {
                // Create the popup menu
                val popupMenu = PopupMenu(ctx, this)

                // The menu is rebuilt on every click. Each item runs its action and returns true
                // to consume the click.
                val menu = popupMenu.menu
                options.forEach { o ->
                    val item = menu.add(o.title)
                    item.setIcon(o.iconRes)
                    item.setOnMenuItemClickListener {
                        o.action()
                        true
                    }
                }
                popupMenu.show()
            }
        }
    }

    /**
     * Alpha equals min(|y|, limit) / limit. For example, with a 200 px limit, y = -50 gives 0.25
     * and y = 500 clamps to 1.0. Event types not handled here are ignored.
     */
    override fun dispatchEvent(eventObject: Event) {
        when (eventObject.eventType) {
            "onScrollEvent" -> {
                if (changeAlpha) {
                    val verticalScroll =
                        (eventObject.payload as OnScrollChangedEvent).contentOffset.y
                    val alphaInterpolation =
                        min(abs(verticalScroll), scrollTransparencyLimit)
                            .toFloat() / scrollTransparencyLimit
                    binding.coverImage.alpha = alphaInterpolation
                }
            }
            "updateIconTitle" -> updateNoteIcon(eventObject.payload as String)

        }
    }

    /**
     * Looks up the "noteIcon" tag across the whole toolbar. When it is missing, the icon is built
     * from ActionButtonFactory's note entity and appended to the right layout. The icon is then
     * made visible and its drawable is resolved by name.
     */
    private fun updateNoteIcon(iconName: String) {
        var icon = binding.root.findViewWithTag<ImageView>("noteIcon")
        val ctx = binding.contentLayout.context
        if (icon == null) {
            icon = createIconForData(ctx, ActionButtonFactory.createNoteIcon()) as ImageView?
            binding.footerLayout.addViewToLater(icon!!)
        }
        icon.visibility = View.VISIBLE
        icon.setImageResource(AppUtils.getDrawableIdOrZero(iconName, ctx))
    }

    /**
     * The drawable entry names are resolved once, when the companion is first accessed. Only three
     * of them are exposed through getters.
     */
    companion object {
        private val menuIconName = appContext().resources.getResourceEntryName(R.drawable.menu_icon)
        private val closeIconName = appContext().resources.getResourceEntryName(R.drawable.ic_close_white_24dp)
        private val doneIconName = appContext().resources.getResourceEntryName(R.drawable.ic_done)
        private val backIconName = appContext().resources.getResourceEntryName(R.drawable.ic_act_back)
        private val noteMenuIconName = appContext().resources.getResourceEntryName(R.drawable.note_menu)
        private val questionMenuIconName = appContext().resources.getResourceEntryName(R.drawable.question_menu)
        private val noteViewIconName = appContext().resources.getResourceEntryName(R.drawable.note_view_icon)
        private val editIconName = appContext().resources.getResourceEntryName(R.drawable.ic_edit_new)
        private val noteRemoveIconName = appContext().resources.getResourceEntryName(R.drawable.note_remove_icon)
        private val newChatIconName = appContext().resources.getResourceEntryName(R.drawable.ic_new_chat)
        fun getNoteMenuIcon() = noteMenuIconName
        fun getQuestionMenuIcon() = questionMenuIconName
        fun getNoteViewIcon() = noteViewIconName
    }

    fun setNavButtonVisible(value: Boolean){
        binding.backButton.setVisibleOrGone(value)
    }

    /**
     * Resolves the string through the root view's context, so it must run after createView.
     */
    fun setTitleRes(@StringRes title: Int){
        val context = binding.root.context
        setTitle(context.getString(title))
    }

    fun setTitle(title: String){
        binding.titleText.text = title
    }

    /**
     * Finds the existing avatar by the icon_avatar id. If found, it reloads the image and rebinds
     * the click to the new profile's header instead of adding a second avatar. Otherwise it adds
     * the icon, placed by its alignment.
     */
    fun updateAvatar(user: Profile){
        val oldIcon = binding.root.findViewById<ImageView>(R.id.icon_avatar)
        val avatarButton = ActionButtonFactory.createProfileIcon(user)
        when (oldIcon) {
            null -> {
                addIconToBar(currentActivity, avatarButton)
            }
            else -> {
                loadAvatar(oldIcon, avatarButton)
                // Setup click event
                oldIcon.setOnClickListener {
                    avatarButton.header?.let { executeAction(it) }
                }
            }
        }
    }
    fun setBarVisible(visible: Boolean) {
        binding.root.setVisibleOrGone(visible)
    }

    /**
     * Seven taps on the title show a toast with the app's version name.
     */
    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        ClickCounter(7) {
            val buildVersion = getApp().config.versionName
            showToast("Build version = $buildVersion")
        }.attachTo(binding.titleText)

    }

    /**
     * The binding is assigned first because every later step uses it. The background load writes
     * to coverImage asynchronously. The starting alpha matches changeAlpha, so a fading bar begins
     * transparent.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            R.layout.component_top_bar,
            parent,
            false
        )
        binding.setHeader(this)

        binding.titleText.text = componentObject.getString("name")
        loadBackgroundImage(ctx)
        binding.coverImage.alpha = if (changeAlpha) 0f else 1f

        // Add all icons to the array
        val items = mutableListOf<EntityWrapper>()
            .apply {
                addAll(viewComponentObject.entityList)
            }

        iconController.bindNavigationButton(binding.backButton)

        for (o in items) {
            addIconToBar(ctx, o)
        }

        // The bar's own title is turned off because titleText shows the title instead.
        currentActivity.setSupportActionBar(binding.toolbar)
        currentActivity.supportActionBar?.setDisplayShowTitleEnabled(false) // the title is titleText

        applyTint(binding)

        return binding.root
    }

    /**
     * With a null tag there is no lookup, so each call appends a new icon. With a tag, the
     * existing icon is reused and only its click and image are replaced.
     */
    fun addActionIcon(@DrawableRes iconName: Int, action: () -> Unit, iconTag: String? = null) {
        val root = binding.root
        val ctx = root.context
        var menuIcon = when (iconTag) {
            null -> null
            else -> root.findViewWithTag<ImageView>(iconTag)
        }

        if(menuIcon == null) {
            // The resource id is turned into its entry name so createImageIcon can resolve it the
            // usual way, which also applies the theme tint.
            val entity = EntityWrapper().apply {
                put("imageName", ctx.resources.getResourceEntryName(iconName))
            }
            menuIcon = createImageIcon(ctx, entity)
            menuIcon.tag = iconTag
            binding.footerLayout.addViewToLater(menuIcon)
        }

        menuIcon.setOnClickListener {
            action()
        }
        menuIcon.setImageResource(iconName)
    }

    /**
     * Public entry point that places the icon by its alignment, exactly as createView does for the
     * page's own entities.
     */
    fun addIcon(ctx: Context, iconData: EntityWrapper) {
        addIconToBar(ctx, iconData)
    }
}
