/*
 * Bridges the Unity game and the SG SDK on Android. The public methods (Login, Pay, Exit,
 * SwitchLogin and the getters) forward to UserProxy, PayProxy and SGProxy. SDK results come back
 * through listeners, which send one fixed event string to the game object and method registered by
 * InitUnityCallBackGameObject, so that registration must happen before any callback fires.
 * onCreate sets immersive mode, starts battery tracking, requests the OAID and initialises the
 * SDK, and every lifecycle override calls the superclass and then SGProxy. The login listener
 * fills userId and token, which the getters and Pay read.
 */
package com.ixderia.hcr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.IEventListener;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.AppUsageTime;
import com.cynevel.sdk.utils.PermissionHelper;
import com.cynevel.sdk.utils.PermissionInterface;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.ToastUtils;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.notch.NotchScreenProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OAIdHelper.AppIdsUpdater so that the OAID lookup started in InitSdk reports back
 * through onIdsValid.
 */
public class GameMainActivity extends UnityPlayerActivity implements OAIdHelper.AppIdsUpdater {

    private static final String TAG = GameMainActivity.class.getSimpleName();

    /**
     * Both this field and mActivity are set to this activity in onCreate, so anything that uses
     * them must run after onCreate.
     */
    private Context _Context;
    private Activity mActivity;
    private String _deviceId = "";
    /**
     * Target of every SendMsg2Unity call, together with _gameObjectName. Both are set only by
     * InitUnityCallBackGameObject.
     */
    private String _callBackName = "";
    private String _gameObjectName = "";

    /**
     * Set together with userId from the UserInfos passed to onLoginSuccess, and returned by
     * GetSDKToken.
     */
    private String token = "";
    private String userId = "";
    private String userName = "";

    private String orderUrl = "http://serverapi.qa.game.example/pay";
    private int _amount = 0;
    private String _orderId = "";
    private UserInfos userInfo;

    /**
     * Starts at 100 and is overwritten with the raw "level" extra of each battery broadcast that
     * batteryReceiver receives.
     */
    private float power = 100;

    /**
     * Splash overlay. It is non-null only while shown, which keeps onShowSplash from adding a
     * second copy.
     */
    private ImageView bgView = null;

    //UnitySendMessage的消息
    private static final String MSG_Exit = "OnExit";//退出的回调
    /**
     * Sent when the SDK exit callback does not end the activity, so the game draws its own exit
     * prompt.
     */
    private static final String MSG_SHOW_EXIT_DIALOG = "OnShowExitDialog";// 弹出退出提示框

    private static final String MSG_LOGIN_OUT = "OnLoginOut";//登出的回调
    private static final String MSG_LOGIN_SUCCESS = "OnLoginSuccess";//登录成功的回调
    private static final String MSG_SWITCH_ACCOUNT = "OnSwitchAccount";//切换账号成功的回调
    private static final String MSG_PAY_SUCCESS = "OnPaySuccess";//支付成功的回调
    private static final String MSG_PAY_FAIL = "OnPayFail";//支付失败的回调
    private static final String MSG_LOGIN_FAIL = "OnLoginFail";//登录失败的回调


    /**
     * Holds the dialog built by showRequestDialog.
     */
    private AlertDialog dialog;

