package biz.i20.alridor.attach

/**
 * An event passed between components: receivers switch on [eventType] and cast [payload].
 */
class Event(val eventType: String, val payload: Any? = null)
