// Stand-in for the OpenVPN engine module (de.blinkt.openvpn), not the real library. startVpn checks
// the .ovpn text it is given (it must name a `remote host [port]`), starts OpenVPNService and hands
// the connection to OpenVPNThread, which opens a TCP connection to that host and port.
package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.VpnStatus;

public class OpenVpnApi {

    /** OpenVPN's port when a remote line names none. */
    private static final int DEFAULT_PORT = 1194;

    /**
     * Starts a connection to the first `remote` of the config, replacing any running one.
     *
     * @throws RemoteException when the config names no usable remote
     */
    public static void startVpn(Context context, String inlineConfig, String sCountry, String userName, String pw)
            throws RemoteException {
        String host = null;
        int port = DEFAULT_PORT;
        for (String line : inlineConfig.split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts[0].equals("remote") && parts.length >= 2) {
                host = parts[1];
                if (parts.length >= 3) {
                    try {
                        port = Integer.parseInt(parts[2]);
                    } catch (NumberFormatException e) {
                        throw new RemoteException("Invalid port in config: " + line.trim());
                    }
                }
                break;
            }
        }
        if (host == null) {
            throw new RemoteException("Config has no remote");
        }
        VpnStatus.log("start " + sCountry + " " + host + ":" + port);
        context.startService(new Intent(context, OpenVPNService.class));
        OpenVPNThread.start(context.getApplicationContext(), host, port, userName, pw);
    }
}
