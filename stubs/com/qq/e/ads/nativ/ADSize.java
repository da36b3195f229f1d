// Stand-in for Tencent GDT SDK (com.qq.e.union:union): requested size (dp) of an express native ad.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
