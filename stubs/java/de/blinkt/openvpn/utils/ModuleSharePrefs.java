// Stand-in for the OpenVPN engine module (de.blinkt.openvpn), not the real library. The engine's
// stored settings: chosen country, connected flag and connection start time (written by
// OpenVPNThread), split tunnelling flag and its excluded apps, and the disconnect notification flag.
package de.blinkt.openvpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Each getInstance call makes a new object over one private preferences file, so all share values;
 * setters use apply(), updating memory at once and disk later, and unset keys read as "Auto
 * Select", "us", false, 0 or an empty set.
 */
public class ModuleSharePrefs {

    private static final String PREFS_NAME = "openvpn_module_prefs";
    private static final String COUNTRY_NAME = "country_name";
    private static final String COUNTRY_CODE = "country_code";
    private static final String IS_VPN_CONNECTED = "is_vpn_connected";
    private static final String CONNECTION_TIME = "connection_time";
    private static final String IS_SPLIT_TUNNELING_ENABLE = "is_split_tunneling_enable";
    private static final String CHECKED_APPS = "checked_apps";
    private static final String IS_DISCONNECT_NOTIFICATION_ENABLE = "is_disconnect_notification_enable";

    private final SharedPreferences prefs;

    public ModuleSharePrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ModuleSharePrefs getInstance(Context context) {
        return new ModuleSharePrefs(context);
    }

    public String getCountryName() {
        return prefs.getString(COUNTRY_NAME, "Auto Select");
    }

    public void setCountryName(String countryName) {
        prefs.edit().putString(COUNTRY_NAME, countryName).apply();
    }

    public String getCountryCode() {
        return prefs.getString(COUNTRY_CODE, "us");
    }

    public void setCountryCode(String countryCode) {
        prefs.edit().putString(COUNTRY_CODE, countryCode).apply();
    }

    public boolean getIsVpnConnected() {
        return prefs.getBoolean(IS_VPN_CONNECTED, false);
    }

    public void setIsVpnConnected(boolean connected) {
        prefs.edit().putBoolean(IS_VPN_CONNECTED, connected).apply();
    }

    public long getConnectionTime() {
        return prefs.getLong(CONNECTION_TIME, 0);
    }

    public void setConnectionTime(long time) {
        prefs.edit().putLong(CONNECTION_TIME, time).apply();
    }

    public boolean getIsSplitTunnelingEnable() {
        return prefs.getBoolean(IS_SPLIT_TUNNELING_ENABLE, false);
    }

    public void setIsSplitTunnelingEnable(boolean enable) {
        prefs.edit().putBoolean(IS_SPLIT_TUNNELING_ENABLE, enable).apply();
    }

    /** A copy: changing it does not change what is stored until setCheckedApps. */
    public Set<String> getCheckedApps() {
        return new HashSet<>(prefs.getStringSet(CHECKED_APPS, new HashSet<>()));
    }

    public void setCheckedApps(Set<String> packageNames) {
        prefs.edit().putStringSet(CHECKED_APPS, new HashSet<>(packageNames)).apply();
    }

    public boolean getIsDisconnectNotificationEnable() {
        return prefs.getBoolean(IS_DISCONNECT_NOTIFICATION_ENABLE, false);
    }

    public void setDisconnectNotificationEnable(boolean enable) {
        prefs.edit().putBoolean(IS_DISCONNECT_NOTIFICATION_ENABLE, enable).apply();
    }
}
