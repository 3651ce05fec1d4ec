/*
 * Stand-in for uCrop of PictureSelector (com.yalantis.ucrop), which no registry serves. In place of
 * uCrop's crop screen, start() crops the source picture at once: the largest centred area of the
 * chosen aspect ratio (the whole picture without one), written to the destination as JPEG. It then
 * answers the fragment as that screen does: RESULT_OK with the output uri, size and ratio, or
 * RESULT_ERROR with the error.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int MAX_SIZE = 2048;

    private final Uri source;
    private final Uri destination;
    private UCropImageEngine engine;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop setImageEngine(UCropImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        // Without an engine, the result reaches fragment.onActivityResult before start() returns;
        // with one, it arrives whenever the engine calls back. The library instead opens its crop
        // activity, and the fragment hears the result only after that screen closes.
        if (engine != null) {
            engine.loadImage(context, source, MAX_SIZE, MAX_SIZE, bitmap -> finish(context, fragment, requestCode, bitmap));
        } else {
            Bitmap bitmap = null;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            finish(context, fragment, requestCode, bitmap);
        }
    }

    private void finish(Context context, Fragment fragment, int requestCode, Bitmap bitmap) {
        Intent result = new Intent();
        if (bitmap == null) {
            result.putExtra(EXTRA_ERROR, new IllegalStateException("cannot read " + source));
            fragment.onActivityResult(requestCode, RESULT_ERROR, result);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.ratioX > 0 && options.ratioY > 0) {
            float ratio = options.ratioX / options.ratioY;
            if (width > height * ratio) width = Math.round(height * ratio);
            else height = Math.round(width / ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, RESULT_ERROR, result);
            return;
        }
        result.putExtra(MediaStore.EXTRA_OUTPUT, destination)
                .putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height);
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
    }

    /** The crop settings; the grid and frame are drawn by uCrop's screen only. */
    public static class Options {
        private float ratioX;
        private float ratioY;

        public void setShowCropGrid(boolean show) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }
    }
}
