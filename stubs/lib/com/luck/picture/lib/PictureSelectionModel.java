// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The settings of one pick, ending in {@link #forResult(OnResultCallbackListener)}.
 *
 * <p>There is no gallery screen: the pick takes the newest pictures on the device, as a user
 * tapping the first thumbnails would. It looks through the shared Pictures and DCIM folders and
 * the app's own external Pictures folder (with their subfolders) for .jpg, .jpeg, .png, .webp and
 * .bmp files (.gif too with {@code isGif(true)}), newest first, and takes up to
 * {@code maxSelectNum} of them in {@link PictureConfig#MULTIPLE} mode, one otherwise. With crop
 * on, each gets a JPEG copy in the app's cache folder cut to the largest centred rectangle of the
 * {@code withAspectRatio} shape. Fewer than {@code minSelectNum} found means the user could not
 * confirm and went back: {@code onCancel()} (or, with none found and {@code isReturnEmpty(true)},
 * an empty result).
 */
public class PictureSelectionModel {
    /** Longest side, in pixels, a picture is decoded at for cropping. */
    private static final int MAX_DECODE_SIDE = 2048;

    private final Activity activity;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean returnEmpty;
    private boolean gif;
    private boolean enableCrop;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean swapRotatedWH;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** {@link PictureConfig#MULTIPLE} takes up to maxSelectNum pictures, other modes one. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Whether an empty pick may be confirmed. */
    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        this.returnEmpty = returnEmpty;
        return this;
    }

    /** Whether GIF files are offered. */
    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** Whether each picked picture gets a cropped copy. */
    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /** Shape of the crop, width to height; 0 keeps the whole picture. */
    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    /** Whether the width and height reported for a picture stored rotated by 90° are swapped. */
    public PictureSelectionModel closeAndroidQChangeWH(boolean swapRotatedWH) {
        this.swapRotatedWH = swapRotatedWH;
        return this;
    }

    // The rest shape the gallery, camera and crop screens, which this stand-in does not have, so
    // they only keep the caller's chain going.

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel isUseCustomCamera(boolean useCustomCamera) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean enabledMask) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean swapVideoWH) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean originalControl) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel isMultipleSkipCrop(boolean skipCrop) {
        return this;
    }

    public PictureSelectionModel isMultipleRecyclerAnimation(boolean animation) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCrop) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    /**
     * Makes the pick and hands it to the listener from the main loop, after the caller's code has
     * run, as a gallery screen returning would.
     */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        // The real forResult opens a gallery screen where the user chooses. This stub shows
        // nothing: on the main thread it scans folders, decodes the files and writes any crops,
        // then reports the result at once.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<LocalMedia> picked = pick();
                if (picked.size() < Math.max(minSelectNum, 1) && !(picked.isEmpty() && returnEmpty)) {
                    listener.onCancel();
                } else {
                    listener.onResult(picked);
                }
            }
        });
    }

    private List<LocalMedia> pick() {
        List<File> pictures = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictures);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), pictures);
        collect(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), pictures);
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        int limit = selectionMode == PictureConfig.MULTIPLE ? maxSelectNum : 1;
        List<LocalMedia> picked = new ArrayList<>();
        for (File picture : pictures) {
            if (picked.size() == limit) {
                break;
            }
            LocalMedia media = toMedia(picture, picked.size());
            if (media != null) {
                picked.add(media);
            }
        }
        return picked;
    }

    private void collect(File dir, List<File> into) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, into);
            } else if (isPicture(file.getName())) {
                into.add(file);
            }
        }
    }

    private boolean isPicture(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || (gif && lower.endsWith(".gif"));
    }

    /** The picture as picked, with its cropped copy if asked; null if it does not decode. */
    private LocalMedia toMedia(File picture, int index) {
        String path = picture.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (swapRotatedWH && isRotatedQuarter(path)) {
            width = bounds.outHeight;
            height = bounds.outWidth;
        }
        String cutPath = null;
        if (enableCrop) {
            cutPath = crop(path, Math.max(bounds.outWidth, bounds.outHeight), index);
            if (cutPath == null) {
                return null;
            }
        }
        return new LocalMedia(path, cutPath, width, height, picture.length());
    }

    private static boolean isRotatedQuarter(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            return orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270
                    || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                    || orientation == ExifInterface.ORIENTATION_TRANSVERSE;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the centred crop of the picture as a JPEG in the cache folder; null on failure. */
    private String crop(String path, int longestSide, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longestSide / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap full = BitmapFactory.decodeFile(path, options);
        if (full == null) {
            return null;
        }
        int width = full.getWidth();
        int height = full.getHeight();
        int cutWidth = width;
        int cutHeight = height;
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cutHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
            if (cutHeight > height) {
                cutHeight = height;
                cutWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
            }
        }
        Bitmap cut = Bitmap.createBitmap(full, (width - cutWidth) / 2, (height - cutHeight) / 2,
                Math.max(cutWidth, 1), Math.max(cutHeight, 1));
        File out = new File(activity.getCacheDir(), "CROP_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
