package biz.i20.alridor.translation2;

import biz.i20.data.database.catalog.Broadcast;

/** Maps each broadcast source ordinal to its switch index. */
public final class BroadcastTypeMap {

  /**
   * Sources with no entry stay 0, the default case; EMBEDDED, COMDI and YOUTUBE map to 1, 2 and 3.
   */
  public static final int[] sourceSwitchMap = new int[Broadcast.Source.values().length];

  static {
    sourceSwitchMap[Broadcast.Source.EMBEDDED.ordinal()] = 1;
    sourceSwitchMap[Broadcast.Source.COMDI.ordinal()] = 2;
    sourceSwitchMap[Broadcast.Source.YOUTUBE.ordinal()] = 3;
  }
}
