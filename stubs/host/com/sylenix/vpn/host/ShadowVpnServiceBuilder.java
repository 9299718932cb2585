package com.sylenix.vpn.host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's VPN interface (Robolectric establishes none): establish() gives one end of
 * a pipe as the tun descriptor, addresses and routes are taken as given (the JVM cannot parse them the
 * way Android does), and the allowed and disallowed apps are recorded instead of checked against
 * installed packages.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {

    /** The apps the last interface was set up to route (allowed) or to leave out (disallowed). */
    public static final List<String> allowed = new ArrayList<>();
    public static final List<String> disallowed = new ArrayList<>();

    /** The tun interface last established. */
    public static ParcelFileDescriptor established;

    @RealObject
    private VpnService.Builder realBuilder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        allowed.add(packageName);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowed.add(packageName);
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        established = pipe[0];
        return pipe[0];
    }
}
