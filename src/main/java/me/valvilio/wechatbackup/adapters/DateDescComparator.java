/*
 * Orders resources by date, latest first, the reverse of the ascending date order; equal dates
 * compare as 0.
 */
package me.valvilio.wechatbackup.adapters;

import java.util.Comparator;

import me.valvilio.wechatbackup.models.WechatResource;

class DateDescComparator implements Comparator<WechatResource> {
    final MyRecyclerViewAdapter adapter;

    DateDescComparator(MyRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(WechatResource resource1, WechatResource resource2) {
        return compareByDateDesc(resource1, resource2);
    }

    public int compareByDateDesc(WechatResource resource1, WechatResource resource2) {
        long date1 = resource1.getDate();
        long date2 = resource2.getDate();

        // The signs are swapped relative to ascending order: dates 9 and 5 give -1, so the later
        // one sorts first.
        return date1 > date2 ? -1 : (date1 < date2 ? 1 : 0);
    }
}
