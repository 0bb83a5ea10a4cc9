/*
 * Loads and caches SDK configuration from three sources: a params JSON file in assets, the app's
 * manifest meta-data, and a server-config JSON file in assets. Callers share one instance obtained
 * through getInstance. Each loader caches its result only after a read succeeds, so a failed read
 * is tried again on the next call. initServerConfigData wraps the server-config JSON in a
 * VoSdkServerConfig and starts an asynchronous GET request. If that request's reply reports code
 * 0, it stores region and city ids through IxnoRaSharedUtils. getVoSdkServerConfig runs that
 * initialization lazily on first use.
 */
package com.cynevel.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.utils.IxnoRaSharedUtils;
import com.cynevel.sdk.utils.SDKTools;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 读取、保存配置文件及服务端配置
 */

public class DataConfigLoader {

    /**
     * Created lazily by getInstance; every caller shares this one loader and so shares its caches.
     */
    private static DataConfigLoader mDataConfigLoader = null;

    /**
     * Caches for the loaders below; each stays null until a read succeeds, so an empty or failed
     * read is retried on the next call.
     */
    private KJSONObject mSDKParamsJSON = null;
    private Bundle mManifestMetaData = null;
    private KJSONObject mServerConfigJSON = null;
    private VoSdkServerConfig mVoSdkServerConfig = null;

    private DataConfigLoader() {
    }

    private CpServerConfigRequestCallback cpServerConfigRequestCallback;
    private SdkServerConfigRequestCallback sdkServerConfigRequestCallback;
    private KJSONObject sdkServerDataJSON;
    private KJSONObject cpServerDataJSON;

    public void setCpServerConfigRequestCallback(CpServerConfigRequestCallback callback) {
        cpServerConfigRequestCallback = callback;
    }

    public void setSdkServerConfigRequestCallback(SdkServerConfigRequestCallback callback) {
        sdkServerConfigRequestCallback = callback;
    }


    /**
     * The null check runs twice so the class lock is only taken while no instance exists yet; the
     * inner check stops two threads that both passed the outer one from each creating a loader.
     */
    public static DataConfigLoader getInstance() {
        if (null == mDataConfigLoader) {
            synchronized (DataConfigLoader.class) {
                if (null == mDataConfigLoader) {
                    mDataConfigLoader = new DataConfigLoader();
                }
            }
        }
        return mDataConfigLoader;
    }


    /**
     * Reads the params file from assets and parses it; returns null when the file is empty or when
     * reading or parsing throws, and such errors are only logged as warnings.
     */
    public KJSONObject loadSDKParamsJSON(Context context) {
        if (null != mSDKParamsJSON) {
            return mSDKParamsJSON;
        }
        try {
            InputStream inputStream = context.getAssets().open("ixderia/sg_sdk_params.json");
            String sgParams = SDKTools.inputStreamToString(inputStream);
            inputStream.close();

            if (!TextUtils.isEmpty(sgParams)) {
                mSDKParamsJSON = KJSONObject.createJsonObject(sgParams);
            }
        } catch (Exception e) {
            SGDebug.print_w(this, e.toString());
        }
        return mSDKParamsJSON;
    }

