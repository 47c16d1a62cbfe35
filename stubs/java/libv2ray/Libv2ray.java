/*
 * Plain stand-in for the V2Ray core (native code, not served, an engine): it moves no traffic.
 * A delay is the real time of a TCP connect to the proxy outbound's address and port.
 */
package libv2ray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.Socket;

public final class Libv2ray {
    private Libv2ray() {
    }

    /** The core would read its geo data files from path; this stand-in routes nothing. */
    public static void initV2Env(String path) {
    }

    public static V2RayPoint newV2RayPoint(V2RayVPNServiceSupportsSet callback, boolean isAndroid) {
        return new V2RayPoint(callback);
    }

    /** Milliseconds of a TCP connect to the proxy outbound of config; throws when that fails. */
    public static long measureOutboundDelay(String config) throws Exception {
        JSONObject proxy = proxyOutbound(config);
        JSONObject settings = proxy.getJSONObject("settings");
        JSONArray servers = settings.has("vnext") ? settings.getJSONArray("vnext") : settings.getJSONArray("servers");
        JSONObject server = servers.getJSONObject(0);
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server.getString("address"), server.getInt("port")), 5000);
        }
        return Math.max(1, (System.nanoTime() - start) / 1_000_000);
    }

    /** The outbound tagged proxy of a JSON config; throws when there is none. */
    static JSONObject proxyOutbound(String config) throws Exception {
        JSONArray outbounds = new JSONObject(config).getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.getJSONObject(i);
            if ("proxy".equals(outbound.optString("tag"))) {
                return outbound;
            }
        }
        throw new IllegalArgumentException("no outbound tagged proxy");
    }
}
