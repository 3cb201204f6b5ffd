// Stand-in for the OpenVPN engine module (de.blinkt.openvpn), not the real library. The service
// only marks that a connection is running (OpenVPNThread does the connecting) and holds the last
// reported state; destroying it ends the connection.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;

public class OpenVPNService extends VpnService {

    /** The last state reported (WAIT, AUTH, CONNECTED, DISCONNECTED, ...); "" when none. */
    public static volatile String state = "";

    public static String getStatus() {
        return state;
    }

    public static void setDefaultStatus() {
        state = "";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Opens no tun interface; the engine's service routes traffic through one.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        OpenVPNThread.stop();
        super.onDestroy();
    }
}
