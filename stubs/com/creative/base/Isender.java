// Stand-in for the Creative PC-60F oximeter SDK (com.creative vendor jar, on no repository): the output the SDK
// writes its commands to.
package com.creative.base;

import java.io.IOException;

public interface Isender {
    void send(byte[] data) throws IOException;

    void close();
}
