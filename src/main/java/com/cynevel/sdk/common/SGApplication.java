/*
 * Application subclass that forwards each lifecycle callback to the SGProxy singleton after first
 * running the framework's own handler.
 */
package com.cynevel.sdk.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.SGDebug;

public class SGApplication extends Application {
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// The native library is loaded before SGProxy receives the base context, so it is already
		// loaded for anything the proxy starts there.
		System.loadLibrary("msaoaidsec");
		SGProxy.getInstance().onAppAttachBaseContext(this, base);
	}

	public void onCreate() {
		super.onCreate();
		SGDebug.print_v("SGApplication -->onCreate mCurProcessName=" + getCurProcessName(this)+"||"+this.hashCode());
		SGProxy.getInstance().onAppCreate(this);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SGProxy.getInstance().onAppConfigurationChanged(this,newConfig);
	}

	public void onTerminate() {
		super.onTerminate();
		SGProxy.getInstance().onAppTerminate(this);
	}

	public void onLowMemory() {
		super.onLowMemory();
		SGProxy.getInstance().onAppLowMemory(this);
	}
	
	/**
	 * Finds this process's entry among the running app processes by matching the pid. Returns an
	 * empty string when nothing matches or the lookup throws; it is used only for the onCreate log
	 * line.
	 */
	private String getCurProcessName(Context context) {
		try {
			int pid = android.os.Process.myPid();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
					.getRunningAppProcesses()) {
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			SGDebug.print_e("getCurProcessName exception: "+e.getMessage());
		}
		return "";
	}
}
