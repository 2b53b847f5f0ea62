/*
 * Shows scanned WechatResource records as a sectioned grid of thumbnails with headers, built on
 * HeaderAdapter's section and item callbacks. The flat resources list is the source, and regroup
 * splits it into day sections held in groups. sortOrder picks the layout: an order starting with
 * "size" shows the flat list as one section, and any other order makes each day a section.
 * Selection state lives in selectionMode, selectedResources and selectedSections, and changes are
 * reported through AdapterCallback. Binding loads each thumbnail with Glide and removes records
 * whose file is missing or empty.
 */
package me.valvilio.wechatbackup.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.peldebex.HeaderAdapter;

import me.valvilio.wechatbackup.R;
import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.FileUtils;

public class MyRecyclerViewAdapter extends HeaderAdapter {
    Context context;
    /**
     * Held by reference, so the sort methods and removeResource change the caller's list too.
     */
    List<WechatResource> resources;

    private LayoutInflater inflater;

    private int screenWidth;
    private int screenHeight;

    private boolean selectionMode = false;

    HashSet<WechatResource> selectedResources = new HashSet<>();
    /**
     * Only the prefix "size" is tested to choose the flat layout; the constructor does not sort,
     * so items keep the given order until a sort method runs.
     */
    String sortOrder = "date DESC";

    /**
     * Created by the first regroup and updated through its setters afterwards.
     */
    GroupData groups;
    private AdapterCallback selectionListener;
    SelectionListener itemSelectionListener;
    /**
     * Section indexes marked through toggleSection.
     */
    private HashSet<Integer> selectedSections = new HashSet<>();

    public MyRecyclerViewAdapter(Context context, List<WechatResource> resources) {
        this.context = context;
        this.resources = resources;
        regroup();
        inflater = LayoutInflater.from(this.context);

        // The screen width sets the thumbnail size in bindViewHolder.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    // binds an item holder
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        // The cast holds because createItemViewHolder only returns ViewHolder.
        bindViewHolder((ViewHolder) holder, section, position);
    }

    // creates an item holder
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public String getOrderBy() {
        return this.sortOrder;
    }

    public void setSelectionListener(AdapterCallback listener) {
        selectionListener = listener;
    }


    /**
     * Replaces and regroups without sorting or changing sortOrder, so day sections follow the
     * order of the new list.
     */
    public void setResources(List<WechatResource> resources) {
        this.resources = resources;
        regroup();
        notifyDataSetChanged();
    }

    /**
     * Keys each record by the part of its formatted timestamp before the space (yyyy-MM-dd). A key
     * seen again appends to its list, and a new key is appended to groupNames, so days come out in
     * first-seen order and items keep list order within a day.
     */
    private void regroup() {
        ArrayList<String> groupNames = new ArrayList<>();
        HashMap<String, List<WechatResource>> groupedResources = new HashMap<>();
        for (WechatResource wechatResource : resources) {
            String dateTimestamp = FileUtils.formatTimestamp(wechatResource.getDate());
            String dateWithoutTime = dateTimestamp.split(" ")[0];
            if (groupedResources.containsKey(dateWithoutTime)) {
                List<WechatResource> sameDateResources = groupedResources.get(dateWithoutTime);
                sameDateResources.add(wechatResource);
            } else {
                groupNames.add(dateWithoutTime);
                List<WechatResource> firstItem = new ArrayList<>();
                firstItem.add(wechatResource);
                groupedResources.put(dateWithoutTime, firstItem);
            }
        }
        if (groups == null) {
            groups = new GroupData(this, groupNames, groupedResources);
        } else {
            groups.setGroupNames(groupNames);
            groups.setGroupedResources(groupedResources);
        }
    }

    // number of sections
    @Override
    protected int getSectionCount() {
        if (sortOrder.startsWith("size")) {
            return 1;
        } else {
            List<String> groupNames = groups.getGroupNames();
            return groupNames == null ? 0 : groupNames.size();
        }
    }

    // number of items in a section
    @Override
    protected int getItemCountForSection(int section) {
        if (sortOrder.startsWith("size")) {
            return resources.size();
        } else {
            List<String> groupNames = groups.getGroupNames();
            return groupNames == null ? 0 : groups.getGroupedResources().get(groupNames.get(section)).size();
        }
    }


