package libv2ray;

/** Stand-in for the V2Ray core's status callback (see Libv2ray). */
public interface V2RayCallbacks {
    long onEmitStatus(long code, String status);
}
