// Stand-in for the gdcp ImageCompress library (not served): one image to compress.
package com.wgd.gdcp.gdcplibrary;

public class GDImageBean {

    private final GDConfig mGDConfig;

    public GDImageBean(GDConfig config) {
        mGDConfig = config;
    }

    public GDConfig getmGDConfig() {
        return mGDConfig;
    }
}
