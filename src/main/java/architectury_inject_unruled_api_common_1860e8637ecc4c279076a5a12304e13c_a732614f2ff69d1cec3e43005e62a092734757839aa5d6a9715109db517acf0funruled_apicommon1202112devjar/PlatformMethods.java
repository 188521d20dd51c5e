/*
 * Reports the current platform target as a fixed string, with no detection at runtime.
 */
package architectury_inject_unruled_api_common_1860e8637ecc4c279076a5a12304e13c_a732614f2ff69d1cec3e43005e62a092734757839aa5d6a9715109db517acf0funruled_apicommon1202112devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
