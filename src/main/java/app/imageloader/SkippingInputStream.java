package app.imageloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An {@link InputStream} that skips the exact number of bytes provided, unless it reaches EOF. */
public class SkippingInputStream extends FilterInputStream {

    public SkippingInputStream(final InputStream in) {
        super(in);
    }

    @Override public long skip(final long byteCount) throws IOException {
        long skipped = 0L;
        while (skipped < byteCount) {
            // The wrapped stream may skip fewer bytes than asked, so keep asking for the
            // remainder.
            long toSkip = this.in.skip(byteCount - skipped);
            // A zero skip does not prove EOF, so a single-byte read decides.
            if (toSkip == 0L) {
                // Do a read to see if we're EOF - if we are just return what we've skipped so far.
                if (read() < 0) {
                    return skipped;
                } else {
                    // The byte just consumed by read() counts as one skipped byte.
                    toSkip = 1L;
                }
            }
            skipped += toSkip;
        }

        return skipped;
    }
}
