/*
 * Wraps a stream together with a fixed length that available reports. Every read, skip, mark,
 * reset and close goes straight to the wrapped stream.
 */
package app.imageloader;

import java.io.IOException;
import java.io.InputStream;

public class SizedInputStream extends InputStream {

    public final InputStream stream;
    public final int length;

    public SizedInputStream(InputStream stream, int length) {
        this.stream = stream;
        this.length = length;
    }

    @Override public int read() throws IOException {
        return stream.read();
    }

    @Override public int read(byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    @Override public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return stream.read(buffer, byteOffset, byteCount);
    }

    /**
     * Returns the length given at construction no matter how much has been read, so after 40 of
     * 100 bytes it still reports 100; it is not a count of the bytes left.
     */
    @Override public int available() {
        return length;
    }

    @Override public void close() throws IOException {
        stream.close();
    }

    @Override public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override public boolean markSupported() {
        return stream.markSupported();
    }

    @Override public void reset() throws IOException {
        stream.reset();
    }

    @Override public long skip(long byteCount) throws IOException {
        return stream.skip(byteCount);
    }
}
