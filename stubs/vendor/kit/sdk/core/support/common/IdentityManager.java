package vendor.kit.sdk.core.support.common;

/** Stand-in for the kit SDK's identity manager (not served by a registry): kit/core/Kit.java only stores and returns it. */
public class IdentityManager {
}
