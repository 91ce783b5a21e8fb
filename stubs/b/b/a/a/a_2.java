// Stand-in for the renamed IO utility library (commons-io IOUtils.copy): the copy still called by
// AdwareDatabase; other callers use org.apache.commons.io.IOUtils itself.
package b.b.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class a_2 {
    private a_2() {
    }

    /** copy: all of input to output; returns the byte count. */
    public static long a(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0;
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            count += read;
        }
        return count;
    }
}
