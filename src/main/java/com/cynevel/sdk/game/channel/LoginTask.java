/*
 * Builds signed POST requests for the channel login and device-activation endpoints, sends them
 * with VolleyRequest, and hands replies to the caller's listener. getUrlLogin picks the login
 * endpoint from SGProxy's server flags. Instances hold no state, so newInstance can be called once
 * per request.
 */
package com.cynevel.sdk.game.channel;

import android.content.Context;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.DeviceUtil;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

public class LoginTask {

    public static final String URL_LOGIN             = "https://api-channel.game-sdk.example/ThreeLogin/index";
    public static final String URL_LOGIN_QP          = "https://uc.partner-platform.example/api.php?s=ThreeLogin/index";
    public static final String URL_LOGIN_TEST        = "https://qpuc.game-sdk.example/api.php?s=ThreeLogin/index";
    public static final String LOGIN_SIGN_KEY        = "YOUR_LOGIN_SIGN_KEY";

    //初始激活上报
    private final static String URL_DEVICE_ACTIVATION = "https://api-channel.game-sdk.example/deviceActivation";

    /**
     * The test-server flag is checked first and wins when both flags are set; the QP endpoint is
     * chosen only when the test flag is off.
     */
    public static String getUrlLogin() {
        String loginUrl;
        if (SGProxy.getInstance().isTestServer()) {
            loginUrl = URL_LOGIN_TEST;
        }else if(SGProxy.getInstance().isQP()) {
            loginUrl = URL_LOGIN_QP;
        }else {
            loginUrl = URL_LOGIN;
        }
        return loginUrl;
    }

    public static LoginTask newInstance() {
        return new LoginTask();
    }


    public void doRequest( Context context, String logintype, String returntype, String token, KJSONObject ext, IJsonObjectHttpListener listenerCallBack) {

        SGTreeMap treeMap = new SGTreeMap();
        treeMap.put("token", token);
        treeMap.put("returntype", returntype);
        treeMap.put("logintype", logintype);
        treeMap.put("channel", DeviceUtil.getChannel(context));
        treeMap.put("appkey", DeviceUtil.getAppKey(context));
        treeMap.put("imei", DeviceUtil.getIMEI(context));

        treeMap.putString("device_id", DeviceUtil.getNewDeviceId(context));
        treeMap.putString("distinct_id", DeviceUtil.getNewDeviceId(context));


        treeMap.put("sdkLogin", "1");
        treeMap.put("client_type", "1");
        treeMap.put("client_ver", "1.3.6");//sdk版本号


        // The signature covers only the fields added so far and is then stored as sig, so ext is
        // not part of the signed content; moving the ext step above this line would change what
        // gets signed.
        String signMD5 = MD5Utils.getMD5WithKey(treeMap, LOGIN_SIGN_KEY);
        treeMap.put("sig", signMD5);
        if (null != ext) {
            treeMap.put("ext", ext.toString());
        }
        // 日志中不输出登录 token
        JSONObject logParams = new JSONObject(treeMap);
        // The token is removed only from this copy made for logging; the map sent to the server
        // still holds it.
        logParams.remove("token");
        SGDebug.d("请求参数：" + logParams.toString());
        VolleyRequest.sendPostJsonObjectRequest(context, getUrlLogin(), treeMap, listenerCallBack);
        SGDebug.i("loginUrl——>" + getUrlLogin());

    }

    public void doRequestDeviceActivation(Context context,IJsonObjectHttpListener listener) {

        SGTreeMap treeMap = new SGTreeMap();
        treeMap.putString("appkey", DeviceUtil.getAppKey(context));
        treeMap.putString("channel", DeviceUtil.getChannel(context));
        treeMap.putString("platform", DeviceUtil.getOSType());
        treeMap.putString("bundleid", context.getPackageName());
        treeMap.putString("appver", DeviceUtil.getVersionName(context));

        treeMap.putString("sdkver", DeviceUtil.getSdkVersion());
        treeMap.putString("systemver", DeviceUtil.getOSVersion());


        treeMap.putString("model", DeviceUtil.getModel());

        treeMap.putString("imei", DeviceUtil.getIMEI(context));
        treeMap.putString("oaid", DeviceUtil.getOAID(context));
        treeMap.putString("androidid", DeviceUtil.getAndroidId(context));


        treeMap.putString("mac", DeviceUtil.getMacAddress(context));
        // device_id and distinct_id are both filled from getNewDeviceId.
        treeMap.putString("device_id", DeviceUtil.getNewDeviceId(context));
        treeMap.putString("distinct_id", DeviceUtil.getNewDeviceId(context));


        // Unlike doRequest, this signature uses getMD5String without a key, computed over all
        // fields above; sig is added only after hashing.
        String signMD5 = MD5Utils.getMD5String(treeMap);
        treeMap.putString("sig", signMD5);

        SGDebug.d("请求参数：" + new JSONObject(treeMap).toString());

        VolleyRequest.sendPostJsonObjectRequest(context, URL_DEVICE_ACTIVATION, treeMap, listener);
        SGDebug.i("初始激活上报Url——>" + URL_DEVICE_ACTIVATION);
    }
}
