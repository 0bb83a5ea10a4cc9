/*
 * Connects the game's SDK layer to the MiCommplatform channel SDK for login, payment and exit,
 * through one shared instance. Login runs the channel login, then a server bind through the
 * inherited loginBoundRequest, and reports the bound user to SGProxy. Payment fills a missing
 * price and name from the payData config and records an order event. Only after that event is
 * reported as sent does it start the channel payment on the UI thread, then it sends a status
 * event for the result. The session field links these steps: pay and exit behave differently until
 * a channel login has succeeded.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.game.channel.BaseChannelSdk;
import com.cynevel.sdk.game.channel.ISGLoginCallback;
import com.cynevel.sdk.game.channel.VoSGLoginData;
import com.cynevel.sdk.game.order.IOrderCallback;
import com.cynevel.sdk.game.order.OrderEventUtils;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.DeviceUtil;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.ToastUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;

public class ChannelSdk extends BaseChannelSdk {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private final static ChannelSdk instance = new ChannelSdk();// 单例模式
    /**
     * Channel session id, empty until a channel login succeeds; pay and exit test it to decide
     * whether the user is logged in, and only a failed server bind clears it.
     */
    private String session = "";
    //保存登录时自定义的参数
    private Map<String, String> loginCustomParams;
    protected boolean isInitGame;
    private VoPayParam mVoPayParam;
    /**
     * Channel user id taken from the bind response, sent with the pay event data; it stays empty
     * if pay runs before a bound login.
     */
    public String sSdkOpenId = "";

    /**
     * 单例
     */
    public static ChannelSdk getInstance() {
        return instance;
    }

    /**
     * 重写父类方法
     */
    @Override
    public void init(Activity mActivity, KJSONObject pDollsdkParams) {
        // The channel SDK is told the user agreed before the base init runs.
        initGame(mActivity);
        //渠道统计 初始化
        OrderEventUtils.setPayType(DeviceUtil.getChannel(mActivity));

        //SDK功能参数配置
        mVoPayParam = new VoPayParam(pDollsdkParams);
        // urlNickname is an inherited field; pay reads it later to build the payment notify URL.
        urlNickname = mVoPayParam.getUrlNickname();
        super.init(mActivity, pDollsdkParams);
        //游戏内有退出界面
        UserProxy.getInstance().setHasExitDialog(true);

        //初始化设备激活上报
        initDeviceActivation(mActivity);
    }

    /**
     * 初始化渠道SDK
     */
    private void initGame(Activity mActivity) {
        MiCommplatform.getInstance().onUserAgreed(mActivity);

    }

    /**
     * 登陆
     */
    public void login(final Activity mActivity, final Map<String, String> customParams) {
        //保存登录时自定义的参数(customParams)
        loginCustomParams = customParams;
        // The result code decides the outcome: 0 goes on to the server bind, -102 and -12 both
        // report login failure 202 to SGProxy, and any other code is only logged, so the caller
        // gets no callback at all.
        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                String uid;
                switch (code) {
                    case 0: // 登陆成功
                        uid = miAccountInfo.getUid();
                        // The session is stored before the bind and cleared again if the bind
                        // fails.
                        session = miAccountInfo.getSessionId();
                        SGDebug.i("登录成功：,userInfoResult:" + miAccountInfo.toString());
                        loginCheck(uid, session, customParams);
                        break;
                    case -102:
                        SGDebug.e("登录失败:"+KJSONObject.createJsonObject(miAccountInfo.toString()));
                        SGProxy.getInstance().notifyLoginFail(202, customParams);
                        break;
                    case -12: // 登陆取消
                        SGDebug.e("登录失败:"+KJSONObject.createJsonObject(miAccountInfo.toString()));
                        SGProxy.getInstance().notifyLoginFail(202, customParams);
                        break;
                    default:
                        SGDebug.d("返回码: = " + code);
                        break;
                }
            }
        });
    }


    /**
     * 切换账号
     */
    public void switchLogin(Activity mActivity, Map<String, String> customParams) {
        login(mActivity, customParams);
    }


    /**
     * @param uid          渠道用户uid
     * @param session       登陆成功返回的session
     * @param customParams 自定义参数
     */
    private void loginCheck(String uid, String session, final Map<String, String> customParams) {
        try {

            // The bind request body carries only the channel uid.
            KJSONObject json_params = KJSONObject.createJsonObject();
            json_params.put("uid", uid);

            ISGLoginCallback loginCallback = new ISGLoginCallback() {
                @Override
                public void onCallback(boolean logined, VoSGLoginData loginData, String message) {
                    // A failed bind clears the session and reports login failure 202.
                    // If loginData is null, an empty UserInfos is still passed to
                    // notifyLoginSuccess.
                    if (logined) {
                        UserInfos userInfos = new UserInfos();
                        if (loginData != null) {
                            userInfos.setUserId(loginData.mid);
                            userInfos.setToken(loginData.token);
                            userInfos.setUserName(loginData.cname);
                            userInfos.setNickName(loginData.cname);
                            userInfos.setAvatarUrl(loginData.chead);
                            sSdkOpenId = loginData.cid;
                        }
                        SGProxy.getInstance().notifyLoginSuccess(userInfos, customParams);
                    } else {
                        ChannelSdk.this.session = "";
                        SGProxy.getInstance().notifyLoginFail(202, customParams);
                    }
                }
            };
            // The channel tag and "mid" are passed to the base-class bind request; any exception
            // here is only printed and the caller is not notified.
            loginBoundRequest(mActivity, "xiaomi", "mid", session, json_params, loginCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付
     */
    public void pay(final Activity mActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack) {
        // Not logged in: the pay callback gets 303, then a login starts with null custom params;
        // the payment is not retried after that login.
        if(TextUtils.isEmpty(session)){
            ToastUtil.showShort(mActivity,"请先登录!");
            if(pPayCallBack!=null){
                pPayCallBack.onFail(303,"支付取消",pPayParams);
            }
            login(mActivity,null);
            return;
        }

        String productId = pPayParams.getProductId();
        String price = pPayParams.getPrice();
        // Price is replaced when empty or "0"; for example price "0" for product "p1" whose
        // payData price is "600" becomes "600", but an unconfigured product yields "0" again.
        if (TextUtils.isEmpty(price) || "0".equals(price)) {
            pPayParams.setPrice(mVoPayParam.getPayPrice(productId));
        }
        if (TextUtils.isEmpty(pPayParams.getProductName())) {
            pPayParams.setProductName(mVoPayParam.getPayProductName(productId));
        }
        /**
         * 1 构建支付参数包
         */
        pPayParams.setPayNotifyUrl(OrderEventUtils.getPayCallbackUrl(urlNickname));
        SGDebug.d("NotifyUrl = " + pPayParams.getPayNotifyUrl());
        // Packs the order data into pPayParams before the event map is built from it.
        mOrderEventMrg.packPayParams(pPayParams, mSdkUserId);
        /**
         * 2 请求获取sdkOrderId 回调后发起支付
         */
        SGDebug.d("sdkopenid:" + sSdkOpenId);
        final Map<String, String> payEventParmsMap = mOrderEventMrg.packPayEventData(pPayParams,sSdkOpenId );
        // Sends event status "0" first; the channel payment depends on this callback.
        mOrderEventMrg.sendPayEvent(payEventUrl, payEventParmsMap, "0", new IOrderCallback() {
            @Override
            public void onCallback(int code, String msg, boolean isSend) {
                // 仅在服务端通知发货时发起支付
                if (!isServerNotifyDeliverGoods) {
                    return;
                }
                if (isSend) {
                    // payStart is posted to the UI thread through SGProxy.
                    SGProxy.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            payStart(pPayParams, pPayCallBack, payEventParmsMap);
                        }
                    });
                } else {
                    // The order event was not sent, so the payment is reported as failing with
                    // 302.
                    pPayCallBack.onFail(302, "支付下单失败", pPayParams);
                }
            }
        });

    }

    private void payStart(final PayParams pPayParams, final IPayCallBack pPayCallBack, final Map<String, String> pPayEventParmsMap) {
        int amount = 0;
        try {
            // The converted price must parse as a whole integer: "6" gives 6, while "0.5" or
            // non-numeric text throws and the payment fails with -3 before it starts.
            amount = Integer.parseInt(AmountUtils.changeF2Y(pPayParams.getPrice()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pPayCallBack.onFail(-3, "支付失败", pPayParams);
            mOrderEventMrg.sendPayEvent(payEventUrl, pPayEventParmsMap, "2",null);
            return;
        }
        SGDebug.e("支付金额：" + amount);
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        //CP用户信息
        miBuyInfo.setCpUserInfo(pPayParams.getSdkOrderId());
        //订单号
        miBuyInfo.setCpOrderId(pPayParams.getAppOrderId());
        //交易金额
        miBuyInfo.setAmount(amount);
        //此参数会回传给CP
        miBuyInfo.setExtraInfo(pPayParams.getExtraInfo());

        // Uses the inherited mActivity field, not the Activity passed to pay.
        MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {

            @Override
            public void finishPayProcess(int code) {
                // Code 0 calls onSuccess and sends status "1"; -18004 gives -1 with "3"; -18003
                // gives -2 and every other code -3, both with "2". The game callback always runs
                // before the status event, which is sent with no callback.
                switch (code) {
                    case 0:
                        SGDebug.e("购买成功 code：" + code);
                        pPayCallBack.onSuccess(0, "支付成功", pPayParams);
                        mOrderEventMrg.sendPayEvent(payEventUrl, pPayEventParmsMap, "1",null);
                        break;
                    case -18004:
                        SGDebug.e("取消购买 错误码：" + code);
                        pPayCallBack.onFail(-1, "取消支付", pPayParams);
                        mOrderEventMrg.sendPayEvent(payEventUrl, pPayEventParmsMap, "3",null);
                        break;
                    case -18003:
                        SGDebug.e("购买失败 错误码：" + code);
                        pPayCallBack.onFail(-2, "支付失败", pPayParams);
                        mOrderEventMrg.sendPayEvent(payEventUrl, pPayEventParmsMap, "2",null);
                        break;
                    default:
                        SGDebug.e("购买失败 错误码：" + code);
                        pPayCallBack.onFail(-3, "支付失败", pPayParams);
                        mOrderEventMrg.sendPayEvent(payEventUrl, pPayEventParmsMap, "2",null);
                        break;
                }
            }

        });


    }


    /**
     * These lifecycle hooks only forward to the base class, some of them also logging the event.
     */
    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        SGDebug.d(this,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        SGDebug.d(this,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SGDebug.d(this,"onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void exit(Activity mActivity, final Map<String, String> customParams, final IExitListener pExitListener) {
    		SGDebug.d(this,"exit");
    		// When logged in, the channel exit flow runs and the listener is called only for code
    		// 10001; for any other code nothing is reported.
    		if(!TextUtils.isEmpty(session)){
    			MiCommplatform.getInstance().miAppExit(this.mActivity,new OnExitListner() {
                        @Override
                        public void onExit(int code) {
                            SGDebug.d(this,"exit code："+code);
                            if (code == 10001 && pExitListener!=null) { //返回码
                                // A non-null customParams map is itself changed by adding
                                // isExit=true.
                                Map<String,String> map = customParams==null? new HashMap<String,String>() : customParams;
                                map.put("isExit","true");
                                pExitListener.onExit(map); //玩家点击关闭或者退出游戏，在此回调中进行游戏退出
                            }
                        }
                    });
    		}else{
    			// When not logged in, the listener is called at once with no isExit key.
    			if (pExitListener!=null) {
    				pExitListener.onExit(customParams== null? new HashMap<String, String>(): customParams);
    		}
    	}

    }

    /**
     * Deliberately empty, so role and server data submitted by the game is dropped.
     */
    public void submitExtraData(UserExtraData data) {
        //默认方法  若渠道没有角色相关统计方法  则不需操作  若渠道有角色相关统计 则在该方法中调用渠道接口
    }



}
