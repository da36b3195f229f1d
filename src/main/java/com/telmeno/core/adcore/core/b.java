package com.telmeno.core.adcore.core;

/** Optional callback of the SDK params builder; the host app passes none. */
public interface b {
}