    protected ViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.wechat_image, parent, false));
    }

    protected void bindViewHolder(final ViewHolder holder, int section, int position) {
        WechatResource wechatResource = null;
        // Size orders read position straight from the flat list; date orders look the record up in
        // the section's day list.
        if (sortOrder.startsWith("size")) {
            wechatResource = resources.get(position);
        } else {
            String groupName = groups.getGroupNames().get(section);
            List<WechatResource> sectionResources = groups.getGroupedResources().get(groupName);
            // removeResource shrinks a day list before the posted refresh runs, so a position can
            // run past it; such a holder is left as it was.
            if (sectionResources != null && position < sectionResources.size()) {
                wechatResource = sectionResources.get(position);
            } else {
                return;
            }
        }
        String fileSize = FileUtils.formatFileSize(wechatResource.getSize());
        // getPath holds a file URI, so it is parsed with URI.create rather than used as a plain
        // path.
        File file = new File(URI.create(wechatResource.getPath()));
        if (file.exists() && file.length() != 0) {
            // Half the screen wide at a 1.33 ratio: on a 1080-pixel screen, 540 by 406 pixels.
            int imageWidth = screenWidth / 2;
            holder.image.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, (int) (imageWidth / 1.33)));
            Glide.with(context).load(Uri.parse(wechatResource.getPath())).centerCrop().into(holder.image);
            String dateTime = FileUtils.formatTimestamp(wechatResource.getDate());
            // Index 1 of the split timestamp is the time, giving for example "14:22:10 | 1.5 KB",
            // with the exported label appended when set.
            String theDate = dateTime.split(" ")[1] + " | " + fileSize;
            if (wechatResource.isExported()) {
                theDate += " | " + context.getResources().getString(R.string.exported);
            }
            holder.date.setText(theDate);

            if (isSelectionMode()) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Holders are recycled, so the checkbox state is reset from selectedResources on every
            // bind.
            boolean isChecked = selectedResources.contains(wechatResource);
            holder.checkBox.setChecked(isChecked);

            // New listeners are made on each bind, so clicks act on the record this holder
            // currently shows.
            holder.image.setOnClickListener(new ItemClickListener(this, wechatResource, holder));
            holder.image.setOnLongClickListener(new ItemLongClickListener(this, wechatResource));
        } else {
            // the file is gone: drop the record and refresh shortly after
            FileUtils.deleteFile(wechatResource.getPath());
            removeResource(wechatResource);

            // Posted 160 ms later rather than run here, since RecyclerView rejects
            // notifyDataSetChanged while it is laying out; refresh then regroups away the emptied
            // days.
            new Handler().postDelayed(new RefreshRunnable(this), 160);
        }
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Leaving selection mode empties both selection sets before telling the listener, while
     * entering keeps them. Either way the grid is redrawn so the checkboxes appear or vanish.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!this.selectionMode) {
            selectedResources.clear();
            selectedSections.clear();
            if (selectionListener != null) {
                selectionListener.onSelectionModeEnded();
            }
        } else {
            if (selectionListener != null) {
                selectionListener.onSelectionModeStarted();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Recomputes the day key the same way regroup does, and the day list for that key must exist
     * in groups. The grid is not notified here; bindViewHolder follows this with a delayed
     * refresh.
     */
    public void removeResource(WechatResource resource) {
        String dateTimestamp = FileUtils.formatTimestamp(resource.getDate());
        String dateWithoutTime = dateTimestamp.split(" ")[0];
        groups.getGroupedResources().get(dateWithoutTime).remove(resource);

        resources.remove(resource);
        resource.delete();
    }

    /**
     * Regroups the current list, so sections emptied by removals go, and redraws it.
     */
    public void refresh() {
        regroup();
        notifyDataSetChanged();
    }

    /**
     * Persists the flag only; the label appears once the item is bound again.
     */
    public void markExported(WechatResource resource) {
        resource.setExported(true);
        resource.save();
    }

    // header title of a section
    @Override
    protected String getHeaderTitle(int section) {
        // In size orders the single section's header is the sort label instead of a day.
        if (sortOrder.equals("size ASC"))
            return context.getString(R.string.sort_by_size_asc);
        else if (sortOrder.equals("size DESC"))
            return context.getString(R.string.sort_by_size_desc);
        return groups.getGroupNames().get(section);
    }

    private void selectSection(int section) {
        selectedResources.addAll(resources);
        selectedSections.add(section);
        notifyDataSetChanged();
    }

    private void clearSelection() {
        selectedResources.clear();
        selectedSections.clear();
        notifyDataSetChanged();
    }

    /**
     * Like clearSelection, but without redrawing and without leaving selection mode.
     */
    public void resetSelection() {
        selectedResources.clear();
        selectedSections.clear();
    }

    /**
     * A section already in selectedSections calls clearSelection, which empties both sets;
     * otherwise selectSection adds to them. Both paths redraw.
     */
    public void toggleSection(int section) {
        if (selectedSections.contains(section)) {
            clearSelection();
        } else {
            selectSection(section);
        }
    }

    /**
     * Returns a copy, so callers can't alter the selection; the HashSet gives no particular order.
     */
    public List<WechatResource> getSelectedResources() {
        return new ArrayList<>(selectedResources);
    }

    /**
     * The flat list is re-sorted and regrouped, so the days and the items inside each day follow
     * the new order.
     */
    public void sortByDateDesc() {
        sortOrder = "date DESC";
        Collections.sort(resources, new DateDescComparator(this));
        regroup();
        // regroup builds a new names list, so the names are sorted after it and not before.
        Collections.sort(groups.getGroupNames(), new GroupDescComparator(this));
        notifyDataSetChanged();
    }

    public void sortByDateAsc() {
        sortOrder = "date ASC";
        Collections.sort(resources, new DateAscComparator(this));
        regroup();
        Collections.sort(groups.getGroupNames(), new GroupAscComparator(this));
        notifyDataSetChanged();
    }

    /**
     * No regroup here: size orders read the flat list directly, so groups stays as it was until
     * the next regroup.
     */
    public void sortBySizeDesc() {
        sortOrder = "size DESC";
        Collections.sort(resources, new SizeDescComparator(this));
        notifyDataSetChanged();
    }

    public void sortBySizeAsc() {
        sortOrder = "size ASC";
        Collections.sort(resources, new SizeAscComparator(this));
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the view binder in this package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.file_size)
        TextView fileSize;
        @Bind(R.id.the_image)
        ImageView image;
        @Bind(R.id.the_date)
        TextView  date;
        @Bind(R.id.image_checkbox)
        CheckBox  checkBox;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from view through the matching ViewBinder.
            ButterKnife.bind(this,view);
        }
    }
}
