// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (not the real
// library): the error a failed ad load reports. This stand-in has no ad server, so every load ends
// with one of these (code AdRequest.ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
