/*
 * Horizontal layout manager that stops sideways scrolling whenever centered is true.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards

import androidx.recyclerview.widget.LinearLayoutManager

class SocialLinksCardsPartCenterIfNeed protected constructor() : LinearLayoutManager(null) {
    var centered = false

    override fun canScrollHorizontally(): Boolean {
        return !centered
    }
}
