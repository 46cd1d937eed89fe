/*
 * Fetches a document file for one DefaultSaasInstance, caches it on disk and reports progress as a
 * stream of FileProgress. load resolves a link from a document entity or from the component's
 * "link" string. A non-empty cached file for that link is returned at once as finished. Otherwise
 * load fetches the URL and passes the response body to download, which writes it into the cache
 * folder and emits one shared, mutable holder as bytes are copied. PdfComponent gets its
 * PdfFileCache through the Companion, which uses ConstructorRef as its factory.
 */
package biz.i20.alridor.pdf.fetch;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.alridor.util.storage.CacheFolder;
import biz.i20.alridor.util.folders.FileStore;
import biz.i20.alridor.util.folders.Folder;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.content.media.DocumentContent;

import app.calendar.events.FileUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class PdfFileCache {
  public static final Companion Companion = new Companion(null);
  private final ZalveroApiManager docFetcher;
  /**
   * Used both as download's target folder and as the store that load queries with getCachedFile.
   */
  private final CacheFolder cacheStore;

  public PdfFileCache(DefaultSaasInstance curInstance) {
    Intrinsics.checkNotNullParameter(curInstance, "curInstance");
    docFetcher = curInstance.getDataStore();
    cacheStore = new CacheFolder(FileStore.INSTANCE.forInstance(curInstance));
    FileStore.INSTANCE.forInstance(curInstance).directory();
  }

  /**
   * Throws, rather than returning an error Observable, if preparing the file fails. Inside load's
   * flatMapObservable that throw becomes an error of the returned stream.
   */
  private Observable<FileProgress> download(String url, Folder folder, ResponseBody response) {
    try {
      // One holder per download, shared by ProgressListener, which mutates it, and ProgressMapper,
      // which emits it. Every emission of this download is therefore this same object.
      FileProgress progress = new FileProgress(0f, null);
      InputStream inputStream = response.byteStream();

      // The file extension is taken from the response's media type, if any.
      String extension = "";
      MediaType mediaType = response.contentType();
      if (mediaType != null) {
        String subtype = mediaType.subtype();
        if (subtype != null) {
          extension = "." + subtype;
        }
      }

      // The name is the link's hashCode plus the media subtype. For example, hash 12345 served as
      // application/pdf gives "12345.pdf", and with no content type it is just "12345". A negative
      // hash keeps its minus sign.
      final File file = new File(folder.directory(), String.valueOf(url.hashCode()) + extension);
      // Any earlier file with this name is removed first, so the copy starts from an empty file.
      file.delete();
      file.createNewFile();
      Intrinsics.checkNotNullExpressionValue(inputStream, "inputStream");
      // Each value is recorded on the holder before the holder is emitted. The file is attached
      // only when a value equals exactly 1, so a copy whose last value stays below 1 never yields
      // a file.
      Observable result = FileUtils.INSTANCE.copyStreamWithProgress(file, inputStream, response.contentLength())
          .doOnNext(new ProgressListener<>(progress, file))
          // A download that fails removes its partial file so it is not reused later.
          .doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
              file.delete();
            }
          })
          .map(new ProgressMapper<>(progress));
      Intrinsics.checkNotNullExpressionValue(result, "FileUtil.saveFile(file, \u2026    .map { fileProgress }");
      return result;
    } catch (Throwable e) {
      // rethrow lets a checked exception such as an IOException from createNewFile leave this
      // method unchanged, without wrapping it.
      throw rethrow(e);
    }
  }

  /**
   * doc may be null, for example when pickEntity got an empty list, or it may not be a "document"
   * entity. In both cases the link comes from the component object.
   */
  public final Observable<FileProgress> load(Component pdfComponent, EntityWrapper doc) {
    Intrinsics.checkNotNullParameter(pdfComponent, "pdfComponent");
    File cachedFile = null;
    DocumentContent docEntity = null;
    if (doc != null && doc.isType("document")) {
      docEntity = new DocumentContent(doc);
    }

    String resolvedLink = null;
    if (docEntity != null) {
      resolvedLink = docEntity.resolveUrl(SettingsManager.Companion.getInstance().getAssetPath());
    }

    // For example, a document entity that resolves to a URL uses that URL. Otherwise the component
    // object's "link" string is used, and a blank one ends in the IllegalStateException below.
    final String link = resolvedLink != null ? resolvedLink : pdfComponent.getComponentObject().getString("link");
    // Only a non-empty cached file is reused.
    File storedFile = this.cacheStore.getCachedFile(link);
    // A zero-length file, such as one created but never written, counts as a miss and is fetched
    // again.
    if (storedFile != null && storedFile.length() > 0L) {
      cachedFile = storedFile;
    }

    Observable result;
    String message;
    if (cachedFile == null) {
      // The blank check is made only on a cache miss.
      if (StringsKt.isBlank(link)) {
        result = Observable.error(new IllegalStateException("Link parameter or doc entity must be specified"));
      } else {
        result = docFetcher.fetchUrl(link).flatMapObservable(new Function<ResponseBody, ObservableSource<? extends FileProgress>>() {
          @Override
          public final ObservableSource<? extends FileProgress> apply(ResponseBody it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return download(link, cacheStore, it);
          }
        });
      }
      message = "if (link.isBlank()) {\n  \u2026sDirectory, it) }\n      }";
    } else {
      // A cache hit emits a single finished holder with progress 1 and the file, then completes.
      result = Observable.just(new FileProgress(1.0F, cachedFile));
      message = "Observable.just(FileProgress(1f, cachedFile))";
    }
    Intrinsics.checkNotNullExpressionValue(result, message);
    return result;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Passes ConstructorRef as the factory, so the PdfFileCache objects it supplies are built from a
   * DefaultSaasInstance.
   */
  public static final class Companion extends ZalveroInstanceCache<PdfFileCache> {
    private Companion() {
      super(ConstructorRef.INSTANCE);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
