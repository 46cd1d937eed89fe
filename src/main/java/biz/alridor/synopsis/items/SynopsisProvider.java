/*
 * Lets any list item expose the Video it represents, whatever its row type.
 */
package biz.alridor.synopsis.items;

import biz.i20.alridor.video.model.Video;

public interface SynopsisProvider {

    Video getSynopsis();

}
