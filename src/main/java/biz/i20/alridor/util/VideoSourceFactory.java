package biz.i20.alridor.util;

import biz.i20.data.database.wrapper.EntityWrapper;

public final class VideoSourceFactory {
  /**
   * Instance of this object.
   */
  public static final VideoSourceFactory instance = new VideoSourceFactory();

  private VideoSourceFactory() {
  }

  /**
   * Create video source from video entity.
   * @param video video entity
   * @return video source
   */
  public final app.media.UrlSource createSource(EntityWrapper video) {
    // The extension type is passed along with the URL to the source factory.
    String url = video.getString("uri");
    String extension = video.getString("extension_type");
    return app.media.UrlSource.FACTORY.create(url, extension);
  }
}
