/*
 * Builds the view for a filter block's arrangement of bricks, with subclasses supplying the
 * container layout. The companion factory turns a spacing block's arrangement entity into bricks
 * and picks a subclass by direction. A subclass's inflate then calls populate, which asks
 * createBrickView for one view per brick, so subclasses can adjust layout params by position.
 */
package biz.i20.alridor.filterblock.arrangement

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.util.ViewGroupUtilsKt.addViews
import biz.i20.alridor.component.Component
import biz.i20.alridor.filterblock.Brick
import biz.i20.alridor.filterblock.SpacingBlock
import biz.i20.alridor.brick.view.BrickView

abstract class Arrangement(private val c: Component, protected val bricks: List<Brick>, protected val name: String) {

    /**
     * Brick views are created once per arrangement and reused by every populate call.
     */
    private val views = bricks.map { BrickView.FACTORY.create(c, it) }

    open fun createBrickView(ctx: Context, brick: BrickView, i: Int): View {
        return brick.createView(ctx)
    }

    enum class Direction(private val machineName: String) {
        HORIZONTAL("horizontal"),
        VERTICAL("vertical"),
        NONE("none");

        companion object {
            fun fromMachineName(direction: String): Direction? {
                return values().find { it.machineName == direction }
            }
        }
    }

    abstract fun inflate(ctx: Context, parent: ViewGroup?): View

    /**
     * The area is cleared before adding, so populating again replaces the children instead of
     * appending duplicates.
     */
    fun populate(area: ViewGroup) {
        val brickViews = views.mapIndexed { i, brick -> createBrickView(area.context, brick, i) }
        area.removeAllViews()
        addViews(area, brickViews)
    }

    open fun release() {
        for (b in views) {
            b.bind()
        }
    }

    enum class Alignment(private val machineName: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center");

        companion object {
            fun fromMachineName(direction: String): Alignment? {
                return values().find { it.machineName == direction }
            }
        }
    }

    companion object ArrangementFactory {

        fun create(filterBlock: SpacingBlock): Arrangement {
            val arrange = filterBlock.viewComponentObject
            val bricks = arrange.entityList.map { Brick(it) }
            val direction = Direction.fromMachineName(arrange.getString("direction"))
                ?: Direction.NONE
            val name = arrange.getString("name")
            // Only "horizontal" builds the horizontal block; "vertical", "none" and unrecognised
            // values all build a grid.
            return when (direction) {
                Direction.HORIZONTAL -> HorizontalArrangementBlock.create(
                    filterBlock, name, bricks
                )
                else -> GridArrangement.create(filterBlock, name, bricks)
            }
        }

    }
}
