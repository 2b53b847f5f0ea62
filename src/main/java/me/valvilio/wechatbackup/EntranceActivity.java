/*
 * Opens MainActivity and finishes only once both external storage permissions are granted.
 * onCreate checks them; if either is missing it requests both under code 666, and
 * onRequestPermissionsResult opens MainActivity when every result is granted, otherwise shows the
 * cannot_use toast and stays on this screen.
 */
package me.valvilio.wechatbackup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * 软件启动入口，用于进行获取 Storage 权限判断
 */
public class EntranceActivity extends Activity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance);
        checkPermissions();
    }

    /**
     * 跳转至 MainActivity 并关闭当前 Activity
     */
    private void openMainActivity() {
        Intent openMainIntent = new Intent(this, MainActivity.class);
        startActivity(openMainIntent);
        // finish() keeps this screen off the back stack, so back from MainActivity does not return
        // to the permission check.
        finish();
    }

    /**
     * 检查存储卡的权限，采用动态权限技术，如果未获得权限，会尝试再次去拿
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                .PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest
                .permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openMainActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, so 666 must match the code passed in checkPermissions.
        if (requestCode == 666) {
            boolean granted = true;
            // A single denied result is enough; the loop stops at the first one.
            for (int value : grantResults) {
                if (value != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                openMainActivity();
            } else {
                // No new request is made after a denial; the user stays here with only the toast.
                Toast.makeText(Application.getAppContext(), R.string.cannot_use, Toast
                        .LENGTH_LONG).show();
            }
        }
    }
}
