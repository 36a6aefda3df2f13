// Stand-in for the gdcp ImageCompress library (not served): outcome of a batch, on the main thread.
package com.wgd.gdcp.gdcplibrary;

import java.util.List;

public interface GDCompressImageSListener {
    void OnSuccess(List<GDImageBean> list);

    void OnError(List<GDImageBean> list);
}
