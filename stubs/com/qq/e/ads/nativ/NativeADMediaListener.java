// Stand-in for Tencent GDT SDK (com.qq.e.union:union): video events of a native video ad (the placeholder plays no video).
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
