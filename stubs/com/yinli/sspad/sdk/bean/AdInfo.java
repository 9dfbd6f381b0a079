/*
 * Stand-in for the YL ad SDK's AdInfo (com.yinli.sspad.sdk.bean): the ad a callback is about.
 */
package com.yinli.sspad.sdk.bean;

public class AdInfo {
    private final String codeId;

    public AdInfo(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}
