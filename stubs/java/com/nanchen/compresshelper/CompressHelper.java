// Stand-in for nanchen's CompressHelper: decode an image file, scale it down to fit
// maxWidth x maxHeight keeping its aspect ratio, and write it as JPEG at the given quality to
// destinationDirectoryPath/fileName.jpg. Defaults when a setter is not called: 720 x 960,
// quality 80, the source's name without extension, the context's cache dir.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private final Context context;
    private float maxWidth = 720f;
    private float maxHeight = 960f;
    private int quality = 80;
    private String fileName;
    private String destinationDirectoryPath;

    private CompressHelper(Context context) {
        this.context = context;
    }

    /** Returns the output file; it does not exist when the source could not be decoded or written. */
    public File compressToFile(File file) {
        String dir = destinationDirectoryPath != null ? destinationDirectoryPath : context.getCacheDir().getPath();
        String name = fileName;
        if (name == null) {
            int dot = file.getName().lastIndexOf('.');
            name = dot > 0 ? file.getName().substring(0, dot) : file.getName();
        }
        File out = new File(dir, name + ".jpg");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return out;
        }
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        // Decode at the largest power-of-two reduction that stays at or above the target size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetWidth && height / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
        if (decoded == null) {
            return out;
        }
        Bitmap scaled = decoded.getWidth() == targetWidth && decoded.getHeight() == targetHeight
                ? decoded : Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);

        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        boolean written = false;
        try (FileOutputStream fos = new FileOutputStream(out)) {
            written = scaled.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (IOException ignored) {
            // reported through the missing file below
        }
        if (!written) {
            out.delete();
        }
        if (scaled != decoded) {
            scaled.recycle();
        }
        decoded.recycle();
        return out;
    }

    public static class Builder {
        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            helper.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
