package biz.i20.alridor.settings.model

/** The "entitiesSettings" object of the project settings, kept as the settings store it. */
class EntitiesSettings {
    // Holds no field, so any two are the same settings (a content-only update compares settings by equals).
    override fun equals(other: Any?) = other is EntitiesSettings

    override fun hashCode() = 0
}
