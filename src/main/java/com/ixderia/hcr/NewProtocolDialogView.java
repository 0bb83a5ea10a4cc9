/*
 * Shows an agreement text from the app's assets in an alert dialog with a single close button
 * (关闭). Only the exact title 服务协议 loads the service terms; any other title loads the privacy
 * policy.
 */
package com.ixderia.hcr;

import android.app.Activity;
import android.app.AlertDialog;

import com.cynevel.sdk.utils.SDKTools;
import com.cynevel.sdk.utils.SGDebug;

import java.io.InputStream;

/**
 * Shows the service terms (服务协议) or the privacy policy (隐私政策) from assets/ixderia.
 */
public class NewProtocolDialogView {

    public void showPrivacyDialog(Activity activity, String title) {
        String file = "服务协议".equals(title) ? "ixderia/service_terms.txt" : "ixderia/privacy_policy.txt";
        String text = "";
        try (InputStream in = activity.getAssets().open(file)) {
            text = SDKTools.inputStreamToString(in);
        } catch (Exception e) {
            SGDebug.print_w(this, e.toString());
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("关闭", null)
                .show();
    }
}
