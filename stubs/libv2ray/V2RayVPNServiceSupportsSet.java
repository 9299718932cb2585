package libv2ray;

/** Stand-in for the V2Ray core's VPN-service hooks (see Libv2ray). */
public interface V2RayVPNServiceSupportsSet {
    long getVPNFd();

    long prepare();

    long protect(long fd);

    long setup(String parameters);

    long shutdown();
}
