// Stand-in for the Baidu location SDK (com.baidu.location, not served): only the members this app
// calls.
package com.baidu.location;

/**
 * Settings of a {@link LocationClient}. The stand-in device reports the same fixed position
 * whatever they say.
 */
public class LocationClientOption {
}
