/* Stand-in for the Xiaomi game-center SDK's account: its text form is JSON. */
package com.xiaomi.gamecenter.sdk.entry;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MiAccountInfo {
    private final String uid;
    private final String sessionId;

    public MiAccountInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sessionId", sessionId);
        return new JSONObject(map).toString();
    }
}
