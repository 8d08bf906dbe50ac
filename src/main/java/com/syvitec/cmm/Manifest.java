/*
 * Holds the fully qualified names of the app's custom permissions as string constants, so code can
 * refer to them by field instead of repeating the literal names.
 */
package com.syvitec.cmm;

public final class Manifest {

    /**
     * The nested class groups the permissions, giving references such as
     * Manifest.permission.PUSH_PROVIDER.
     */
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.syvitec.cmm.permission.MIPUSH_RECEIVE";
        public static final String PUSH_PROVIDER = "com.syvitec.cmm.permission.PUSH_PROVIDER";
        public static final String MESSAGE = "com.syvitec.cmm.push.permission.MESSAGE";
        public static final String PUSH_WRITE_PROVIDER = "com.syvitec.cmm.permission.PUSH_WRITE_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.syvitec.cmm.permission.PROCESS_PUSH_MSG";
        public static final String C2D_MESSAGE = "com.syvitec.cmm.permission.C2D_MESSAGE";
    } // end class permission

} // end class Manifest
