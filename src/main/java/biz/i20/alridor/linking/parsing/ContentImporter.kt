package biz.i20.alridor.linking.parsing

import biz.i20.alridor.action.json.ActionComponentLinker
import biz.i20.alridor.action.json.ActionParser
import biz.i20.alridor.action.json.ComponentParser
import biz.i20.alridor.action.json.EntityParser
import biz.i20.alridor.action.json.FilterParser
import biz.i20.alridor.action.json.NoteLinker
import biz.i20.alridor.action.json.ParentLinker
import biz.i20.alridor.action.json.RelationHelper
import biz.i20.alridor.action.json.SortParser
import biz.i20.alridor.action.json.TemplateRepository
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.settings.model.ConfigResponse
import biz.i20.data.database.model.Profile
import io.realm.Realm

/**
 * Imports the whole project content of a project/info answer into the realm: templates, entities
 * with their links, screens and their components, and the actions that open them.
 */
class ContentImporter(private val appInstance: AppInstance, realm: Realm) : RealmHolder(realm) {
    private val actionParser = ActionParser(realm)
    private val entityParser = EntityParser(appInstance, realm, actionParser)
    private val templateRepository = TemplateRepository(realm)
    private val componentParser = ComponentParser(
        realm, templateRepository, entityParser, FilterParser(realm), SortParser(realm), actionParser
    )

    /** Imports [instance]; returns the entities of [type], or every imported entity when it is null. */
    fun parseInstance(instance: ConfigResponse, type: String?): List<Profile> {
        RelationHelper.processResponse(instance)
        val data = instance.data
        realm.copyToRealmOrUpdate(templateRepository.parseTemplates(data.templates))

        val parsed = listOf(
            entityParser.parseEntities(data.vocabulary, "vocabulary"),
            entityParser.parseEntities(data.terms, "term"),
            entityParser.parseEntities(data.images, "image"),
            entityParser.parseEntities(data.menu, "menu")
        )
        // The download of project/info fills the progress up to a third, the import the rest.
        entityParser.layoutParts(data.content, 0.33f, 1f)
        val relationalImporter = RelationalImporter(appInstance, realm, false, actionParser, entityParser)
        data.content.forEach { relationalImporter.relate(it.data, it.type) }

        val parentLinker = ParentLinker(entityParser)
        parentLinker.linkParents(parsed + data.content.map { it.type to it.data })
        parentLinker.linkTerms()
        parentLinker.saveTerms(realm)
        NoteLinker(appInstance, realm).linkNotes(entityParser)

        componentParser.parseComponents(data.components)
        componentParser.attachRegionComponents(data.components)
        componentParser.resolveTemplates()
        ActionComponentLinker.INSTANCE.linkActionsToComponents(realm, actionParser, componentParser)

        val entities = entityParser.getRegistry().pending
        realm.copyToRealmOrUpdate(entities)
        realm.copyToRealmOrUpdate(actionParser.actions)
        realm.copyToRealmOrUpdate(componentParser.componentList)
        return if (type == null) entities else entityParser.getTypeEntries(type).values.map { it.parsed }
    }
}
