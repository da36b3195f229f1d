// Stand-in for Tencent GDT SDK (com.qq.e.union:union): price data bound to a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {

    int getECPM();

    String getECPMLevel();
}