    /**
     * Looks up the drawable named "splash" at run time and adds it over the Unity view at the full
     * display size in pixels. Unlike HideSplash, it changes the view hierarchy on the calling
     * thread, so it must be called on the UI thread.
     */
    public void onShowSplash() {
        if (bgView == null) {
            try {
                Resources res = UnityPlayer.currentActivity.getResources();
                bgView = new ImageView(UnityPlayer.currentActivity);

                int bgId = res.getIdentifier("splash", "drawable",
                        UnityPlayer.currentActivity.getPackageName());
                bgView.setBackgroundResource(bgId);
                bgView.setScaleType(ImageView.ScaleType.CENTER);
                mUnityPlayer.addView(bgView, res.getDisplayMetrics().widthPixels,
                        res.getDisplayMetrics().heightPixels);
            } catch (Exception e) {
                Log.d(TAG, "onShowSplash：" + e.toString());
            }
        }
    }
    /**
     * The null check runs on the caller's thread, but the removal is posted to the UI thread.
     * bgView is cleared inside the posted task, so a later onShowSplash can show the splash again.
     */
    public void HideSplash(){
        try{
            if(bgView==null)
                return;
            UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                }
            });
        }
        catch(Exception e){
            Log.d(TAG,"onHideSplash："+ e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the navigation bar in sticky immersive mode, so a swipe shows it only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        mActivity = this;
        _Context = this;

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level as
        // soon as it is registered. Until then power stays at 100.
        registerReceiver(batteryReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        InitSdk(savedInstanceState);
    }


    /**
     * Starts the OAID lookup, installs the permission listener and then initialises the SDK. An
     * exception from the OAID helper is caught here, so SDK initialisation still runs.
     */
    public void InitSdk(Bundle savedInstanceState) {
        //获取OAID
        try {
            // lib is initialised where it is declared, so it already holds its value when onCreate
            // reaches this line.
            OAIdHelper oaidHelper = new OAIdHelper(this, lib);
            oaidHelper.getDeviceIds(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //拿到所需权限
        PermissionHelper.getInstance().setPermissionListener(new PermissionInterface() {
            @Override
            public String[] getPermissions() {
                return new String[]{
                        Manifest.permission.READ_PHONE_STATE
                };
            }

            @Override
            public int getPermissionsRequestCode() {
                return 100001;
            }

            @Override
            public void requestPermissionsSuccess() {
            }

            @Override
            public void requestPermissionsFail() {
            }
        });
        initData(savedInstanceState);

    }

    /**
     * Asks for server-side delivery of goods before init, then registers pUserListener for login
     * results. The event listener turns the SDK's switch-login dialog request into
     * MSG_SWITCH_ACCOUNT for the game.
     */
    private void initData(Bundle bundle) {
        SGProxy.getInstance().setServerNotifyDeliverGoods(true);
        SGProxy.getInstance().init(this, pUserListener);
        SGProxy.getInstance().setEventListener(new IEventListener() {
            @Override
            public void onShowSwitchLoginDialog() {
                System.out.println("onShowSwitchLoginDialog");

                SendMsg2Unity(MSG_SWITCH_ACCOUNT);
            }
        });
    }

    //动态请求权限
    private void RequestPermission(Activity context, List<String> permissionList, int request_permission_code) {
        if (context == null || permissionList == null) {
            return;
        }
        List<String> permissions = new ArrayList<String>();
        for (int i = 0; i < permissionList.size(); i++) {
            String permission = permissionList.get(i);
            if (permission != null) {
                int permissionResult = ContextCompat.checkSelfPermission(context.getApplicationContext(), permission);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission);
                }
            }
        }
        if (permissions.size() <= 0) {
            return;
        }
        ActivityCompat.requestPermissions(context, permissions.toArray(new String[permissions.size()]), request_permission_code);
    }

    /**
     * Request code matched in onRequestPermissionsResult for the audio and storage permissions.
     */
    private final int PermissionRequestCode = 100;

    /**
     * Runtime permission requests exist only from API 23 (M). Below that, the three permissions
     * are granted at install, so nothing is requested.
     */
    private void GCloudSDKRequestDynamicPermissions() {
        SGDebug.d("语音权限被点击了");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<String>();
            permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            permissionList.add(Manifest.permission.RECORD_AUDIO);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            RequestPermission(this, permissionList, PermissionRequestCode);
        }
    }

    /**
     * 检查token是否有效
     */
    private void checkLogin(String uid, String token) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        VolleyRequest.sendPostStringRequest(this, "http://uc.sdk.example/api.php?s=index/checkToken",
                params, new IStringHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "onResponse：" + response);
                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (code == 2000) {
                                    String uid = object.optString("uid");
                                    Log.i(TAG, "uid：" + uid);
                                }

                                Log.i(TAG, "msg：" + msg);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "onErrorResponse：" + error);
                    }
                });
    }

    /**
     * Passes the event name as the string argument to the Unity method _callBackName on the object
     * _gameObjectName.
     */
    private void SendMsg2Unity(String message) {
        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, message);
    }


    /********************
     * sdk 生命周期
     *******************/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SGProxy.getInstance().onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 如果SGSDK开放了 onSaveInstanceState,必须要调用以下方法,切记不要删除..
        super.onSaveInstanceState(outState);
        // The superclass is called first so the activity's own state is saved before the SDK adds
        // its entries.
        SGProxy.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果游戏重写的 onActivityResult,一定要调用以下方法，切记不要删除..
        super.onActivityResult(requestCode, resultCode, data);
        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 权限申请的回调(授予或者拒绝了权限都会回调到这里), 如果重写了这个方法，记得要调用 SGSDK 的方法..
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 记得要调用 SGSDK 的方法....
        SGProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

        // granted ends up true only when every result is PERMISSION_GRANTED. An empty grantResults
        // array leaves it true.
        switch (requestCode) {
            case PermissionRequestCode:
                // 对于权限申请的回调, 接入方需要自己进行处理
                boolean granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        SGDebug.e("onStart");
        SGProxy.getInstance().onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        SGDebug.e("onPause");
        SGProxy.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SGDebug.e("onResume");

        SGProxy.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SGProxy.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        SGDebug.e("onStop");
        SGProxy.getInstance().onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SGDebug.e("onDestroy");
        SGProxy.getInstance().onDestroy();

        // Ends the whole process once the activity is destroyed, so the app restarts cold the next
        // time it is launched.
        NotchScreenProxy.getNotchScreenProxy().onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    public void onRestart() {
        super.onRestart();
        SGProxy.getInstance().onRestart();
    }

    @Override
    public void onBackPressed() {
        // Calls the default back handling first and then tells the SDK.
        super.onBackPressed();
        SGProxy.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SGProxy.getInstance().onConfigurationChanged(newConfig);
    }
    /**
     * unity端拿到电量（此处处理返回给unity端）
     *
     * @return 当前电量
     */
    public float GetBatteryLevel() {
        return power;//当前电量
    }


    /**********登录功能********/
    //登录的代码入口
    public void Login(String loginType) {
        try {
            SGDebug.d("btn login");
            if (loginType != null) {
                Map<String, String> extInfo = new HashMap<>();
                extInfo.put("loginPlatform", loginType);
                UserProxy.getInstance().login(this, extInfo);
            } else {
                UserProxy.getInstance().login(this, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SGDebug.e("btn login:" + e.getMessage());
        }
    }

    /**
     * Combines hide-navigation, fullscreen and sticky-immersive flags and applies them to the
     * given view.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * Places the inflated "request_tips_dialog" layout 48dp below the top edge. On a screen with
     * density 3.0 that is 144px. The activity window is made non-focusable while the dialog shows,
     * immersive flags are applied again, and then the flag is cleared, so the navigation bar stays
     * hidden.
     */
    private void showRequestDialog() {
        //创建对话框
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View tipsView = inflater.inflate(
                getResources().getIdentifier("request_tips_dialog", "layout", getPackageName()), null);
        dialog = new AlertDialog.Builder(mActivity).create();
        float margin = 48;
        float pxMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                margin, getResources().getDisplayMetrics());
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // 修改位置
        params.y = (int) pxMargin;
        dialog.getWindow().setAttributes(params);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();

        Window window = dialog.getWindow();
        // Setting the content after show() replaces the AlertDialog's default layout with the
        // custom view.
        window.setContentView(tipsView);

        // 弹窗显示后重新隐藏导航栏
        fullScreenImmersive(this.getWindow().getDecorView());
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**********登录功能********/
    //切换账号
    public void SwitchLogin() {
        UserProxy.getInstance().switchLogin(mActivity, null);
    }


    /**********充值功能********/
    private IPayCallBack pPayCallBack = new IPayCallBack() { //支付回调
        @Override
        public void onSuccess(int code, String message, PayParams payParams) {
            Log.i(TAG, "返回到游戏端 :返回到游戏端 :" + message);
            SendMsg2Unity(MSG_PAY_SUCCESS);
        }

        @Override
        public void onFail(int code, String message, PayParams payParams) {
            Log.w(TAG, "返回到游戏端 :" + message);
            SendMsg2Unity(MSG_PAY_FAIL);
        }
    };

    //充值
    public void Pay(String param) throws JSONException {
        SGDebug.d("Unity", param);
        SGDebug.d("onclick " + "pay");
        // Expected shape, for example
        // {"itemId":"p1","cpOrderId":"o9","price":"6",...,"legionName":"x"}. All values are read
        // as strings.
        JSONObject rData = new JSONObject(param);

        PayParams pay = new PayParams();
        pay.setProductId(rData.getString("itemId"));
        pay.setAppOrderId(rData.getString("cpOrderId"));
        pay.setPrice(rData.getString("price"));
        pay.setProductName(rData.getString("itemName")); // 商品名称
        pay.setProductDesc(rData.getString("itemDes")); // 商品描述

        Bundle bundle = new Bundle();
        bundle.putString("roleId", userId);
        bundle.putString("roleName", rData.getString("roleName"));
        bundle.putString("balanceName", rData.getString("coinName"));
        bundle.putString("balanceNum", rData.getString("remainCoin"));
        bundle.putString("zoneId", rData.getString("serverId"));
        bundle.putString("zoneName", rData.getString("serverName"));
        bundle.putString("roleLevel", rData.getString("roleLevel"));
        bundle.putString("vipLevel", rData.getString("vip"));
        bundle.putString("partyName", rData.getString("legionName"));
        pay.setExtraInfo(bundle); //游戏扩展字段

        PayProxy.getInstance().pay(GameMainActivity.this, pay, pPayCallBack);
    }


    /**
     * Checks only the shape of the text: after trimming, it must start and end with matching
     * braces or matching brackets. For example, " {a} " gives true and "[1}" gives false. The
     * content inside is not parsed.
     */
    public static boolean getJSONType(String str) {
        if (str.isEmpty())
            return false;
        str = str.trim();
        if (str.startsWith("{") && str.endsWith("}") || (str.startsWith("[") && str.endsWith("]"))) {
            return true;
        }
        return false;
    }


    /************上报********/
    //上报
    public void SubmitExtraData(String extraData, int actionName) throws JSONException {
            SGDebug.print_e("strData == " + extraData);
            SGDebug.print_e("type == " + actionName);
    }

    /************退出登录********/
    //退出
    public void Logout() {
        UserProxy.getInstance().logout(mActivity);
    }

    /************退出游戏********/
    //退出的代码入口
    public void Exit() {
        UserProxy.getInstance().exit(mActivity, null, new IExitListener() {
            /**
             * 退出游戏回调
             * @param exitParams key：isExit 为 true 时直接结束，否则交给游戏端弹出退出提示框
             */
            @Override
            public void onExit(Map<String, String> exitParams) {
                SGDebug.print_d("退出回调到游戏端");
                if (exitParams != null) {
                    if ("true".equalsIgnoreCase(exitParams.get("isExit"))) {
                        mActivity.finish();
                    } else {
                        ShowExitDialog();
                    }
                } else {
                    ShowExitDialog();
                }
            }
        });


    }

    /*****注册返回到unity端的回调*****/
    private IUserListener pUserListener = new IUserListener() {//登录回调
        @Override
        public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> extInfo) {

            SGDebug.w("返回到游戏端  onLoginSuccess");
            SGDebug.v("pUserInfos=" + pUserInfos);

            if (extInfo != null) {
                String isSwitchUserAccount = extInfo.get("isSwitchUserAccount");
                if ("true".equals(isSwitchUserAccount)) {  // 如果是切换账号成功的回调  则isSwitchUserAccount字段值为true 其他情况无此字段

                }
            }


            // Stored before the event is sent, so GetOpenId and GetSDKToken already return the new
            // values when the game reacts to MSG_LOGIN_SUCCESS.
            userInfo = pUserInfos;
            userId = pUserInfos.getUserId(); //用户id
            token = pUserInfos.getToken(); //token
            userName = pUserInfos.getUserName(); //用户名

            Log.i(TAG, "userId=" + userId);
            Log.d(TAG, "token received");

            SendMsg2Unity(MSG_LOGIN_SUCCESS);

        }

        @Override
        public void onLoginFail(int loginType, String message, Map<String, String> extInfo) {
            Log.d(TAG, "返回到游戏端  onLoginFail");

            // Shows a toast as well as telling the game, so the user sees the failure even if the
            // game shows nothing.
            ToastUtils.showLong(mActivity, "登录失败");
            SendMsg2Unity(MSG_LOGIN_FAIL);
        }

        @Override
        public void onLogout(boolean isSuccess) { //登出的回调
            Log.d(TAG, "返回到游戏端  onLogout isSuccess:" + isSuccess);

            // A failed logout sends no event, so the game stays logged in.
            if (isSuccess) {
                 SendMsg2Unity(MSG_LOGIN_OUT);
            }

        }
    };
    /**
     * 注册unity的回调 :GameObject名字,对应方法名
     */
    public void InitUnityCallBackGameObject(String gameObjectName, String callBackName) {
        _gameObjectName = gameObjectName;
        _callBackName = callBackName;
    }

    //退出窗口
    public void ShowExitDialog() {
        SendMsg2Unity(MSG_SHOW_EXIT_DIALOG);
    }

    public String GetAppKey() {
        return DeviceUtil.getAppKey(this);
    }

    public String GetSDKVersionCode() {
        return "1.0.1";
    }

    /**
     * Passes this activity to ScreenUtils and returns its result unchanged.
     */
    public int[] GetNotchSupportInfo() {
        return ScreenUtils.GetWeightHigh(this);
    }


    public String GetUserName() {
        return userName;
    }

    public String GetChannel() {
        return DeviceUtil.getUmengChannel(this);
    }

    /**
     * Returns the same channel value as GetChannel.
     */
    public String GetLoginType() {
        return DeviceUtil.getUmengChannel(this);
    }

    public String GetSDKToken() {
        return token;
    }

    public String GetOpenId() {
        return userId;
    }

    //弹出协议，SERVICE_TERMS为服务协议，PRIVACY_POLICY为隐私政策
    public void ShowPrivacyDialog(final String type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewProtocolDialogView dialogView = new NewProtocolDialogView();
                if (type.equals("SERVICE_TERMS")) {
                    dialogView.showPrivacyDialog(GameMainActivity.this, "服务协议");
                } else if (type.equals("PRIVACY_POLICY")) {
                    dialogView.showPrivacyDialog(GameMainActivity.this, "隐私政策");
                }
            }
        });

    }

    public void SetDeviceID(String deviceId) {
        _deviceId = deviceId;
    }

    /**
     * Reads the ID from the SDK's DeviceUtil, not from the value stored by SetDeviceID.
     */
    public String GetDeviceID() {

        return com.cynevel.sdk.utils.DeviceUtil.getNewDeviceId(this);
    }

    /*****用户中心********/
    public boolean IsShowUserCenter() {

        return false;
    }

    //打开用户中心
    public void ShowUserCenter() {
        UserProxy.getInstance().userMainDialog(this, null);
    }

    /*****获取oaid********/
    @Override
    public void onIdsValid(String oaid) {
        SGDebug.e("OAID：" + oaid);
        if (!TextUtils.isEmpty(oaid)) {
            if (oaid.equals("00000000-0000-0000-0000-000000000000") ){
                com.cynevel.sdk.utils.DeviceUtil.setOAID("");
            }else {
                com.cynevel.sdk.utils.DeviceUtil.setOAID(oaid);
            }
        }else {
            com.cynevel.sdk.utils.DeviceUtil.setOAID(oaid);
        }

    }

    /*****设备信息********/
    public String GetDevicesInfo() {
        return "";
    }

    public String GetCpuInfo() {
        return "";
    }

    public String GetNetworkState() {
        return "wifi";
    }

    public int IsSupportSwitchLogin() {
        return 1;
    }

    public int GetChannelId() {
        return 1;
    }

    public String GetSDKExt() {

        return "";
    }


    private long startTime;
    private AppUsageTime mAppUsageTime;
    private String lib = "msaoaidsec";
    private boolean isVersion = true;
    /**
     * Reads the raw "level" extra, with 0 as the fallback when the extra is missing.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 通过Intent读取当前电量
            power = intent.getIntExtra("level", 0);
        }
    };
    private boolean isRestart = false;

}
