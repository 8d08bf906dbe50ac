// Stand-in for the MobPush SDK (com.mob.pushsdk, not served): only the members this app calls.
// No push service is reached; the alias is only recorded.
package com.mob.pushsdk;

/**
 * Push registration of this device.
 */
public class MobPush {

    private static volatile String alias;

    /**
     * Names this device for pushes addressed to {@code alias} (the app uses the user id).
     */
    public static void setAlias(String alias) {
        MobPush.alias = alias;
    }

    /**
     * For tests only: the alias last set, or null.
     */
    public static String getRecordedAlias() {
        return alias;
    }
}
