/*
 * Mimics the core's point for tests by serving only the config's first socks inbound on a plain
 * ServerSocket, while the real core starts every inbound and outbound the config names.
 */
package libv2ray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the V2Ray core's point (see Libv2ray): runLoop() calls back prepare(), opens the SOCKS5
 * inbound of the config and relays CONNECT requests for real; vpnSupportReady() calls setup(...) and
 * getVPNFd(); stopLoop() closes the inbound and calls shutdown(). It never calls protect().
 */
public class V2RayPoint {

    private V2RayCallbacks callbacks;
    private V2RayVPNServiceSupportsSet supportSet;
    private String packageName;
    private String configureFile;
    private String configureFileContent;
    private volatile ServerSocket inbound;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCallbacks(V2RayCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setVpnSupportSet(V2RayVPNServiceSupportsSet supportSet) {
        this.supportSet = supportSet;
    }

    public void setConfigureFile(String configureFile) {
        this.configureFile = configureFile;
    }

    public void setConfigureFileContent(String configureFileContent) {
        this.configureFileContent = configureFileContent;
    }

    public boolean getIsRunning() {
        return inbound != null;
    }

    public void runLoop() {
        if (inbound != null) {
            return;
        }
        try {
            JSONObject in = findSocksInbound(new JSONObject(configureFileContent));
            String listen = in.optString("listen", "127.0.0.1");
            final ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName(listen), in.getInt("port")));
            inbound = server;
            Thread accept = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptLoop(server);
                }
            }, "v2ray-socks");
            accept.setDaemon(true);
            accept.start();
            if (supportSet != null) {
                supportSet.prepare();
            }
            emit(0, "Running");
        } catch (Exception e) {
            emit(1, "runLoop failed: " + e);
        }
    }

    public void vpnSupportReady() {
        if (supportSet != null) {
            supportSet.setup("m,1500 a,26.26.26.1,30 r,0.0.0.0,0");
            supportSet.getVPNFd();
        }
    }

    public void stopLoop() {
        ServerSocket server = inbound;
        inbound = null;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            if (supportSet != null) {
                supportSet.shutdown();
            }
            emit(0, "Closed");
        }
    }

    private void emit(long code, String status) {
        if (callbacks != null) {
            callbacks.onEmitStatus(code, status);
        }
    }

    private static JSONObject findSocksInbound(JSONObject config) throws Exception {
        JSONArray inbounds = config.getJSONArray("inbounds");
        for (int i = 0; i < inbounds.length(); i++) {
            if ("socks".equals(inbounds.getJSONObject(i).optString("protocol"))) {
                return inbounds.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no socks inbound");
    }

    private void acceptLoop(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        relay(client);
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** SOCKS5 without authentication: CONNECT only, to an IPv4 address or a domain name. */
    private static void relay(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            // Reads the version byte and the offered methods without checking them, and always
            // answers with no authentication, so a socks inbound set up with accounts is not
            // enforced here as V2Ray enforces it.
            in.readUnsignedByte();
            in.readFully(new byte[in.readUnsignedByte()]);
            out.write(new byte[]{5, 0});
            byte[] head = new byte[4];
            in.readFully(head);
            String host;
            if (head[3] == 1) {
                byte[] ip = new byte[4];
                in.readFully(ip);
                host = InetAddress.getByAddress(ip).getHostAddress();
            } else if (head[3] == 3) {
                byte[] name = new byte[in.readUnsignedByte()];
                in.readFully(name);
                host = new String(name, "US-ASCII");
            } else {
                // IPv6 and other address types get reply 8 here, while V2Ray's socks inbound
                // accepts IPv6 destinations.
                out.write(new byte[]{5, 8, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            int port = in.readUnsignedShort();
            if (head[1] != 1) {
                // UDP ASSOCIATE is refused here, unlike V2Ray's socks inbound with UDP enabled.
                out.write(new byte[]{5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            try (Socket remote = new Socket()) {
                try {
                    remote.connect(new InetSocketAddress(host, port), 10000);
                } catch (IOException e) {
                    out.write(new byte[]{5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
                    return;
                }
                out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                out.flush();
                Thread up = pipe(in, remote.getOutputStream());
                pipe(remote.getInputStream(), out).join();
                up.join(1000);
            }
        } catch (Exception ignored) {
        }
    }

    private static Thread pipe(final InputStream from, final OutputStream to) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[8192];
                try {
                    int n;
                    while ((n = from.read(buffer)) != -1) {
                        to.write(buffer, 0, n);
                        to.flush();
                    }
                } catch (IOException ignored) {
                }
            }
        });
        t.start();
        return t;
    }
}
