/*
 * Holds compile-time constants for the slider captcha: the app id and a switch with the address
 * settings that belong to it. All are static final, so changing any of them needs a rebuild.
 */
package com.syvitec.cmm.custom;

/**
 * Settings of the slider captcha. The app uses the public captcha service, so the
 * private-deployment switch is off and its addresses stay empty.
 */
public class ServerConfig {
    /**
     * The captcha application id (a placeholder: the real one is issued with the account).
     */
    public static final String APPID = "YOUR_DX_APP_ID";

    /**
     * true only for a privately deployed captcha server; then the values below are sent.
     */
    public static final boolean IS_PRIVATE = false;

    /**
     * These are read as one group with IS_PRIVATE and matter only when it is true.
     */
    public static final String API_SERVER = "";
    public static final String UA_JS = "";
    public static final String CAP_JS = "";
    public static final String CONST_ID_SERVER = "";
    public static final String CONST_ID_JS = "";
    public static final String TPC = "";
}
