/*
 * Scales, tiles, crops and rounds bitmaps onto canvases or into new bitmaps, decodes image files
 * at a reduced sample size with EXIF rotation applied, and turns content or document URIs into
 * file paths. drawDrawable picks one of the three canvas draw modes, and drawTiled falls back to
 * drawStretched; each canvas method saves and restores the canvas, so the caller's transform and
 * clip are left as they were. decodeRotated chains readExifRotation, decodeSampledFile and
 * rotateBitmap, while getPathLegacy hands off to getPathKitKat, which uses the authority checks
 * and getDataColumn.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressWarnings("unused")
public class BitmapUtils {
    /**
     * Fill modes read by drawDrawable; any other value draws nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER_INSIDE = 2;

    /**
     * Repeats the bitmap across the area from its top-left corner; if the bitmap is wider or
     * taller than the area, it is stretched to fit instead.
     */
    public static void drawTiled(Canvas c, Bitmap bmp, int startX, int startY, int endX, int endY, Paint stroke) {
        if (bmp.getWidth() > endX - startX || bmp.getHeight() > endY - startY) {
            BitmapUtils.drawStretched(c, bmp, startX, startY, endX, endY, stroke);
            return;
        }

        final Rect bounds = new Rect(0, 0, endX - startX, endY - startY);
        BitmapShader b = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The paint's shader is swapped in only for this draw and then put back, so the caller's
        // paint ends up unchanged.
        Shader orig = stroke.getShader();
        stroke.setShader(b);
        c.save();
        // Shaders tile from the canvas origin, so translating first makes the first tile start
        // exactly at startX, startY.
        c.translate(startX, startY);
        c.drawRect(bounds, stroke);
        stroke.setShader(orig);
        c.restore();
    }

    /**
     * Centres the bitmap in the area at its natural size when it fits; otherwise it scales it
     * uniformly to the largest size that fits. Example: area 100x50 and bitmap 200x200 give
     * 100*200 > 50*200, so scale = 50/200 = 0.25, the bitmap is drawn at 50x50 and shifted
     * (100-50)/2 = 25 to the right.
     */
    public static void drawCenterInside(Canvas c, Bitmap bmp, int startX, int startY, int endX, int endY, Paint stroke) {
        final int bmpWidth = bmp.getWidth();
        final int bmpHeight = bmp.getHeight();
        final int maxWidth = endX - startX;
        final int maxHeight = endY - startY;

        c.save();
        if (bmpWidth <= maxWidth && bmpHeight <= maxHeight) {
            c.translate(startX + (maxWidth - bmpWidth) / 2, startY + (maxHeight - bmpHeight) / 2);
            c.drawBitmap(bmp, 0, 0, stroke);

            c.restore();
            return;
        }

        // Cross-multiplying compares the aspect ratios without division: true means the area is
        // relatively wider, so height limits the scale.
        if (maxWidth * bmpHeight > maxHeight * bmpWidth) {
            float scale = (float) maxHeight / (float) bmpHeight;
            c.translate(startX + (maxWidth - (int) (scale * (float) bmpWidth)) / 2, startY + (maxHeight - (int) ((float) bmpHeight * scale)) / 2);
            c.scale(scale, scale);
        } else {
            float scale = (float) maxWidth / (float) bmpWidth;
            c.translate(startX + (maxWidth - (int) (scale * (float) bmpWidth)) / 2, startY + (maxHeight - (int) (scale * (float) bmpHeight)) / 2);
            c.scale(scale, scale);
        }
        c.drawBitmap(bmp, 0, 0, stroke);

        c.restore();
    }

    /**
     * Scales each axis on its own to fill the area exactly, so the aspect ratio is not kept.
     */
    public static void drawStretched(Canvas c, Bitmap bmp, int startX, int startY, int endX, int endY, Paint stroke) {
        float scaleX = (float) (endX - startX) / (float) bmp.getWidth();
        float scaleY = (float) (endY - startY) / (float) bmp.getHeight();
        c.save();
        c.translate(startX, startY);
        c.scale(scaleX, scaleY);
        c.drawBitmap(bmp, 0, 0, stroke);
        c.restore();
    }

    /**
     * Maps a bitmap onto the area with an extra 1% of scale on each axis; for example, a 100 px
     * width into a 200 px span gives 200*1.01/100 = 2.02.
     */
    public static void setFitMatrix(Matrix matrix, int bitmapWidth, int bitmapHeight, int startX, int startY, int endX, int endY) {
        matrix.setTranslate(startX, startY);
        matrix.preScale((float) ((endX - startX) * 1.01 / (double) bitmapWidth), (float) ((endY - startY) * 1.01 / (double) bitmapHeight));
    }

    /**
     * Only bitmap and nine-patch drawables are drawn; a missing or recycled bitmap, any other
     * drawable type, or an unknown fillMode draws nothing.
     */
    public static void drawDrawable(final Canvas canvas, final Drawable d, final int fillMode, final int startX, final int startY, final int endX, final int endY,
            final Paint stroke) {
        if (d instanceof BitmapDrawable) {
            final Bitmap bmp = ((BitmapDrawable) d).getBitmap();
            if (bmp == null || bmp.isRecycled()) {
                return;
            }
            switch (fillMode) {
                case (MODE_TILE):
                    drawTiled(canvas, bmp, startX, startY, endX, endY, stroke);
                    break;
                case (MODE_STRETCH):
                    drawStretched(canvas, bmp, startX, startY, endX, endY, stroke);
                    break;
                case (MODE_CENTER_INSIDE):
                    drawCenterInside(canvas, bmp, startX, startY, endX, endY, stroke);
                    break;
            }
        } else if (d instanceof NinePatchDrawable) {
            // Nine-patches are stretched by their own patch rules into the area, so fillMode is
            // not used for them.
            d.setBounds(startX, startY, endX, endY);
            d.draw(canvas);
        }
    }

    /**
     * Scales uniformly so the bitmap covers the whole area, centres it and clips off the overflow.
     * Example: area 100x50 and bitmap 200x200 give 100*200 < 50*200 as false, so scale = 100/200 =
     * 0.5; the image is drawn at 100x100 with a y offset of (50-100)/2 = -25, and the clip removes
     * 25 px at the top and at the bottom.
     */
    public static void drawCenterCrop(Canvas c, Bitmap bm, int startX, int startY, int endX, int endY, Paint stroke) {
        if (bm == null) {
            return;
        }

        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        final int maxWidth = endX - startX;
        final int maxHeight = endY - startY;

        c.save();
        c.clipRect(startX, startY, endX, endY);

        float scale;
        if (maxWidth * bmHeight < maxHeight * bmWidth) {
            scale = ((float) maxHeight / (float) bmHeight);
            c.translate(startX + (maxWidth - (int) (scale * (float) bmWidth)) / 2, startY + (maxHeight - (int) (scale * (float) bmHeight)) / 2);
            c.scale(scale, scale);
        } else {
            scale = ((float) maxWidth / (float) bmWidth);
            c.translate(startX + (maxWidth - (int) (scale * (float) bmWidth)) / 2, startY + (maxHeight - (int) (scale * (float) bmHeight)) / 2);
            c.scale(scale, scale);
        }
        c.drawBitmap(bm, 0, 0, stroke);
        c.restore();
    }

    /**
     * Returns a new bitmap drawable the size of main's intrinsic size, with overlay_tr drawn at
     * its own intrinsic size, inset by dpToPx(5) from the right and top edges. Bitmap.createBitmap
     * rejects a width or height of zero or less, so main needs a positive intrinsic size.
     */
    public static Drawable overlayTopRight(Context ctx, Drawable main, Drawable overlay_tr) {
        int h = main.getIntrinsicHeight();
        int w = main.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int ow = overlay_tr.getIntrinsicWidth();
        int oh = overlay_tr.getIntrinsicHeight();

        main.setBounds(0, 0, w, h);
        main.draw(canvas);

        canvas.save();
        canvas.translate(w - ow - ScreenUtils2.dpToPx(5.0f), ScreenUtils2.dpToPx(5.0f));

        overlay_tr.setBounds(0, 0, ow, oh);
        overlay_tr.draw(canvas);

        canvas.restore();

        final BitmapDrawable result = new BitmapDrawable(bitmap);
        // Sets the density so the drawable reports its size for this display's metrics.
        result.setTargetDensity(ctx.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Like overlayTopRight, but the second drawable is drawn at its intrinsic size in the top-left
     * corner, with no offset.
     */
    public static Drawable mergeDrawables(Context ctx, Drawable main, Drawable gravityFor) {
        int h = main.getIntrinsicHeight();
        int w = main.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int ow = gravityFor.getIntrinsicWidth();
        int oh = gravityFor.getIntrinsicHeight();

        main.setBounds(0, 0, w, h);
        main.draw(canvas);

        gravityFor.setBounds(0, 0, ow, oh);
        gravityFor.draw(canvas);

        final BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(ctx.getResources().getDisplayMetrics());

        return result;
    }


    /**
     * Returns a new bitmap of the same size whose corners, outside a rounded rectangle of radius
     * r, are transparent; the source is not changed.
     */
    public static Bitmap toRoundedCorners(Bitmap bm, float r) {
        if (bm == null) {
            return null;
        }
        Bitmap dest = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();

        Rect bm_r = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        RectF rf = new RectF(bm_r);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The opaque rounded rectangle acts as a mask: with SRC_IN, the bitmap drawn next keeps
        // its pixels only where the mask was painted.
        canvas.drawRoundRect(rf, r, r, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, bm_r, bm_r, paint);

        return dest;
    }

    /**
     * Centre-crops the source to the target aspect ratio, scales it to targetW x targetH and
     * rounds the corners in a single draw. Example: source 200x100 and target 50x50 give scale
     * 0.5, since 0.5*200 = 100 >= 50; wDiff = 200 - 50/0.5 = 100, so wCut = 50 and hCut = 0, and
     * the source rectangle becomes (50,0,150,100).
     */
    public static Bitmap toRoundedCropped(Bitmap bm, float r, int targetW, int targetH) {
        if (bm == null) {
            return bm;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();

        Rect bm_r = new Rect(0, 0, w, h);

        if (w != targetW || h != targetH) {
            // Picks the larger of the two scales, so the scaled source covers the target on both
            // axes.
            float scale = (float) targetH / (float) h;
            if (scale * (float) w < (float) targetW) {
                scale = (float) targetW / (float) w;
            }

            if (scale * w - targetW > 0 || scale * h - targetH > 0) {
                float wDiff = (float) w - (float) targetW / scale;
                int wCut = wDiff > 0 ? (int) wDiff / 2 : 0;
                float hDiff = (float) h - (float) targetH / scale;
                int hCut = hDiff > 0 ? (int) hDiff / 2 : 0;
                bm_r.set(wCut, hCut, w - wCut, h - hCut);
            }
        }

        final Bitmap dest = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();

        Rect bm_r_s = new Rect(0, 0, dest.getWidth(), dest.getHeight());
        RectF rf = new RectF(bm_r_s);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rf, r, r, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, bm_r, bm_r_s, paint);

        return dest;
    }

    /**
     * Returns bm itself when it already has the target size; otherwise it returns a new bitmap
     * scaled to cover the target and cropped to its centre. Example: source 200x100 and target
     * 50x50 give scale 0.5, a 100x50 scaled bitmap, wCut = (100-50)/2 = 25 and hCut = 0.
     */
    public static Bitmap centerCrop(Bitmap bm, int targetW, int targetH) {
        if (bm == null) {
            return bm;
        }

        int w = bm.getWidth();
        int h = bm.getHeight();

        if (w == targetW && h == targetH) {
            return bm;
        }

        Matrix matrix = new Matrix();

        float scale = (float) targetH / (float) h;
        if (scale * (float) w < (float) targetW) {
            scale = (float) targetW / (float) w;
        }

        matrix.postScale(scale, scale);
        Bitmap dest;

        float wDiff = scale * w - targetW;
        if (wDiff > 0 || scale * h - targetH > 0) {
            dest = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
            int wCut = wDiff > 0 ? (int) wDiff / 2 : 0;
            int hCut = scale * h - targetH > 0 ? (int) (scale * h - targetH) / 2 : 0;

            dest = Bitmap.createBitmap(dest, wCut, hCut, targetW, targetH);

            return dest;
        } else {
            // The scaled size already equals the target here, so no crop is needed.
            dest = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
        }
        return dest;
    }

    /**
     * Reads the file twice: first for its bounds only, then to decode pixels at a power-of-two
     * sample size. Returns null when the file cannot be opened.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        FileInputStream fs;
        try {
            fs = new FileInputStream(new File(path));
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fs, null, options);

            // Calculate inSampleSize
            int inSampleSize = 1;
            // Doubles the sample size while the next halving still meets both requested sizes.
            // Example: a 4000x3000 image with a 1000x1000 request gives 2, because 4000/2/2 = 1000
            // passes but 3000/2/2 = 750 does not.
            while (options.outWidth / inSampleSize / 2 >= reqWidth && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            return BitmapFactory.decodeStream(new FileInputStream(new File(path)), null, decodeOptions);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on any exception, including a rotation attempted on a bitmap that failed to
     * decode.
     */
    public static Bitmap decodeRotated(String uri, int reqWidth, int reqHeight) {
        try {
            int orientation = readExifRotation(uri);
            Bitmap bmp = decodeSampledFile(uri, reqWidth, reqHeight);
            if (orientation != 0) {
                bmp = rotateBitmap(orientation, bmp);
            }
            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the EXIF orientation to 0, 90, 180 or 270 degrees; mirrored or unknown orientations, or
     * an unreadable file, give 0. The angle is logged before it is returned.
     */
    public static int readExifRotation(String path) {
        int rotationAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotationAngle
            );
        return rotationAngle;
    }

    /**
     * Returns a new, filtered bitmap; at 90 or 270 degrees its width and height are swapped.
     */
    public static Bitmap rotateBitmap(int rotationAngle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    /**
     * Queries the URI and returns the decoded column's value from the first row, or null if there
     * is no cursor or no row. getColumnIndexOrThrow throws if that column is missing, and the
     * cursor is closed on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {

        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getPathLegacy(Context context, Uri uri) {
        // On KitKat and later the whole lookup goes to getPathKitKat.
        final boolean hasKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (hasKitKat) {
            return getPathKitKat(context, uri);
        }
        String filePath = null;
        // Skips the URI's first ten characters and returns null when the rest starts with the
        // decoded prefix.
        if (uri != null && uri.toString().substring(10, uri.toString().length()).startsWith(
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        String[] filePathColumn = {};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null,
                null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }
        return filePath;
    }

    /**
     * Resolves document URIs by authority: external-storage ids become a path under the external
     * storage directory, download ids are looked up by their numeric id, and media ids are looked
     * up in the images, video or audio table picked by their type. Other URIs are matched on their
     * scheme against two decoded values.
     */
    public static String getPathKitKat(final Context context, final Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // A download id that is not a number ends in null through
                    // NumberFormatException.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // Stays null when the type matches none of the three media kinds.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] { split[1] };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // A URI accepted by isGooglePhotosUri gives its last path segment directly, with no
            // query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Each of these checks compares the URI's authority with one decoded string.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

}
