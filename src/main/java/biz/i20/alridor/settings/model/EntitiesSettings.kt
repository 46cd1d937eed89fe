package biz.i20.alridor.settings.model

/** The "entitiesSettings" object of the project settings, kept as the settings store it. */
class EntitiesSettings
