// Stand-in for the OpenVPN engine module (de.blinkt.openvpn), not the real library. Its "tunnel" is
// a plain TCP connection to the config's remote host and port: it sends "AUTH <user> <pass>", takes
// "OK" as success, then holds the connection until either side closes it. States go out like the
// engine's: LocalBroadcastManager, action "connectionState", extra "state", on the main thread.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import de.blinkt.openvpn.utils.ModuleSharePrefs;

public class OpenVPNThread implements Runnable {

    private static final int CONNECT_TIMEOUT_MS = 10000;

    /** The running connection; a superseded or stopped one reports nothing more. */
    private static OpenVPNThread current;

    private final Context context;
    private final String host;
    private final int port;
    private final String user;
    private final String pass;
    private volatile Socket socket;
    private volatile boolean closed;

    private OpenVPNThread(Context context, String host, int port, String user, String pass) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.user = user;
        this.pass = pass;
    }

    /** Starts a connection on its own thread; a running one is closed without a report. */
    public static synchronized void start(Context context, String host, int port, String user, String pass) {
        if (current != null) current.close();
        current = new OpenVPNThread(context, host, port, user, pass);
        Thread thread = new Thread(current, "OpenVPNThread");
        thread.setDaemon(true);
        thread.start();
    }

    /** Ends the running connection, if any, and reports DISCONNECTED. */
    public static synchronized void stop() {
        if (current == null) return;
        OpenVPNThread thread = current;
        thread.close();
        thread.report("DISCONNECTED");
        current = null;
        thread.stopService();
    }

    @Override
    public void run() {
        report("WAIT");
        try (Socket s = new Socket()) {
            socket = s;
            if (closed) return;
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            report("AUTH");
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            out.write("AUTH " + user + " " + pass + "\n");
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            if (!"OK".equals(in.readLine())) {
                end("AUTH_FAILED");
                return;
            }
            report("CONNECTED");
            // the "tunnel" is up until either side closes the connection
            while (in.read() != -1) ;
            end("DISCONNECTED");
        } catch (IOException e) {
            VpnStatus.log("error " + host + ":" + port + " " + e);
            end("NOPROCESS");
        }
    }

    private void close() {
        closed = true;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** The connection ended by itself: report it if it is still the running one. */
    private void end(String state) {
        synchronized (OpenVPNThread.class) {
            if (current != this) return;
            report(state);
            current = null;
            stopService();
        }
    }

    private void report(String state) {
        synchronized (OpenVPNThread.class) {
            if (current != this) return;
            OpenVPNService.state = state;
            VpnStatus.log(state + " " + host + ":" + port);
            ModuleSharePrefs prefs = ModuleSharePrefs.getInstance(context);
            if (state.equals("CONNECTED")) {
                prefs.setConnectionTime(System.currentTimeMillis());
                prefs.setIsVpnConnected(true);
            } else if (!state.equals("WAIT") && !state.equals("AUTH")) {
                prefs.setIsVpnConnected(false);
            }
            Intent intent = new Intent("connectionState").putExtra("state", state);
            new Handler(Looper.getMainLooper()).post(
                    () -> LocalBroadcastManager.getInstance(context).sendBroadcast(intent));
        }
    }

    private void stopService() {
        context.stopService(new Intent(context, OpenVPNService.class));
    }
}
