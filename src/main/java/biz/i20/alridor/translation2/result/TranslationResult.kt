package biz.i20.alridor.translation2.result

import biz.i20.fire_android.partitem.ActivityPart
import biz.i20.fire_android.player.gap.PlayerGapError

/**
 * What preparing a broadcast gives the broadcast screen: the fire act to play, a page to embed,
 * a YouTube page, or the reason nothing can be shown.
 */
sealed class TranslationResult

class ActTranslation(val part: ActivityPart) : TranslationResult()

class EmbeddedTranslation(val url: String) : TranslationResult()

class YoutubeTranslation(val url: String) : TranslationResult()

class TranslationFailure(val error: PlayerGapError) : TranslationResult()
