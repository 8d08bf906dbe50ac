// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.engine;

/**
 * The image loader an app hands to the gallery for its thumbnails and previews. This stand-in
 * shows no gallery screen, so it asks nothing of the engine: the type only carries the app's
 * engine into {@code PictureSelectionModel.imageEngine}.
 */
public interface ImageEngine {
}
