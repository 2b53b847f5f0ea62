package me.valvilio.wechatbackup.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

/**
 * One photo or video found by WechatScanner. type is 465 for an image and 505 for a video, path a
 * file:// URI, date the file's modification time in ms. Column names match the sort orders
 * ("date DESC", "size ASC", ...), which reach SQL as they are.
 */
@Table(name = "WechatResources")
public class WechatResource extends Model {
    @Column(name = "type")
    private int type;
    @Column(name = "path")
    private String path;
    @Column(name = "date")
    private long date;
    @Column(name = "size")
    private double size;
    @Column(name = "exported")
    private boolean exported;
    @Column(name = "userDir")
    private String userDir;

    /**
     * orderBy may be null, which leaves the order to SQLite.
     */
    public static List<WechatResource> findByType(int type, String orderBy) {
        return SQLiteUtils.rawQuery(WechatResource.class, "SELECT * FROM WechatResources WHERE type = ?"
                + (orderBy == null ? "" : " ORDER BY " + orderBy), new String[]{String.valueOf(type)});
    }

    public static int countByType(int type) {
        return SQLiteUtils.intQuery("SELECT COUNT(*) FROM WechatResources WHERE type = ?",
                new String[]{String.valueOf(type)});
    }

    /**
     * The newest stored date, or 0 when the table is empty.
     */
    public static long getLatestDate() {
        List<WechatResource> latest = SQLiteUtils.rawQuery(WechatResource.class,
                "SELECT * FROM WechatResources ORDER BY date DESC LIMIT 1", null);
        return latest.isEmpty() ? 0 : latest.get(0).date;
    }

    public static List<WechatResource> getAll() {
        return SQLiteUtils.rawQuery(WechatResource.class, "SELECT * FROM WechatResources", null);
    }

    public static void deleteAll() {
        SQLiteUtils.execSql("DELETE FROM WechatResources");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isExported() {
        return exported;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public void setUserDir(String userDir) {
        this.userDir = userDir;
    }
}
