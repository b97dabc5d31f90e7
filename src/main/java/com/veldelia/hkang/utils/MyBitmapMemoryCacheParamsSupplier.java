/*
 * Supplies Fresco's bitmap memory cache limits, worked out from the app's memory class each time
 * get is called. Example: a memory class of 64 gives a cache of 16 MB, an eviction queue of min(5
 * MB, 4 MB) = 4 MB, and 2 MB per entry. A memory class of 256 is capped at 32 MB, giving an
 * eviction queue of 5 MB and 4 MB per entry.
 */
package com.veldelia.hkang.utils;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Fresco 解码图片内存缓存: a quarter of the app's memory class, capped at 32 MB.
 */
public class MyBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private static final int MAX_CACHE_ENTRIES = 56;
    private static final int MAX_CACHE_ASHM_ENTRIES = 128;
    private static final int MAX_CACHE_EVICTION_SIZE = 5 * 1024 * 1024;
    private static final int MAX_CACHE_EVICTION_ENTRIES = 5;

    private final ActivityManager mActivityManager;

    public MyBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        mActivityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxCacheSize = getMaxCacheSize();
        // From Lollipop on, the cache allows 128 entries; on older versions it allows 56.
        int maxEntries = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ? MAX_CACHE_ASHM_ENTRIES : MAX_CACHE_ENTRIES;
        return new MemoryCacheParams(
                maxCacheSize,
                maxEntries,
                Math.min(MAX_CACHE_EVICTION_SIZE, maxCacheSize / 4),
                MAX_CACHE_EVICTION_ENTRIES,
                maxCacheSize / 8);
    }

    private int getMaxCacheSize() {
        // With no ActivityManager, a memory class of 64 MB is assumed.
        int memoryMb = mActivityManager != null ? mActivityManager.getMemoryClass() : 64;
        return Math.min(memoryMb * 1024 * 1024 / 4, 32 * 1024 * 1024);
    }
}
