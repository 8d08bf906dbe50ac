// Stand-in for the Baidu location SDK (com.baidu.location, not served): only the members this app
// calls.
package com.baidu.location;

/**
 * One position reported by a {@link LocationClient}.
 */
public class BDLocation {

    /**
     * Located from the network.
     */
    public static final int TypeNetWorkLocation = 161;
    /**
     * The location server failed.
     */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    /**
     * How the position was found, or why it was not (e.g. {@link #TypeServerError}).
     */
    public int getLocType() {
        return locType;
    }

    /**
     * The city name, e.g. "北京市".
     */
    public String getCity() {
        return city;
    }
}
