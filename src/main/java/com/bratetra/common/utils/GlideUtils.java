/*
 * Static image helpers built mostly on Glide. They show remote or relative images in ImageViews,
 * prefixing relative paths with IMAGE_PATH. They can download an image as a file and copy it into
 * public Pictures storage with a media-scan broadcast. They also render a view to a bitmap,
 * convert dp to pixels, and grab a video's first frame through MediaMetadataRetriever.
 */
package com.bratetra.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bratetra.common.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GlideUtils {

    /**
     * Prefix joined to image paths that the show methods treat as relative; empty until something
     * assigns it.
     */
    public static String IMAGE_PATH = "";

    /**
     * The bitmap matches the view's current size, so the view must already be laid out; zero width
     * or height makes createBitmap throw.
     */
    public static Bitmap getViewGroupBitmapNoBg(ViewGroup viewToSave) {
        Bitmap dest = Bitmap.createBitmap(viewToSave.getWidth(), viewToSave.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(dest);
        viewToSave.draw(cv);
        return dest;
    }

    /**
     * Copies the file into Pictures/MyAppImages under a millisecond-timestamped name, then asks
     * the media scanner to index it so galleries can see it.
     */
    public static void saveImageToStorage(Context context, File file) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyAppImages");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String filename = "image_" + System.currentTimeMillis() + ".jpg";
        File outFile = new File(dir, filename);

        try {
            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, so looping while the count is positive copies
            // exactly the file's bytes.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            // Streams are closed only on success; an IOException leaves them open and is logged.
            in.close();
            out.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
            ToastUtil.initToast("保存成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide downloads the url into a cached File off the main thread; the save runs only when
     * onResourceReady fires, and nothing happens on failure.
     */
    public static void getImage(Context mContext, String url) {
        Glide.with(mContext)
                .asFile()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        saveImageToStorage(mContext, resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * SIZE_ORIGINAL loads full resolution before centerCrop, and the ALL strategy caches both
     * source and transformed data. Any exception, including a null url, is swallowed and nothing
     * is shown.
     */
    public static void showImage(Context mContext, ImageView imageView, String url) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // A url containing neither "storage" nor "http" is treated as relative, so "a/b.jpg"
            // becomes IMAGE_PATH + "a/b.jpg".
            if (!url.contains("storage") && !url.contains("http")) {
                url = IMAGE_PATH + url;
            }
            Glide.with(mContext)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Loads the url as given with no prefixing, showing ic_holder until the image arrives.
     */
    public static void showDisplay(Context context, ImageView iv, String url) {
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.ic_holder).into(iv);
        } catch (Exception e) {

        }

    }

    /**
     * Only "http" is checked here, so a local path without it is also prefixed. There is no try
     * block, so a null url throws.
     */
    public static void showImageCir(Context mContext, ImageView imageView, String url) {
        if (!url.contains("http")) {
            url = IMAGE_PATH + url;
        }
        Glide.with(mContext)
                .load(url)
                .circleCrop()
                .into(imageView);
    }


    /**
     * Adding 0.5 before the int cast rounds to nearest: 10 dip at density 2.75 gives 27.5 + 0.5 =
     * 28 px.
     */
    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        int px = (int) (dip * density + 0.5f);
        return px;
    }

    /**
     * Returns the sync frame nearest time 0, or null if the source cannot be read. The retriever
     * is released in every case.
     */
    public static Bitmap createVideoThumbnail(Context context, Uri uri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (RuntimeException ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    /**
     * Same as the Uri version but reads from a file path and catches every Exception, returning
     * null on any failure.
     */
    public static Bitmap createVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }

        return bitmap;
    }


}
