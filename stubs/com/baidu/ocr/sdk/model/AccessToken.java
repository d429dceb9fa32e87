// Local stand-in for the Baidu OCR SDK 1.x's com.baidu.ocr.sdk.model.AccessToken (library not served).
package com.baidu.ocr.sdk.model;

/**
 * The access token the OCR service gave for the app's keys; recognition requests carry it.
 */
public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
