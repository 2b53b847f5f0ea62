package me.valvilio.wechatbackup.adapters;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.FileUtils;

/**
 * Orders group names newest first by parsed date. As a side effect, it sorts each group's items
 * newest first.
 */
class GroupDescComparator implements Comparator<String> {
    final MyRecyclerViewAdapter adapter;
    private boolean firstCall;

    GroupDescComparator(MyRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        firstCall = true;
    }

    @Override
    public int compare(String groupName1, String groupName2) {
        return compareGroupsDesc(groupName1, groupName2);
    }

    /**
     * firstCall never resets, so a reused instance no longer sorts the second group.
     */
    public int compareGroupsDesc(String groupName1, String groupName2) {
        // the first call sorts the items of the second group, later calls those of the first
        String groupToSort;
        if (firstCall) {
            firstCall  = false;
            groupToSort = groupName2;
        } else {
            groupToSort = groupName1;
        }

        // The name must be a key of the map; a null list makes Collections.sort throw
        // NullPointerException.
        List<WechatResource> resources1 = adapter.groups.getGroupedResources().get(groupToSort);
        Collections.sort(resources1, new GroupItemDescComparator(this));

        // Group names must be dates that FileUtils.parseDate can read.
        long date1 = FileUtils.parseDate(groupName1);
        long date2 = FileUtils.parseDate(groupName2);
        return date1 > date2 ? -1 : (date1 < date2 ? 1 : 0);
    }
}
