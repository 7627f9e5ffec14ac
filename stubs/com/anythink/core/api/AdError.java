// Stand-in for the TopOn ad SDK's error: a code and a description; no ad network adds a message of its own.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformMSG() {
        return "";
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + desc;
    }
}
