/*
 * Orders resources by size, largest first, reading each size as a double; equal sizes compare as
 * 0.
 */
package me.valvilio.wechatbackup.adapters;

import java.util.Comparator;

import me.valvilio.wechatbackup.models.WechatResource;

class SizeDescComparator implements Comparator<WechatResource> {
    final MyRecyclerViewAdapter adapter;

    SizeDescComparator(MyRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(WechatResource resource1, WechatResource resource2) {
        return compareBySizeDesc(resource1, resource2);
    }

    public int compareBySizeDesc(WechatResource resource1, WechatResource resource2) {
        double size1 = resource1.getSize();
        double size2 = resource2.getSize();

        // The signs are reversed from ascending order: sizes 4.0 and 2.5 give -1, so the larger
        // sorts first.
        return size1 > size2 ? -1 : (size1 < size2 ? 1 : 0);
    }
}
