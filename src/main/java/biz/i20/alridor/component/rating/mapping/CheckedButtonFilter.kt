/*
 * Yields true only while the radio selection holds a button, and VotePanel uses it to enable its
 * vote button.
 */
package biz.i20.alridor.component.rating.mapping

import android.widget.RadioButton
import biz.i20.alridor.stream.MaybeModel

internal object CheckedButtonFilter : io.reactivex.functions.Function<MaybeModel<RadioButton>, Boolean> {
    override fun apply(it: MaybeModel<RadioButton>): Boolean = it.hasModel()
}
