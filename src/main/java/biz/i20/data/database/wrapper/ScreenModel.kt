/*
 * Wraps an ActionArgsModel as a screen of named regions holding view components, plus an optional
 * Template taken from the model's zone. Given a template name, it instead loads a copy of a stored
 * template and adopts that copy's regions. Lookups return the first match in region order, and
 * toModel writes the regions and template back into the Realm object.
 */
package biz.i20.data.database.wrapper

import app.data.realm.RealmStore
import app.data.realm.ScreenComponentStore
import app.data.realm.TemplateStore
import biz.i20.data.database.model.ActionArgsModel
import io.realm.Realm

class ScreenModel private constructor(
        model: ActionArgsModel?,
        templateName: String?,
        entity: EntityWrapper?
) : PageViewModel<ActionArgsModel, ScreenModel>(model, entity) {
    override fun getModelClass(): Class<ActionArgsModel> = ActionArgsModel::class.java

    override fun getAdapter(): RealmStore<ActionArgsModel, ScreenModel> =
        ScreenComponentStore()

    /**
     * Empty when built without a model.
     */
    var regions: MutableList<RegionWrapper> = model?.regions?.map { RegionWrapper(it) }?.toMutableList() ?: mutableListOf()
        private set

    var template: Template? = model?.zone?.let { Template(it) }

    constructor(model: ActionArgsModel? = null) : this(model, null, null)

    constructor(entity: EntityWrapper) : this(null, null, entity)

    constructor(templateName: String) : this(null, templateName, null)

    /**
     * Runs after the initializers above, so a template name replaces the template and regions they
     * set; regions then becomes the same list object as the copied template's regions.
     */
    init {
        if (!templateName.isNullOrEmpty()) {
            val template = TemplateStore().findObjectByName(templateName)?.copy()
            this.template = template
            type = "screen"
            regions = template?.regions ?: mutableListOf()
        }
    }

    fun addRegion(newRegion: RegionWrapper) {
        setRegions(listOf(newRegion))
    }

    /**
     * Equal entries are removed first, so re-adding a region moves it to the end rather than
     * duplicating it.
     */
    fun setRegions(regions: Collection<RegionWrapper>) {
        this.regions.removeAll(regions)
        this.regions.addAll(regions)
    }

    /**
     * A missing region is created and appended; prepend inserts the component at index 0 of the
     * region's components.
     */
    @JvmOverloads
    fun addComponent(regionName: String, component: ViewComponentObject, prepend: Boolean = false) {
        var region = findRegion(regionName)
        if (region == null) {
            region = RegionWrapper(regionName)
            addRegion(region)
        }
        if (prepend) {
            region.components.add(0, component)
        } else region.addComponent(component)
    }


    fun findComponent(type: String): ViewComponentObject? = regions.firstOrNull { it.hasComponent(type) }?.findComponent(type)

    fun findComponentByType(componentType: String): ViewComponentObject? {
        return regions.firstOrNull { it.hasComponent(componentType) }?.findComponent(componentType)
    }

    fun findRegion(name: String): RegionWrapper? {
        return regions.firstOrNull { it.name == name }
    }

    fun hasComponentType(componentType: String): Boolean {
        return regions.any { it.hasComponent(componentType) }
    }

    fun hasRegion(regionName: String): Boolean = regions.any { it.name == regionName }

    override fun toString(): String {
        return "screen id=${this.modelId}"
    }

    fun removeRegion(regionName: String) {
        if (hasRegion(regionName)) {
            regions.remove(findRegion(regionName))
        }
    }

    /**
     * Drops every region with that name, where removeRegion drops only the first, then appends the
     * new region at the end.
     */
    fun replaceRegion(newRegion: RegionWrapper) {
        regions.removeAll { it.name == newRegion.name }
        regions.add(newRegion)
    }

    // Intentionally does nothing.
    fun reset(value: ActionViewModel?) {

    }

    /**
     * Stored regions are cleared first so the Realm list mirrors this wrapper, and a null template
     * clears the zone.
     */
    override fun toModel(realm: Realm): ActionArgsModel {
        val model = super.toModel(realm)
        model.regions.clear()
        model.regions.addAll(regions.map { it.toModel(realm) })
        model.zone = template?.toModel(realm)
        return model
    }

    /**
     * Shares the other screen's region list and template by reference rather than copying them.
     */
    override fun copyFrom(otherModel: ScreenModel) {
        super.copyFrom(otherModel)
        this.regions = otherModel.regions
        this.template = otherModel.template
    }
}
