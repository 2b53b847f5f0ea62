/*
 * Orders resources by date, earliest first, comparing the long values from getDate; equal dates
 * compare as 0.
 */
package me.valvilio.wechatbackup.adapters;

import java.util.Comparator;

import me.valvilio.wechatbackup.models.WechatResource;

class DateAscComparator implements Comparator<WechatResource> {
    final MyRecyclerViewAdapter adapter;

    DateAscComparator(MyRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(WechatResource resource1, WechatResource resource2) {
        return compareByDateAsc(resource1, resource2);
    }

    public int compareByDateAsc(WechatResource resource1, WechatResource resource2) {
        long date1 = resource1.getDate();
        long date2 = resource2.getDate();

        // Branches instead of subtracting, so a large gap between long dates cannot overflow an
        // int result; e.g. dates 5 and 9 give -1.
        return date1 > date2 ? 1 : (date1 < date2 ? -1 : 0);
    }
}
