// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK (not the real library,
// which no registry here serves): an error code, message and domain, as the SDK hands them to callbacks.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    /**
     * No getDomain or getCause here, unlike the SDK's AdError.
     */
    public String getMessage() {
        return message;
    }
}
