package biz.i20.fire_android.player.gap;

/**
 * Reasons shown in the player gap overlay instead of the video.
 */
public enum PlayerGapError {
  LOAD_VIDEO_ERROR,


  /**
   * Der Übersetzungsstream ist pausiert.
   */
  TRANSLATION_IS_PAUSED,

  /**
   * Der Übersetzungsstream ist noch nicht gestartet.
   */
  TRANSLATION_IS_NOT_STARTED,

  /**
   *  Der Übersetzungsstream ist beendet.
   */
  TRANSLATION_IS_OVER,

  /**
   * Die Übersetzung ist nur über die Web-Seite bzw. den Webviewer möglich.
   */
  TRANSLATION_ONLY_WEB,


  /**
   * Für die Übersetzung gibt es keine URL, die von der App verwendet werden kann.
   */
  TRANSLATION_NO_URL,

  OTHER;
}
