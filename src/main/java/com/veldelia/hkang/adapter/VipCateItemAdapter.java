package com.veldelia.hkang.adapter;

/**
 * Holds the click callback of the privilege category items; the privilege screen implements it.
 */
public class VipCateItemAdapter {

    /**
     * The class holds nothing but this interface and has no state of its own.
     */
    public interface AppItemClickListener {
        /** pos: category, items: entry within it, bundleId: the entry's id. */
        void appItemClick(int pos, int items, String bundleId);
    }
}
