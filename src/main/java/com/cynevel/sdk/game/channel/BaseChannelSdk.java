/*
 * Base class for channel implementations. init registers the channel with SGProxy as an activity
 * listener, copies SGProxy's orientation, login and delivery flags, and prepares order-event
 * reporting. Subclasses then call loginBoundRequest to send a channel login token through
 * LoginTask. The reply is turned into a VoSGLoginData for an ISGLoginCallback, and the returned
 * mid is kept in mSdkUserId. initDeviceActivation sends a device report whose result is only
 * logged.
 */
package com.cynevel.sdk.game.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.ActivityListenerAdapter;
import com.cynevel.sdk.game.order.OrderEventMrg;
import com.cynevel.sdk.game.order.OrderEventUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;

import org.json.JSONObject;

/**
 * 渠道实现类基类
 */
public abstract class BaseChannelSdk extends ActivityListenerAdapter {

    protected boolean isNeedLogin;//是否需要sdk登录
    protected boolean isServerNotifyDeliverGoods;//服务器告知发货

    protected boolean isLandScape = false; //是否横屏
    protected String urlNickname = "";
    protected String payEventUrl = "";

    /**
     * Holds the mid from the most recent successful login reply; it stays empty until one arrives.
     */
    protected String mSdkUserId = "";

    protected Activity mActivity;
    protected OrderEventMrg mOrderEventMrg;

    //初始化sdk
    public void init(Activity context, KJSONObject jsonObject) {
        mActivity = context;
        SGProxy.getInstance().registerActivityListener(this);

        isLandScape = SGProxy.getInstance().isLandscape();
        isServerNotifyDeliverGoods = SGProxy.getInstance().isServerNotifyDeliverGoods();
        isNeedLogin = SGProxy.getInstance().isNeedLogin();

        mOrderEventMrg = new OrderEventMrg(mActivity);
        // A subclass that sets urlNickname before calling super.init keeps its value; otherwise
        // the app key is used. payEventUrl is derived only after this step, so it reflects
        // whichever nickname was kept.
        if (TextUtils.isEmpty(urlNickname)) {
            urlNickname = DeviceUtil.getAppKey(mActivity);
        }

        payEventUrl = OrderEventUtils.getOrderUrl(urlNickname);
    }

    /**
     * Success needs a non-null reply with code 2000; the callback then gets the parsed user fields
     * with isSuccess true. A missing data object throws inside the try and is reported as a parse
     * failure. A different code, a null reply or a network error reaches the callback with
     * isSuccess false and a reason text.
     */
    protected void loginBoundRequest(Context context, String logintype, String returntype, String token, KJSONObject jsonObject, final ISGLoginCallback pSGLoginCallback) {
        IJsonObjectHttpListener listenerCallBack = new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject json) {
                // 只记录返回码，不记录 token、pwd 等敏感字段
                SGDebug.i("LoginTask-->" + (null != json ? "code=" + json.optInt("code") : null));
                boolean isSuccess = false;
                String resultTip = "";
                VoSGLoginData voSGUserData = null;
                if (null != json) {
                    try {
                        int code = json.optInt("code");
                        if (code == 2000) {
                            voSGUserData = new VoSGLoginData();

                            JSONObject dataJson = json.optJSONObject("data");

                            String mid = dataJson.optString("mid");
                            mSdkUserId = mid;

                            voSGUserData.mid = mid;
                            voSGUserData.token = dataJson.optString("token");
                            voSGUserData.username = dataJson.optString("username");
                            voSGUserData.pwd = dataJson.optString("pwd");
                            voSGUserData.cid = dataJson.optString("cid");
                            voSGUserData.cname = dataJson.optString("cname");
                            voSGUserData.chead = dataJson.optString("chead");

                            // ret_ext is kept as a JSON object and is null when the reply lacks
                            // it.
                            voSGUserData.retExtJSON = dataJson.optJSONObject("ret_ext");
                            SGDebug.d("LoginTask-->" + voSGUserData);
                            isSuccess = true;
                            resultTip = "登录成功";
                        } else {
                            resultTip = "登录失败,服务端返回code!=2000";
                        }
                    } catch (Exception e) {
                        isSuccess = false;
                        e.printStackTrace();
                        resultTip = "登录失败,解析服务端返回的参数异常";
                    }
                } else {
                    resultTip = "登录失败,服务端返回的参数异常";
                }

                if (null != pSGLoginCallback) {
                    pSGLoginCallback.onCallback(isSuccess, voSGUserData, resultTip);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                SGDebug.print_w("LoginTask error-->" + volleyError);
                if (null != pSGLoginCallback) {
                    pSGLoginCallback.onCallback(false, null, "网络请求异常或所返回的数据不是JSON");
                }
            }
        };

        LoginTask.newInstance().doRequest(context, logintype, returntype, token, jsonObject, listenerCallBack);
    }

    /**
     * 设备信息初始化激活
     */
    protected void initDeviceActivation(Activity context) {
        // The outcome is only logged, with code 2000 counted as success, and network errors are
        // ignored; exceptions thrown while building or sending the request are caught and logged.
        try {
            LoginTask.newInstance().doRequestDeviceActivation(context, new IJsonObjectHttpListener() {
                @Override
                public void onResponse(final JSONObject jsonObject) {
                    SGDebug.d("initDeviceActivation Response：" + jsonObject.toString());
                    int code = jsonObject.optInt("code");
                    if (code == 2000) {
                        SGDebug.d("initDeviceActivation success ");
                    } else {
                        SGDebug.d("initDeviceActivation Error ");
                    }

                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            SGDebug.e("initDeviceActivation Exception: " + e.getMessage());
        }
    }




}
