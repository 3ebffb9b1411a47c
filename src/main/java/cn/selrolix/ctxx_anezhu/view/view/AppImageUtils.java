package cn.selrolix.ctxx_anezhu.view.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos for upload: read scaled down, Base64 text, and the files sent from it. */
public class AppImageUtils {

    private static final int MAX_SIDE = 1280;

    /** The image file, decoded at no more than about twice MAX_SIDE per side. */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap scaled so that its longer side is at most MAX_SIDE. */
    public static Bitmap compressScale(Bitmap image) {
        int longer = Math.max(image.getWidth(), image.getHeight());
        if (longer <= MAX_SIDE) {
            return image;
        }
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true);
    }

    /** The bitmap as a Base64 JPEG. */
    public static String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the Base64 image to a new file in the app's photo folder (/an_e_zhu/ on storage). If
     * the write fails, the file returned does not exist (never null), so its upload fails.
     */
    public static File base64ToFile(String base64) {
        File dir = new File(Environment.getExternalStorageDirectory(), "an_e_zhu");
        dir.mkdirs();
        File file = new File(dir, "photo.jpg");
        try {
            file = File.createTempFile("photo", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(base64, Base64.DEFAULT));
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Deletes the folder and everything in it. */
    public static boolean DeleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
