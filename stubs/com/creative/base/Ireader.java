// Stand-in for the Creative PC-60F oximeter SDK (com.creative vendor jar, on no repository): the input the SDK
// reads the oximeter's bytes from.
package com.creative.base;

import java.io.IOException;

public interface Ireader {
    /** Moves up to buffer.length waiting bytes into buffer; returns how many. */
    int read(byte[] buffer) throws IOException;

    /** Bytes waiting; throws once the link is gone. */
    int available() throws IOException;

    void clean();

    void close();
}
