/*
 * Implements the application-level listener as mostly empty hooks: creating the app and attaching
 * its base context only log a marker line, while the low-memory, configuration-change and
 * terminate hooks do nothing.
 */
package com.ixnora.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.utils.SGDebug;

public class ApplicationProxy implements IApplicationListener {


    @Override
    public void onProxyCreate(Application application) {
        SGDebug.print_i("*********onProxyCreate*********");
    }

    @Override
    public void onProxyLowMemory(Application application) {

    }

    @Override
    public void onProxyConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onProxyTerminate(Application application) {

    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        SGDebug.print_i("*********onProxyAttachBaseContext*********");
    }

    /**
     * Finds the current process name by matching this process's pid against the running-process
     * list from ActivityManager; the result stays an empty string when no entry has that pid.
     */
    private String getCurrentProcessName(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }
}
