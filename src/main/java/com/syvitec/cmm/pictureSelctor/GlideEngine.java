/*
 * Gives the picture picker one shared image engine, built lazily on the first call to the factory.
 */
package com.syvitec.cmm.pictureSelctor;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader handed to the picture picker. One instance serves the whole app.
 */
public class GlideEngine implements ImageEngine {
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // Checked again under the class lock, so racing first calls still share one instance.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
