/*
 * Sets up app-wide state at start: keeps the application context for getAppContext, initialises
 * ActiveAndroid with database wx.db at version 9 holding WechatResource, starts a CacheInitTask,
 * then starts Bugtags with the options built below.
 */
package me.valvilio.wechatbackup;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;

import me.valvilio.wechatbackup.models.WechatResource;

public class Application extends android.app.Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this line has run.
        appContext = getApplicationContext();
        // Active Android 初始化
        Configuration.Builder builder = new Configuration.Builder(this);
        builder.setDatabaseName("wx.db");
        // The version number goes into the ActiveAndroid configuration; WechatResource is the one
        // model class registered here.
        builder.setDatabaseVersion(9);
        builder.addModelClass(WechatResource.class); // Add your tables
        ActiveAndroid.initialize(builder.create());
        // 启动异步任务
        CacheInitTask task = new CacheInitTask(this);
        task.execute();
        // 启动 Bug 统计
        BugtagsOptions options = new BugtagsOptions.Builder().
                trackingLocation(false).//是否获取位置
                trackingCrashLog(true).//是否收集crash
                trackingConsoleLog(true).//是否收集console log
                trackingUserSteps(true).//是否收集用户操作步骤
                crashWithScreenshot(false).//收集crash的时候不要屏幕截图
                build();
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0,
                options);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
