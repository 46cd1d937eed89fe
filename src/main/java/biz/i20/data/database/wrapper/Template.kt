/*
 * Wraps a ZoneModel as a named template holding a list of regions, built either from a stored zone
 * or from a bare name. copy makes a separate template with copied regions, and toModel writes the
 * name and regions back into the Realm object.
 */
package biz.i20.data.database.wrapper

import app.data.realm.RealmStore
import biz.i20.data.database.model.ZoneModel
import io.realm.Realm

class Template private constructor(
        zone: ZoneModel?,
        templateName: String?
): BaseViewModel<ZoneModel, Template>(zone) {
    override fun getModelClass(): Class<ZoneModel> = ZoneModel::class.java

    override fun getAdapter(): RealmStore<ZoneModel, Template> =
        RealmStore(objFactory = ::Template, clz = modelClass)

    var name: String = zone?.name ?: ""
        private set
    var regions: MutableList<RegionWrapper> = zone?.regions?.map { RegionWrapper(it) }?.toMutableList() ?: mutableListOf()
        private set

    /**
     * A name given to the constructor overrides the zone's name.
     */
    init {
        if (templateName != null) {
            name = templateName
        }
    }
    constructor(zone: ZoneModel?=null) : this(zone, null)

    constructor(name: String) : this(null, name)

    fun addRegion(region: RegionWrapper) {
        this.addRegions(listOf(region))
    }

    fun addRegions(regions: Collection<RegionWrapper>) {
        this.regions.addAll(regions)
    }

    /**
     * Builds through the no-zone constructor and copies each region, so changes to the copy's
     * region list leave this template's list alone.
     */
    fun copy(): Template {
        val template = Template()
        template.name = this.name
        this.regions.map { it.copy() }.forEach { template.addRegion(it) }
        return template
    }

    fun removeRegion(name: String) {
        val region = regions.firstOrNull { it.name == name } ?:return
        this.regions.remove(region)
    }

    override fun toString(): String {
        return "${this.modelId}:${this.name}"
    }

    /**
     * Stored regions are cleared before adding, so the Realm list matches this wrapper.
     */
    override fun toModel(realm: Realm): ZoneModel {
        val model= super.toModel(realm)
        model.updateName(name)
        model.regions.clear()
        model.regions.addAll(regions.map{it.toModel(realm)})
        return model
    }

    override fun copyFrom(otherModel: Template) {
        super.copyFrom(otherModel)
        this.name= otherModel.name
        this.regions=otherModel.regions
    }
}
