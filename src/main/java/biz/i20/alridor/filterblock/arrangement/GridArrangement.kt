/*
 * Lays bricks out in a grid of equal-weight cells, optionally with a full-width headline and a
 * caption tinted from the theme. The factory reads height, size and headline from the block's
 * entity. Inflate binds the layout, then populate places each brick with a column span from
 * columnSpan. The binding is assigned only in inflate, so columnSpan and release must not run
 * before it, or the lateinit access throws.
 */
package biz.i20.alridor.filterblock.arrangement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import app.ui.text.dpToPxScaled
import app.ui.text.setTextOrGone
import biz.alridor.ids.R
import biz.i20.alridor.binding.GridTextBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.filterblock.Brick
import biz.i20.alridor.filterblock.SpacingBlock
import biz.i20.alridor.brick.view.BrickView
import biz.i20.alridor.registry.ThemeManager

class GridArrangement(c: Component, bricks: List<Brick>, name: String, private val headline: Boolean, private val height: Int) :
    Arrangement(c, bricks, name) {

    private lateinit var binding: GridTextBinding

    /**
     * DEFAULT has a null machine name, so fromMachineName never returns it; it is reached only as
     * the fallback.
     */
    enum class Size(val machineName: String?, val height: Int) {
        SMALL("small", 54),
        DEFAULT(null, 80);

        companion object {
            fun fromMachineName(machineName: String): Size? {
                return Size.values().find { it.machineName == machineName }
            }
        }
    }

    // The headline brick and a brick at an even position with no brick after it fill the whole row
    private fun columnSpan(i: Int): Int {
        // Example without headline and with three bricks: bricks 0 and 1 each span one column,
        // while brick 2 is even with nothing after it and spans columnCount.
        return if ((i == 0 && headline) || ((i % 2 == 0) && bricks.getOrNull(i + 1) == null)) binding.layouts.columnCount else 1
    }

    override fun createBrickView(ctx: Context, brick: BrickView, i: Int): View {
        val v = super.createBrickView(ctx, brick, i)
        val span = columnSpan(i)
        val spanChunk = GridLayout.spec(GridLayout.UNDEFINED, span, 1f)
        val chunk = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
        val margin = ctx.resources.getDimensionPixelSize(R.dimen.filter_block_arrangement_margin)
        // GridLayout.LayoutParams takes the row spec first, so each brick occupies one row and
        // span columns; width 0 with weight 1 lets the weighted columns share the row width.
        val p = GridLayout.LayoutParams(chunk, spanChunk)
        p.height = dpToPxScaled(height)
        p.width = 0
        p.setMargins(margin, margin, margin, margin)
        v.layoutParams = p
        return v
    }

    override fun inflate(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            R.layout.component_filter_block, parent, false
        )
        binding.vocabularyName.setTextColor(
            ThemeManager.getInstance()
                .getColor(ThemeManager.ColorType.TINT_COLOR)
        )
        populate(binding.layouts)
        return binding.root
    }

    override fun release() {
        super.release()
        binding.vocabularyName.setTextOrGone(name)
    }

    companion object {

        private fun heightOf(filterBlock: SpacingBlock): Int {
            val entity = filterBlock.viewComponentObject
            return (Size.fromMachineName(entity.getString("size")) ?: Size.DEFAULT).height
        }

        fun create(filterBlock: SpacingBlock, name: String, bricks: List<Brick>): GridArrangement {
            val entity = filterBlock.viewComponentObject
            // An explicit height wins; otherwise "small" gives 54 and any other or missing size
            // gives 80.
            val height = entity.getInteger("height") ?: heightOf(filterBlock)
            val headline = entity.getBoolean("headline")
            return GridArrangement(filterBlock, bricks, name, headline, height)
        }

    }

}
