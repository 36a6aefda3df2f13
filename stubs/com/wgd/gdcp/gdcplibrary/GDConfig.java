// Stand-in for the gdcp ImageCompress library (com.wgd.gdcp.gdcplibrary, not served): what to
// compress (mPath), where to (savePath) and the largest size. With changeWH the bounds turn with
// the image, so width x height caps the short x long side of portrait and landscape alike.
package com.wgd.gdcp.gdcplibrary;

public class GDConfig {

    String mPath;
    String savePath;
    int width;
    int height;
    boolean changeWH;

    public GDConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public GDConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public GDConfig setChangeWH(boolean changeWH) {
        this.changeWH = changeWH;
        return this;
    }

    public GDConfig setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public GDConfig setmPath(String mPath) {
        this.mPath = mPath;
        return this;
    }

    public String getSavePath() {
        return savePath;
    }
}
