/*
 * Orders resources by size, smallest first, reading each size as a double; equal sizes compare as
 * 0.
 */
package me.valvilio.wechatbackup.adapters;

import java.util.Comparator;

import me.valvilio.wechatbackup.models.WechatResource;

class SizeAscComparator implements Comparator<WechatResource> {
    final MyRecyclerViewAdapter adapter;

    SizeAscComparator(MyRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(WechatResource resource1, WechatResource resource2) {
        return compareBySizeAsc(resource1, resource2);
    }

    public int compareBySizeAsc(WechatResource resource1, WechatResource resource2) {
        double size1 = resource1.getSize();
        double size2 = resource2.getSize();

        // Explicit branches keep fractions from vanishing: sizes 0.2 and 0.7 give -1, whereas
        // their difference cast to int would be 0.
        return size1 > size2 ? 1 : (size1 < size2 ? -1 : 0);
    }
}
