/*
 * Plain stand-in for the tunnel's packet forwarder (tun2socks, native code, not served): it holds
 * the VPN interface's descriptor and the SOCKS address it would forward to, until stopped.
 */
package tun2socks;

import android.os.ParcelFileDescriptor;

public final class Tun2socks {
    private static ParcelFileDescriptor tunFd;
    private static String socksAddress;

    private Tun2socks() {
    }

    public static synchronized void start(ParcelFileDescriptor fd, String socks) {
        tunFd = fd;
        socksAddress = socks;
    }

    public static synchronized boolean isRunning() {
        return tunFd != null;
    }

    public static synchronized String getSocksAddress() {
        return socksAddress;
    }

    public static synchronized void stop() {
        tunFd = null;
        socksAddress = null;
    }
}
