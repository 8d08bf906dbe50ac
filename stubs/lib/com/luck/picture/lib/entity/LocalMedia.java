// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.entity;

/**
 * One picked image: its file, its size, and the cropped copy when cropping was asked for.
 */
public class LocalMedia {
    private final String path;
    private final String cutPath;
    private final int width;
    private final int height;
    private final long size;

    /**
     * @param path    absolute path of the picked file
     * @param cutPath absolute path of its cropped copy, or null when it was not cropped
     * @param width   width of the picked image in pixels
     * @param height  height of the picked image in pixels
     * @param size    length of the picked file in bytes
     */
    public LocalMedia(String path, String cutPath, int width, int height, long size) {
        this.path = path;
        this.cutPath = cutPath;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    /** Absolute path of the picked file. */
    public String getPath() {
        return path;
    }

    /** Whether a cropped copy was made. */
    public boolean isCut() {
        return cutPath != null;
    }

    /** Absolute path of the cropped copy (a JPEG), or null when none was made. */
    public String getCutPath() {
        return cutPath;
    }

    /** Always false: the selector is not asked to compress. */
    public boolean isCompressed() {
        // Fixed value here, unlike PictureSelector's LocalMedia, whose compression, original and
        // Android Q path getters report what the selector recorded for each file.
        return false;
    }

    /** Always null: the selector is not asked to compress. */
    public String getCompressPath() {
        return null;
    }

    /** Always false: the "original image" choice is not offered. */
    public boolean isOriginal() {
        return false;
    }

    /** Always null: the "original image" choice is not offered. */
    public String getOriginalPath() {
        return null;
    }

    /** Always null: files are read by path, so none had to be copied from a content URI. */
    public String getAndroidQToPath() {
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Length of the picked file in bytes. */
    public long getSize() {
        return size;
    }
}
