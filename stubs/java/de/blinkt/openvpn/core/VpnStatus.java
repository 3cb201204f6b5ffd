// Stand-in for the OpenVPN engine module (de.blinkt.openvpn), not the real library. Keeps the
// engine's log: one line per event, appended to vpnlog.txt in the directory given to initLogCache.
package de.blinkt.openvpn.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class VpnStatus {

    private static File logFile;

    public static synchronized void initLogCache(File cacheDir) {
        logFile = new File(cacheDir, "vpnlog.txt");
    }

    public static synchronized void log(String message) {
        if (logFile == null) return;
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + message + "\n");
        } catch (IOException ignored) {
            // the log is best effort; the connection does not depend on it
        }
    }
}
