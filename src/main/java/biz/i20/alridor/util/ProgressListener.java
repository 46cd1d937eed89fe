/*
 * Callback for read progress: bytes read so far, total expected bytes and whether reading has
 * finished.
 */
package biz.i20.alridor.util;

/**
 * Слушатель прогресса чтения.
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long expectedLength, boolean done);
}
