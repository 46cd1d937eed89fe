/*
 * Shows one catalog entity as a single vertical column of rows, with sections for related entities
 * below them, and reacts to note events for that entity. Construction wraps the entity in a Venue
 * and creates one presenter or module per row. createView builds the column and adds each row's
 * view. onViewCreated then fills those rows from the Venue and attaches the related sections.
 * dispatchEvent passes every event to the superclass and to the favorite component, and handles
 * two note events in between.
 */
package biz.i20.alridor.ui.part.entity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.text.dpToPx
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.component.Component
import biz.i20.alridor.actionmenu.TopBarComponent
import biz.i20.alridor.entity.TitleFavoriteHeader
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.component.part.DividedLinearPart
import biz.i20.alridor.component.part.EntitiesItem
import biz.i20.alridor.assetimage.component.AssetImagePresenter
import biz.i20.alridor.favorite.FavoriteComponent
import biz.i20.alridor.hashtag.HashTagsAdapter
import biz.i20.alridor.image.ImagePresenter
import biz.i20.alridor.image.margin.ImageLayoutApplier
import biz.i20.alridor.imageslider.wrapper.AssetItem
import biz.i20.alridor.list.section.entity.PlaceListSection
import biz.i20.alridor.ui.text.TextComponent
import biz.i20.alridor.widget.text.module.TextModule
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler
import biz.i20.alridor.widget.text.style.TitleTextStyler
import biz.i20.alridor.ui.speakers.UserListSection
import biz.i20.alridor.websitelink.WebsiteLinkPresenter
import biz.i20.alridor.a0.c.b.events.NoteEvent
import biz.i20.alridor.a0.c.b.rx.VotePresenter
import biz.i20.alridor.attach.Event
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.catalog.Venue

/**
 * The generic arguments of the page model are not constrained, so any entity wrapped in a
 * PageViewModel is accepted.
 */
