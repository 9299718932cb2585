package libv2ray;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the V2Ray core (gomobile's libv2ray), which cannot be had here. Its point runs a SOCKS5
 * inbound as the config names and relays each CONNECT to its destination; it routes no tun traffic.
 */
public class Libv2ray {

    static final Map<String, String> assetsOverride = new HashMap<>();

    public static V2RayPoint newV2RayPoint() {
        return new V2RayPoint();
    }

    public static void setAssetsOverride(String name, String path) {
        assetsOverride.put(name, path);
    }

    public static void clearAssetsOverride(String name) {
        assetsOverride.remove(name);
    }
}
