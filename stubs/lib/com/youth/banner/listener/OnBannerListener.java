// Stand-in for youth Banner 1.x (not served): only the members this app calls.
package com.youth.banner.listener;

/**
 * Told which page of the banner was tapped.
 */
public interface OnBannerListener {
    /** @param position index of the tapped image in the list given to {@code setImages} */
    void OnBannerClick(int position);
}
