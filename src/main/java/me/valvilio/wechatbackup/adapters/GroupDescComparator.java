/*
 * Orders group names by the date parsed from each name, latest first, and while comparing sorts
 * each compared group's items by date descending in place.
 */
package me.valvilio.wechatbackup.adapters;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.FileUtils;

class GroupDescComparator implements Comparator<String> {
    final MyRecyclerViewAdapter adapter;

    GroupDescComparator(MyRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(String groupName1, String groupName2) {
        return compareGroupsDesc(groupName1, groupName2);
    }

    public int compareGroupsDesc(String groupName1, String groupName2) {
        // Each call sorts the items of both groups, so every group is sorted whichever pairs the
        // sort compares.
        for (String groupToSort : new String[]{groupName1, groupName2}) {
            // Every name compared must be a key in the map held by adapter.groups; a missing key
            // returns null, and Collections.sort then throws.
            List<WechatResource> groupResources = adapter.groups.getGroupedResources().get(groupToSort);
            Collections.sort(groupResources, new GroupItemDescComparator(this));
        }

        long date1 = FileUtils.parseDate(groupName1);
        long date2 = FileUtils.parseDate(groupName2);
        // Example: names parsing to 20 and 10 give -1, so the later group sorts first.
        return date1 > date2 ? -1 : (date1 < date2 ? 1 : 0);
    }
}
