/*
 * Plain stand-in for the V2Ray core's callback to the app (native code, not served).
 */
package libv2ray;

public interface V2RayVPNServiceSupportsSet {
    /** Sets the service up (the VPN interface, when there is one); 0 on success. */
    long setup(String parameters);

    /** Shuts the service down; 0 on success. */
    long shutdown();

    /** Keeps a socket of the core out of the VPN. */
    boolean protect(long fd);

    long onEmitStatus(long code, String status);
}
