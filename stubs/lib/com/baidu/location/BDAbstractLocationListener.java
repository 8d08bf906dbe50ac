// Stand-in for the Baidu location SDK (com.baidu.location, not served): only the members this app
// calls.
package com.baidu.location;

/**
 * Receives the positions a {@link LocationClient} reports, on the main thread.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /**
     * Hot-spot connection messages; this stand-in sends none.
     */
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    /**
     * Diagnostic messages; this stand-in sends none.
     */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
