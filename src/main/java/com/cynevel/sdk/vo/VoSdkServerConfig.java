/*
 * Wraps the parsed server config JSON object, which is set once in the constructor and kept in a
 * final field.
 */
package com.cynevel.sdk.vo;

import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * The server config read from assets/ixderia/sg_server_config.json.
 */
public class VoSdkServerConfig {
    private final KJSONObject mServerConfigJSON;

    public VoSdkServerConfig(KJSONObject serverConfigJSON) {
        mServerConfigJSON = serverConfigJSON;
    }
}
