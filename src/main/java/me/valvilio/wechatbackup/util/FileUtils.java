/*
 * Static helpers for the backup: timestamp formatting and date parsing, creating the backup folder
 * on external storage, copying a file URI into it while keeping its modification time, deleting a
 * file by URI, and readable file sizes.
 */
package me.valvilio.wechatbackup.util;

import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * Local time in yyyy-MM-dd HH:mm:ss; callers split it at the space to get the day or the time.
     */
    public static String formatTimestamp(long timestamp) {
        String format = "yyyy-MM-dd HH:mm:ss";
        return ((String) DateFormat.format(format, new Date(timestamp)));
    }

    /**
     * Gives the day's local midnight in milliseconds.
     */
    public static long parseDate(String date) {
        SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return pattern.parse(date).getTime();
        } catch (ParseException e) {
            // unparsable dates yield 0
        }
        return 0;
    }
    public static File getBackupDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "wechat_backup");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * path is a file URI. Any exception ends the copy and is only logged, and the method returns
     * normally either way.
     */
    public static void copyToBackup(String path) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File backupDir = getBackupDir();

            File source = new File(URI.create(path));
            // Read before copying so the copy can be given the source's time afterwards.
            long sourceLastModified = source.lastModified();
            Log.i("WechatBackup", "input time: "+ sourceLastModified);

            String destName = source.getName();

            // short videos are stored without an extension
            if(destName.startsWith("sight_")){
                destName = destName+".mp4";
            }
            // An existing backup with the same name is overwritten.
            File target = new File(backupDir.getAbsolutePath()+File.separator
                    +destName);
            fis = new FileInputStream(source);
            fos = new FileOutputStream(target);
            int length;
            byte[] buffer = new byte[1024];
            while ((length = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }

            fis.close();
            fos.close();

            // Set after closing, so no later write moves the time forward.
            target.setLastModified(sourceLastModified);

        } catch (FileNotFoundException e) {
            Log.e("WechatBackup", e.getMessage());
        } catch (Exception e) {
            Log.e("WechatBackup", e.getMessage());
        } finally {
            // On the success path both are closed already, and closing again does nothing.
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
                Log.e("WechatBackup", e.getMessage());
            }
        }
    }

    /**
     * A missing file is ignored.
     */
    public static void deleteFile(String path) {
        File file = new File(URI.create(path));
        file.delete();
    }

    /**
     * exp is the power of the unit below bytes: 1536 in binary units gives exp 1, "K", and "1.5
     * KB". Values below one unit print as plain bytes. String.format uses the default locale's
     * decimal mark.
     */
    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Truncates to whole bytes and uses 1024-based units.
     */
    public static String formatFileSize(double bytes) {
        return formatFileSize((long) bytes, false);
    }
}
