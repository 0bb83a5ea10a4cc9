/*
 * Stand-in for the Xiaomi game-center SDK, a sign-in and billing service that is not here.
 * miLogin shows a dialog with an account field and the buttons 登录 and 取消: an account answers 0
 * with that uid and a new session id, an empty field -102, 取消 -12. miUniPay always answers
 * unpaid (-18003). miAppExit answers 10001.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();
    private static int payResult = -18003;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("小米账号登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String uid = account.getText().toString().trim();
                    if (uid.isEmpty()) {
                        listener.finishLoginProcess(-102, new MiAccountInfo("", ""));
                    } else {
                        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString()));
                    }
                })
                .setNegativeButton("取消", (dialog, which) ->
                        listener.finishLoginProcess(-12, new MiAccountInfo("", "")))
                .show();
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay " + buyInfo + " -> " + payResult);
        listener.finishPayProcess(payResult);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