    /**
     * On success the meta-data Bundle is cached and returned. When the package lookup throws or
     * the app has no meta-data, a new empty Bundle is returned and nothing is cached, so callers
     * never get null and the lookup is repeated next time.
     */
    public Bundle getManifestMetaData(Context context) {
        if (null != mManifestMetaData) {
            return mManifestMetaData;
        }
        try {
            //读取AndroidManifest.xml里面的meta-data
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo && null != appInfo.metaData) {
                mManifestMetaData = appInfo.metaData;

                return mManifestMetaData;
            }
        } catch (Exception e) {
        }
        return new Bundle();
    }

    /**
     * Same caching pattern as loadSDKParamsJSON, applied to the server-config asset; the parsed
     * content is logged only in debug mode.
     */
    private KJSONObject loadServerConfigDataJSON(Context context) {
        if (null != mServerConfigJSON) {
            return mServerConfigJSON;
        }
        try {
            InputStream inputStream = context.getAssets().open("ixderia/sg_server_config.json");
            String serverConfigData = SDKTools.inputStreamToString(inputStream);
            inputStream.close();

            if (!TextUtils.isEmpty(serverConfigData)) {
                mServerConfigJSON = KJSONObject.createJsonObject(serverConfigData);
            }

            if (SGDebug.isDebug() && null != mServerConfigJSON) {
                SGDebug.d(this, "serverConfigData>>>" + mServerConfigJSON.toString());
            }
        } catch (Exception e) {
            SGDebug.print_w(this, e.toString());
        }
        return mServerConfigJSON;
    }

    /**
     * initServerConfigData assigns mVoSdkServerConfig synchronously before it starts its network
     * request, so the value is already set when this returns after the first call.
     */
    public VoSdkServerConfig getVoSdkServerConfig(Context context) {
        if (null == mVoSdkServerConfig) {
            initServerConfigData(context);
        }
        return mVoSdkServerConfig;
    }


    public KJSONObject getSdkServerConfigJSON() {
        return sdkServerDataJSON;
    }

    public KJSONObject getCpServerConfigJSON() {
        return cpServerDataJSON;
    }

    /**
     * 初始化服务端配置
     *
     * @param context
     */
    public void initServerConfigData(final Context context) {
        //读取assets下的配置文件
        final KJSONObject jsonObject = loadServerConfigDataJSON(context);

        //初始化VO对象
        mVoSdkServerConfig = new VoSdkServerConfig(jsonObject);

        //设置UA
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.86 Safari/537.36 OPR/46.0.2597.32");

        // Each call sends a new request, and the listener runs later, so the VO built above exists
        // before any reply arrives. A useful reply holds code 0 and a data object carrying
        // region_id and city_id.
        VolleyRequest.sendGetJsonRequestWithHeaders(context, "http://ip.taobao.com/service/getIpInfo.php?ip=myip", header, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    if (null != response) {
                        int code = response.optInt("code", -1);
                        // Any other code, or a missing data object, leaves the stored ids
                        // unchanged; an empty id is skipped as well, so a partial reply only
                        // overwrites the values it actually carries.
                        if (code == 0) {
                            JSONObject dataJson = response.optJSONObject("data");
                            if (null != dataJson) {
                                String provinceId = dataJson.optString("region_id");
                                String cityId = dataJson.optString("city_id");
                                if (!TextUtils.isEmpty(provinceId)) {
                                    IxnoRaSharedUtils.setProvinceId(context, provinceId);
                                }

                                if (!TextUtils.isEmpty(cityId)) {
                                    IxnoRaSharedUtils.setCityId(context, cityId);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failures are only printed, and any ids stored earlier are kept.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != error) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析服务端异常信息
     *
     * @param ctx
     * @param url
     * @param e
     */
    private void reportServerException(Context ctx, String url, VolleyError e) {
        // Extracts the HTTP status code and body text from a Volley error and returns at once if
        // any argument is null; the status stays -1 when the error has no network response.
        if (null == ctx || null == url || null == e) {
            return;
        }
        try {
            String errorMsg = e.getMessage();
            int statusCode = -1;
            String responseDataStr = "";
            String html5ResponseDataStr = "";

            NetworkResponse networkResponse = e.networkResponse;
            if (null != networkResponse) {
                statusCode = networkResponse.statusCode;

                byte[] responseData = networkResponse.data;

                if (null != responseData) {
                    responseDataStr = new String(responseData);
                }

                // Only bodies longer than 256 characters are cut into html5ResponseDataStr: a
                // 300-character body keeps its first 256 characters there, while a 200-character
                // body leaves that string empty.
                if (!TextUtils.isEmpty(responseDataStr) && responseDataStr.length() > 256) {
                    html5ResponseDataStr = responseDataStr.substring(0, 256);
                }
            } else {
                SGDebug.print_w("networkResponse 为 null");
            }

            if (null == errorMsg) {
                SGDebug.print_w("errorMsg 为 null");
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

}
