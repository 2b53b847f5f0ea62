/*
 * Finds WeChat account folders under Tencent/MicroMsg on external storage and walks their image2,
 * video and sns trees, saving a WechatResource record for each matching non-empty file.
 * getResources drives the scan. On the first run, marked by an unset preference flag, it deletes
 * all records, scans everything, then sets the flag. Later runs only add files modified after the
 * latest stored date. Each pass saves inside one ActiveAndroid transaction, and the full record
 * list is returned afterwards.
 */
package me.valvilio.wechatbackup.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.activeandroid.ActiveAndroid;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;

public class WechatScanner {

    /**
     * Relative to the external storage root; the trailing slash lets account names be cut off as
     * the substring after basePath.
     */
    private String wechatDirPath = "Tencent/MicroMsg/";
    private SharedPreferences prefs;
    /**
     * The length of account folder names that DirNameFilter accepts.
     */
    int md5NameLength = 32;

    public WechatScanner(Context context) {
        prefs = context.getSharedPreferences(
                "config",
                Context.MODE_PRIVATE
        );
    }


    /**
     * Only files modified strictly after newerThan count. -1 lets files with lastModified 0
     * through. Every subdirectory is descended into, since a new file deeper down leaves the
     * times of the folders above its own unchanged.
     */
    private void scanDir(long newerThan, String friendlyName, String rootPath, String... fileExts) {
        File rootDir = new File(rootPath);
        // null for a missing or unreadable folder, which ends this branch.
        File[] files = rootDir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            String filePath = file.getPath();
            // Only files are skipped by age, so folders are always descended.
            if(file.isFile() && file.lastModified()<=newerThan){
                continue;
            }
            if (file.isFile() && file.exists() && file.length() > 0) {
                for (String fileExt : fileExts) {
                    if (!"".equals(fileExt)) {
                        // The tail of the path, as long as the extension, is lowercased before
                        // comparing, so photo.JPG matches jpg.
                        if (fileExt.equals(filePath.substring(filePath.length() - fileExt.length()).toLowerCase())) {
                            WechatResource resource = new WechatResource();

                            // Stored as a file URI, which the adapter and FileUtils turn back into
                            // a File with URI.create.
                            String uri = "file://" + file.getAbsolutePath();
                            if (fileExt.equals("mp4")) {
                                resource.setType(505);
                            } else {
                                resource.setType(465);
                            }
                            resource.setPath(uri);
                            resource.setDate(file.lastModified());
                            resource.setUserDir(friendlyName);
                            resource.setSize(file.length());
                            resource.setExported(false);
                            resource.save();
                        }
                    } else if (file.getName().startsWith("sight_")) {
                        // an empty extension picks up short videos
                        WechatResource resource = new WechatResource();
                        String uri = "file://" + file.getAbsolutePath();
                        resource.setType(505);
                        resource.setPath(uri);
                        resource.setDate(file.lastModified());
                        resource.setUserDir(friendlyName);
                        resource.setSize(file.length());
                        resource.setExported(false);
                        resource.save();
                    }
                }
            } else if (file.isDirectory()) {
                // The same cut-off, account and extensions apply to the subfolder.
                scanDir(newerThan, friendlyName, file.getPath(), fileExts);
            }
        }
    }


    /**
     * If the MicroMsg folder is missing, list returns null without calling the filter, and the
     * result is empty.
     */
    public List<String> listUserDirs() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + wechatDirPath;
        File directory = new File(path);

        final ArrayList<String> matches = new ArrayList<>();
        directory.list(new DirNameFilter(this, matches, path));

        return matches;
    }

    public List<WechatResource> getResources() {
        boolean inited = prefs.getBoolean("inited_v9", false);
        if(!inited){
            // Wiping first keeps the full rescan from duplicating records.
            WechatResource.deleteAll();
            List<String> dirs = listUserDirs();
            final String basePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + wechatDirPath;
            ActiveAndroid.beginTransaction();

            for (String dir : dirs) {
                // dir is basePath plus the folder name, so this leaves just the name.
                String friendlyName = dir.substring(basePath.length());
                scanDir(-1, friendlyName, dir + "/image2", "jpg", "jpeg", "png", "gif");
                scanDir(-1, friendlyName, dir + "/video", "mp4");
                scanDir(-1, friendlyName, dir + "/sns", "");
            }
            ActiveAndroid.setTransactionSuccessful();
            ActiveAndroid.endTransaction();
            // The flag is written only after the transaction ends, so a first scan that throws is
            // repeated in full on the next call.
            prefs.edit().putBoolean("inited_v9", true).commit();
        }else{
            // Files whose time equals the cut-off are skipped, since scanDir needs strictly newer
            // ones.
            scanNewSince(WechatResource.getLatestDate());
        }
        return WechatResource.getAll();
    }


    public void scanNewSince(long newerThan){
        List<String> dirs = listUserDirs();
        final String basePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + wechatDirPath;

        // All saves of this pass go into one transaction.
        ActiveAndroid.beginTransaction();
        for (String dir : dirs) {
            String friendlyName = dir.substring(basePath.length());
            scanDir(newerThan, friendlyName, dir + "/image2", "jpg", "jpeg", "png", "gif");
            scanDir(newerThan, friendlyName, dir + "/video", "mp4");
            scanDir(newerThan, friendlyName, dir + "/sns", "");
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }
}
