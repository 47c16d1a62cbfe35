/*
 * Plain stand-in for the V2Ray core's running instance (native code, not served): it keeps its
 * config, sets the app's service up through the callback and counts as running until stopped.
 */
package libv2ray;

public class V2RayPoint {
    private final V2RayVPNServiceSupportsSet callback;
    private String configureFileContent = "";
    private String domainName = "";
    private volatile boolean running;

    V2RayPoint(V2RayVPNServiceSupportsSet callback) {
        this.callback = callback;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String content) {
        configureFileContent = content;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String name) {
        domainName = name;
    }

    public boolean getIsRunning() {
        return running;
    }

    /** Refuses a config that is not JSON with a proxy outbound; else sets the service up and runs. */
    public void runLoop(boolean preferIPv6) throws Exception {
        Libv2ray.proxyOutbound(configureFileContent);
        if (callback.setup("") != 0) {
            throw new IllegalStateException("service setup failed");
        }
        running = true;
        callback.onEmitStatus(0, "Running");
    }

    public void stopLoop() {
        if (running) {
            running = false;
            callback.shutdown();
            callback.onEmitStatus(0, "Closed");
        }
    }

    public long measureDelay() throws Exception {
        return Libv2ray.measureOutboundDelay(configureFileContent);
    }
}
