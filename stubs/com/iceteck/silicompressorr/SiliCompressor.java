// Stands in for SiliCompressor (com.iceteck.silicompressorr, served only by JitPack): the members the
// SDK's media compression (com.privator.android_sdk.media.compression.CompressMediaTask) calls. Images
// are scaled down to at most 1280 px on their longer side and written as JPEG; videos cannot be
// transcoded here and are copied as they are.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {

    private static final int MAX_SIDE = 1280;

    private final Context context;

    private SiliCompressor(Context context) { this.context = context.getApplicationContext(); }

    public static SiliCompressor with(Context context) { return new SiliCompressor(context); }

    /** Compresses the image at the path or content/file URI into the directory; returns the new file's path. */
    public String compress(String imageUri, File destination) {
        try (InputStream in = open(imageUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + imageUri);
            float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true) : bitmap;
            destination.mkdirs();
            File out = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Copies the video into the directory (no transcoding); returns the new file's path. */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate) {
        try (InputStream in = open(videoFilePath)) {
            File dir = new File(destinationDir);
            dir.mkdirs();
            File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return out.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private InputStream open(String pathOrUri) throws IOException {
        Uri uri = Uri.parse(pathOrUri);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return Files.newInputStream(new File(uri.getScheme() == null ? pathOrUri : uri.getPath()).toPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + pathOrUri);
        return in;
    }
}
