package biz.i20.alridor.component.rating.mapping

import android.widget.RadioButton
import biz.i20.alridor.stream.MaybeModel

/**
 * Passes true only when a radio button is currently chosen.
 */
internal object CheckedButtonFilter : g.d.h0.g_2<MaybeModel<RadioButton>, Boolean> {
    override fun f(it: MaybeModel<RadioButton>): Boolean = it.hasModel()
}