class EntityDetailsPart(
    obj: PageViewModel<*, *>, component: Component?
) : VotePresenter(obj, component) {
    /**
     * Built during construction from the superclass's entity, so that entity must already be set
     * when this initializer runs.
     */
    private val dataHelper = Venue(entity)

    /**
     * Set only in createView, and bindEntityData attaches sections to it. If bindEntityData runs
     * before createView, reading this lateinit field throws.
     */
    private lateinit var table: LinearLayout

    /**
     * Read again on every access. The presenters below call it once, at construction, and keep
     * whatever activity was current at that moment.
     */
    private val activity get() = currentActivity

    private val websiteLink = WebsiteLinkPresenter.Companion.create(activity, null)

    private val imagePresenter = ImagePresenter.factory.create(activity, ImageLayoutApplier(), null)

    private val nameModule = TextModule(TitleTextStyler(), null)

    private val favoriteComponent = FavoriteComponent(this, entity.version, entity.entityType)

    private val assetPresenter = AssetImagePresenter.factory.create(activity)

    private val notesModule = TextModule()

    private val placeSection = PlaceListSection(this)

    /**
     * The superclass handles the event first. The note cases run next, and the favorite component
     * sees the event last.
     */
    override fun dispatchEvent(eventObject: Event) {
        super.dispatchEvent(eventObject)
        when (eventObject.eventType) {
            "NOTE_CLICK" -> {
                // The false argument is passed through to noteAction unchanged.
                executeAction(NavigationActions.instance.noteAction(entity, false))
            }
            "notesIsUpdated" -> {
                // The cast throws if a "notesIsUpdated" event carries a payload that is not
                // NoteEvent.
                val eventData = eventObject.payload as NoteEvent
                // Note events for other entities are ignored. Only an event whose count equals
                // this venue's modelId changes the top bar icon.
                if (eventData.count == dataHelper.version.modelId) {
                    val type = eventData.type
                    // Any other note event type leaves the icon as it is.
                    if (type == NoteEvent.EventType.CREATE || type == NoteEvent.EventType.DELETE) {
                        // A created note switches the bar to the note-view icon. A deleted note
                        // switches it back to the note-menu icon.
                        val iconSignal = if (type == NoteEvent.EventType.CREATE
                        ) {
                            (TopBarComponent.getNoteViewIcon())
                        } else {
                            TopBarComponent.getNoteMenuIcon()
                        }
                        // Sent to the root rather than handled here, so the top bar owned higher
                        // up can update its icon.
                        dispatchEventToRoot(
                            EventFactory.iconTitleUpdated(iconSignal)
                        )
                    }
                }
            }
        }

        // Runs for every event, including the note events handled above, so favorite state follows
        // whatever arrives here.
        favoriteComponent.onEvent(eventObject)
    }

    private val bodyModule = TextModule()

    private val hashTags = HashTagsAdapter(activity)

    override fun onStart() {
        super.onStart()
        // loadCachedEntity runs on every start, after the superclass start.
        loadCachedEntity()
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        // Binding happens here, once the view exists, because bindEntityData writes into the rows
        // that createView added.
        bindEntityData(dataHelper)
    }

    override fun createView(ctx: Context, attachRoot: ViewGroup?): View {
        table = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
            // Dividers are drawn before the first child, between children and after the last one.
            // The ten rows added below therefore get eleven 8dp dividers.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_END
            dividerDrawable = ContextCompat.getDrawable(ctx, DrawableIds.divider_8dp)
            // The 64dp of bottom padding keeps the last row clear of the screen's bottom edge.
            setPadding(0, 0, 0, dpToPx(64))
        }
        // Rows show in the order they are added here: link, image, title with favorite, vote text,
        // options, assets, notes, description, places, then hashtags.
        table.addView(websiteLink.getOrCreateView(ctx, table).root)
        table.addView(imagePresenter.getOrCreateView(ctx, table).root)
        val header = TitleFavoriteHeader.Companion.createHolder(ctx, table)
        table.addView(header.root)
        // The title text and the favorite control sit side by side inside the header, not as
        // separate rows of the table.
        header.titleFrame.addView(nameModule.getOrCreateView(ctx, header.titleFrame).root)
        header.favoriteFrame.addView(favoriteComponent.getOrCreateView(ctx, header.favoriteFrame).root)
        table.addView(voteTextBuilder.getOrCreateView(ctx, table).root)
        table.addView(optionsPresenter.getOrCreateViewHolder(ctx, table).root)
        table.addView(assetPresenter.getOrCreateView(ctx, table).root)
        table.addView(notesModule.getOrCreateView(ctx, table).root)
        table.addView(bodyModule.getOrCreateView(ctx, table).root)
        table.addView(placeSection.getOrCreateViewHolder(ctx, table).root)

        table.addView(hashTags.getOrCreateViewHolder(ctx, table).root)
        return table
    }


    /**
     * Lists the venue's entities of type "exhibit" under a bold localized heading, in a part
     * divided with the same 8dp divider as the table.
     */
    private fun buildExhibitsSection(ctx: Context): AbstractPart {
        return DividedLinearPart(
            this,
            TextComponent(
                this,
                BoldBodyTextStyler(),
                ctx.getString(StringIds.component_place_structure_exhibits_title)
            ),
            EntitiesItem(this, dataHelper.findEntitiesByType("exhibit")), DrawableIds.divider_8dp
        )
    }

    private fun buildCatalogsSection(ctx: Context): AbstractPart {
        return DividedLinearPart(
            this,
            TextComponent(
                this,
                BoldBodyTextStyler(),
                ctx.getString(StringIds.catalogs)
            ),
            EntitiesItem(this, dataHelper.findEntitiesByType("catalog")), DrawableIds.divider_8dp
        )
    }

    /**
     * Unlike the other three sections, this one shows a UserListSection instead of entities
     * filtered by type.
     */
    private fun buildContactsSection(ctx: Context): AbstractPart {
        return DividedLinearPart(
            this,
            TextComponent(
                this,
                BoldBodyTextStyler(),
                ctx.getString(StringIds.contacts)
            ),
            UserListSection(this), DrawableIds.divider_8dp
        )
    }


    /**
     * Related entities of type "organization" appear under the "companies" heading.
     */
    private fun buildCompaniesSection(ctx: Context): AbstractPart {
        return DividedLinearPart(
            this, TextComponent(
                this,
                BoldBodyTextStyler(),
                ctx.getString(StringIds.companies)
            ),
            EntitiesItem(this, dataHelper.findEntitiesByType("organization")), DrawableIds.divider_8dp
        )
    }

    private fun bindEntityData(dataHelper: Venue) {
        // The activity is read once, so all four section builders get the same context.
        val screenActivity = activity
        websiteLink.updateUrl(dataHelper.link)
        imagePresenter.setData(AssetItem(dataHelper.place))
        nameModule.updateText(dataHelper.name)
        voteTextBuilder.updateText(assembleVoteStatusText(dataHelper.version))
        optionsPresenter.bindEntity(dataHelper.version)
        assetPresenter.updateEntity(dataHelper.version)
        notesModule.updateText(dataHelper.info)
        placeSection.addPlace(dataHelper.version)
        // bodyModule gets its text; createView adds its view to the table below the notes.
        bodyModule.updateText(dataHelper.description)
        hashTags.loadTags(dataHelper.version)
        // Related entity sections are appended below the main content
        for (section in listOf(
            buildExhibitsSection(screenActivity),
            buildCompaniesSection(screenActivity),
            buildCatalogsSection(screenActivity),
            buildContactsSection(screenActivity)
        )) {
            // Attached in list order: exhibits, companies, catalogs, then contacts. This differs
            // from the order in which the builders are declared, and it places them after every
            // row that createView added.
            section.attach(table)
        }
    }

}
