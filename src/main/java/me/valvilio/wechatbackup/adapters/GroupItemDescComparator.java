/*
 * Orders resources within one group by date, latest first; GroupDescComparator creates one for
 * each group it sorts and passes itself in.
 */
package me.valvilio.wechatbackup.adapters;

import java.util.Comparator;

import me.valvilio.wechatbackup.models.WechatResource;

class GroupItemDescComparator implements Comparator<WechatResource> {
    final GroupDescComparator groupComparator;

    GroupItemDescComparator(GroupDescComparator groupComparator) {
        this.groupComparator = groupComparator;
    }

    @Override
    public int compare(WechatResource resource1, WechatResource resource2) {
        return compareByDateDesc(resource1, resource2);
    }

    public int compareByDateDesc(WechatResource resource1, WechatResource resource2) {
        long date1 = resource1.getDate();
        long date2 = resource2.getDate();

        // The signs are the reverse of ascending order: dates 9 and 3 give -1, placing the later
        // item first.
        return date1 > date2 ? -1 : (date1 < date2 ? 1 : 0);
    }
}
