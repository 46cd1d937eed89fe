package biz.i20.alridor.ng.engine.component.list.core

import android.graphics.Point

/**
 * Payload of the "onScrollEvent" event: how far the screen's content is scrolled, in pixels
 * (the top bar fades its background in over the first part of a vertical scroll).
 */
class OnScrollChangedEvent(val contentOffset: Point)
