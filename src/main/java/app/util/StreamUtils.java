/*
 * Copies every byte from an input stream to an output stream by wrapping both as NIO channels and
 * pumping them through one direct buffer; neither stream is closed, so the caller keeps ownership
 * of both.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public class StreamUtils {

    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        copyChannel(Channels.newChannel(inputStream), Channels.newChannel(outputStream));
    }

    public static void copyChannel(ReadableByteChannel source, WritableByteChannel output) throws IOException {
        // One 16 KiB direct buffer is reused for every read.
        ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 1024);
        int read;
        while ( (read = source.read(buffer)) != -1) {
            buffer.flip();
            // A write may take only part of the buffer; compact moves the unwritten bytes to the
            // front so the next read appends after them instead of overwriting them.
            output.write(buffer);
            buffer.compact();
        }
        // EOF will leave buffer in fill state
        buffer.flip();
        // make sure the buffer is fully drained.
        while (buffer.hasRemaining()) {
            output.write(buffer);
        }
    }

}
