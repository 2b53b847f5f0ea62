package me.valvilio.wechatbackup.adapters;

import java.util.HashMap;
import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;

/**
 * Group names plus a map from each name to its items. The group comparators look items up by name,
 * so every name must be a key.
 */
class GroupData {
    final MyRecyclerViewAdapter adapter;
    private List<String> groupNames;
    private HashMap<String, List<WechatResource>> groupedResources;

    /**
     * Raw types are stored unchecked. Callers must pass List<String> and HashMap<String,
     * List<WechatResource>>.
     */
    public GroupData(MyRecyclerViewAdapter adapter, List groupNames, HashMap groupedResources) {
        this.adapter = adapter;
        this.groupNames = groupNames;
        this.groupedResources = groupedResources;
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    public HashMap<String, List<WechatResource>> getGroupedResources() {
        return groupedResources;
    }

    public void setGroupedResources(HashMap<String, List<WechatResource>> groupedResources) {
        this.groupedResources = groupedResources;
    }
}
