// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.engine;

/**
 * The cache an app hands to the gallery for images it previews from the network. This stand-in
 * shows no previews, so it asks nothing of the engine: the type only carries the app's engine
 * into {@code PictureSelectionModel.loadCacheResourcesCallback}.
 */
public interface CacheResourcesEngine {
}
