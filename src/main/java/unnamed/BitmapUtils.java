/*
 * Static helpers that draw bitmaps and drawables into a canvas box given by corners (x1, y1) and
 * (x2, y2), compose drawables into new BitmapDrawables, crop, scale and round bitmaps, decode
 * sampled and EXIF-rotated images from a file path, and turn a Uri into a file path. drawWithMode
 * dispatches to drawTiled, drawStretched or drawCentered, and drawTiled falls back to
 * drawStretched when the bitmap is too large to tile. decodeWithRotation chains getExifRotation,
 * decodeSampledBitmap and rotateBitmap. getFilePath hands Uris on KitKat and later to
 * getPathFromDocumentUri, which picks a branch using the four authority checks and reads single
 * values through queryColumn. The class keeps no mutable state. Every method records its start
 * time and prints the elapsed time only when it exceeds a fixed threshold, and fixed strings such
 * as authorities, separators and log text come from StringDecoder.decode.
 */
package unnamed;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Holds only constants and static methods, so no instance state is shared between calls.
 */
public class BitmapUtils {

    /**
     * Log tag used by scaleBitmapSafe; its text comes from StringDecoder.decode.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * These values are the prefSize codes that drawWithMode switches on; any other value makes
     * drawWithMode draw nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Draw the bitmap tiled if it fits into the given box, otherwise stretched.
     *
     * @param canvas The canvas to draw into
     * @param b      the bitmap to draw
     * @param paint  Any additional parameters for drawing
     */
    public static void drawTiled(Canvas canvas, Bitmap b, int x1, int y1, int x2, int y2, Paint paint) {
        // Start time for the elapsed-time print at the end of the method; every method in this
        // class repeats this pattern.
        long startTime = System.currentTimeMillis();

        int bitmapWidth;
        int maxWidth;
        int maxHeight;
        int bitmapHeight;

        // The assignments inside the condition mean bitmapHeight and maxHeight are only set when
        // the width test passes, and they are only read inside this branch. Tiling requires a fit
        // in both dimensions: a 32x32 bitmap in a 100x50 box is tiled, while a 64x64 bitmap in the
        // same box is stretched.
        if ((bitmapWidth = b.getWidth()) <= (maxWidth = x2 - x1)
                && (bitmapHeight = b.getHeight()) <= (maxHeight = y2 - y1)) {
            // The rect starts at 0,0 because the canvas is translated to (x1, y1) first, so both
            // the rect and the repeating shader pattern begin at the box's top-left corner.
            Rect rect = new Rect(0, 0, maxWidth, maxHeight);

            BitmapShader shader = new BitmapShader(b,
                    BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
            // The caller's shader is saved and put back after drawing, so the paint comes back
            // unchanged and can be reused for other drawing.
            Shader paintShader = paint.getShader();
            paint.setShader(shader);
            canvas.save();
            canvas.translate(x1, y1);
            canvas.drawRect(rect, paint);
            paint.setShader(paintShader);
            canvas.restore();
        } else {
            drawStretched(canvas, b, x1, y1, x2, y2, paint);
        }

        long runTime = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed only when they exceed this fixed constant.
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copy a bitmap into a box, at an arbitrary size and keep the bitmap
     * centered.
     *
     * @param canvas The canvas to draw into
     * @param bitmap the bitmap to draw
     * @param paint  Any additional parameters for drawing
     */
    public static void drawCentered(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        long startTime = System.currentTimeMillis();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int rectWidth = x2 - x1, rectHeight = y2 - y1;
        canvas.save();
        // A bitmap that fits is drawn at its natural size and only centered; integer division puts
        // an odd leftover pixel on the right or bottom.
        if (bitmapWidth <= rectWidth && bitmapHeight <= rectHeight) {
            canvas.translate(x1 + (rectWidth - bitmapWidth) / 2,
                    y1 + (rectHeight - bitmapHeight) / 2);
        } else if (rectWidth * bitmapHeight > rectHeight * bitmapWidth) {
            float scale = ((float) rectHeight) / bitmapHeight;
            canvas.translate(x1 + (rectWidth - (int) (scale * bitmapWidth)) / 2,
                    y1 + (rectHeight - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = ((float) rectWidth) / bitmapWidth;
            canvas.translate(x1 + (rectWidth - (int) (scale * bitmapWidth)) / 2,
                    y1 + (rectHeight - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        }
        // The bitmap is drawn at 0,0 because the translate and scale already place it; restore
        // undoes both so the caller's canvas matrix is unchanged.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copy a bitmap into a box, at an arbitrary size.
     *
     * @param canvas The canvas to draw into
     * @param bitmap the bitmap to draw
     * @param paint  Any additional parameters for drawing
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        long startTime = System.currentTimeMillis();

        // Each axis gets its own scale, so the aspect ratio is not kept. Example: a 100x100 bitmap
        // in a 200x50 box gives sx 2 and sy 0.5.
        float sx = ((float) (x2 - x1)) / bitmap.getWidth();
        float sy = ((float) (y2 - y1)) / bitmap.getHeight();

        canvas.save();
        canvas.translate(x1, y1);
        canvas.scale(sx, sy);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a matrix that maps a w by h source onto the box. setTranslate followed by preScale
     * means points are scaled first and then moved, so the source origin lands at (x1, y1).
     */
    public static void fillMatrix(Matrix m, int w, int h, int x1, int y1,
                                  int x2, int y2) {
        long startTime = System.currentTimeMillis();
        m.setTranslate(x1, y1);
        // The scale is 1.01 times the exact fit, so the mapped source slightly overshoots the box.
        // Example: a box 100 wide and w 50 give an x scale of 2.02, not 2.
        m.preScale((float) ((x2 - x1) * 1.01 / w),
                (float) ((y2 - y1) * 1.01 / h));

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Draw the drawable to fit into the box described by the points with the
     * optional parameter.
     *
     * @param c        The canvas to draw into
     * @param d        the drawable to draw
     * @param prefSize 0 = draw tiled, 1 = draw stretched, 2 = draw centered
     * @param paint    Any additional parameters for drawing
     */
    public static void drawWithMode(Canvas c, Drawable d, int prefSize,
                                    int x1, int y1, int x2, int y2, Paint paint) {
        long startTime = System.currentTimeMillis();
        // Only BitmapDrawable and NinePatchDrawable are handled; any other drawable type is
        // silently not drawn.
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bmd = bd.getBitmap();
            // A null or recycled bitmap is skipped, because drawing a recycled bitmap throws.
            if (bmd != null && !bmd.isRecycled())
                switch (prefSize) {
                    case MODE_TILE:
                        BitmapUtils.drawTiled(c, bmd, x1, y1, x2, y2, paint);
                        break;
                    case MODE_STRETCH:
                        BitmapUtils.drawStretched(c, bmd, x1, y1, x2, y2, paint);
                        break;
                    case MODE_CENTER:
                        BitmapUtils.drawCentered(c, bmd, x1, y1, x2, y2, paint);
                        break;
                }
        } else if (d instanceof NinePatchDrawable) {
            NinePatchDrawable npb = (NinePatchDrawable) d;
            // A nine-patch is stretched by its own patch data to the bounds, so prefSize has no
            // effect for it. setBounds changes the caller's drawable.
            d.setBounds(x1, y1, x2, y2);
            npb.draw(c);
        }

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Draw a bitmap scaled to cover the box, centered and clipped to the box.
     *
     * @param canvas The canvas to draw into
     * @param bitmap the bitmap to draw
     * @param paint  Any additional parameters for drawing
     */
    public static void drawFitInside(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        long startTime = System.currentTimeMillis();
        // A null bitmap draws nothing and returns after the timing print.
        if (bitmap == null) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }


        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int rectWidth = x2 - x1, rectHeight = y2 - y1;
        canvas.save();
        // The clip keeps the parts of the scaled bitmap that overflow the box from being drawn
        // outside it.
        canvas.clipRect(x1, y1, x2, y2);

        // This comparison is the reverse of drawCentered's, so the larger of the two scales is
        // chosen and the bitmap covers the whole box. Example: a 200x100 box and a 100x100 bitmap
        // give 20000 against 10000, so the width scale 2 is used, the image becomes 200x200, it is
        // shifted up by 50, and the clip hides the excess.
        if (rectWidth * bitmapHeight < rectHeight * bitmapWidth) {
            float scale = ((float) rectHeight) / bitmapHeight;
            canvas.translate(x1 + (rectWidth - (int) (scale * bitmapWidth)) / 2,
                    y1 + (rectHeight - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = ((float) rectWidth) / bitmapWidth;
            canvas.translate(x1 + (rectWidth - (int) (scale * bitmapWidth)) / 2,
                    y1 + (rectHeight - (int) (scale * bitmapHeight)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Draw a badge into the upper right corner of a drawable
     */
    public static Drawable addCornerBadge(Context context, Drawable drawable,
                                          Drawable badge) {
        long startTime = System.currentTimeMillis();
        // The result bitmap takes the drawable's intrinsic size. createBitmap rejects zero or
        // negative sizes, so drawables without an intrinsic size, which report -1, cannot be used
        // here.
        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(bitmap);

        int badgeHeight = badge.getIntrinsicHeight();
        int badgeWidth = badge.getIntrinsicWidth();

        drawable.setBounds(0, 0, width, height);
        drawable.draw(myCanvas);
        myCanvas.save();
        // The badge's top-right corner is placed 5 dp in from the top and right edges. Example:
        // width 100, badge width 20 and a dpToPx result of 10 put the badge at x 70, y 10.
        myCanvas.translate(width - badgeWidth - DensityUtils.dpToPx(5.0F),
                DensityUtils.dpToPx(5.0F));
        // setBounds changes both the drawable and the badge passed in by the caller, not only the
        // new bitmap.
        badge.setBounds(0, 0, badgeWidth, badgeHeight);
        badge.draw(myCanvas);
        myCanvas.restore();

        // The result wraps the freshly created bitmap, so later changes to the input drawables do
        // not affect it.
        BitmapDrawable result = new BitmapDrawable(bitmap);
        // Setting the target density makes the result report an intrinsic size adjusted for the
        // display's density.
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static Drawable overlayDrawables(Context context, Drawable background, Drawable foreground) {
        long startTime = System.currentTimeMillis();
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(bitmap);

        int badgeHeight = foreground.getIntrinsicHeight();
        int badgeWidth = foreground.getIntrinsicWidth();

        background.setBounds(0, 0, width, height);
        background.draw(myCanvas);
        // The foreground is drawn at the top-left at its own intrinsic size and is not scaled to
        // the background. Any part larger than the background is cut off by the bitmap's edges.
        foreground.setBounds(0, 0, badgeWidth, badgeHeight);
        foreground.draw(myCanvas);


        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Round the corners of a bitmap
     *
     * @param input       The bitmap to round
     * @param pixelRadius the radius in pixels
     * @return the rounded bitmap
     */
    public static Bitmap toRoundedCorners(Bitmap input, float pixelRadius) {
        long startTime = System.currentTimeMillis();
        if (input == null) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        Bitmap output = Bitmap.createBitmap(input.getWidth(),
                input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The output is cleared to fully transparent, so pixels outside the rounded rect end up
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Only this color's alpha matters: it is opaque, so the SRC_IN draw below keeps the input
        // fully wherever the rounded rect was painted.
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, pixelRadius, pixelRadius, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, so the input
        // shows only inside the rounded rect and the corners stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return output;
    }

    /**
     * Scale and center-crop a bitmap to the given size and round its corners
     *
     * @param input       The bitmap to round
     * @param pixelRadius the radius in pixels
     * @param newWidth    the destination width
     * @param newHeight   the destination height
     * @return the rounded bitmap
     */
    public static Bitmap roundedScaledCrop(Bitmap input, float pixelRadius,
                                           int newWidth, int newHeight) {
        long startTime = System.currentTimeMillis();

        if (input == null) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null input is returned as is, so the result is null.
            return input;
        }

        int inputWidth, intputHeight;
        Rect rect = new Rect(0, 0, (inputWidth = input.getWidth()), (intputHeight = input.getHeight()));
        // When the size already matches, the source rect stays the full input and only the corners
        // are rounded.
        if (inputWidth != newWidth || intputHeight != newHeight) {
            // The scale is chosen to cover the target: the height fit is tried first and replaced
            // by the width fit if the scaled width would be too narrow. Example: a 400x200 input
            // with a 100x100 target gives scale 0.5, and 400 * 0.5 = 200 is wide enough.
            float scale = ((float) newHeight) / intputHeight;
            if (inputWidth * scale < newWidth)
                scale = ((float) newWidth) / inputWidth;
            // The source rect is trimmed evenly on the overflowing sides. Continuing the example,
            // border = 400 - 100 / 0.5 = 200, so left is 100, top stays 0, and the source rect is
            // (100, 0, 300, 200).
            if ((inputWidth * scale - newWidth > 0) || (intputHeight * scale - newHeight > 0)) {
                float border;
                int left = 0;
                int top = 0;
                if ((border = (inputWidth - (newWidth / scale))) > 0)
                    left = (int) (border) / 2;
                if ((border = (intputHeight - (newHeight / scale))) > 0)
                    top = (int) (border) / 2;
                rect.set(left, top, inputWidth - left, intputHeight - top);
            }
        }

        Bitmap output = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect outRect = new Rect(0, 0, output.getWidth(), output.getHeight());

        RectF rectF = new RectF(outRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, pixelRadius, pixelRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The scaling happens here: drawBitmap maps the cropped source rect onto the whole output,
        // and SRC_IN clips it to the rounded mask.
        canvas.drawBitmap(input, rect, outRect, paint);

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return output;
    }

    public static Bitmap centerCrop(Bitmap input, int newWidth, int newHeight) {
        long startTime = System.currentTimeMillis();
        if (input == null) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return input;
        }
        int inputWidth = input.getWidth();
        int intputHeight = input.getHeight();
        // Matching sizes return the same instance, not a copy, so callers must not recycle the
        // result separately from the input.
        if (inputWidth == newWidth && intputHeight == newHeight) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return input;
        }

        Matrix m = new Matrix();
        float heightScale = ((float) newHeight) / intputHeight;
        // Same cover rule as roundedScaledCrop: scale to the target height unless that leaves the
        // width too narrow, then scale to the target width.
        float scale = inputWidth * heightScale < newWidth
                ? ((float) newWidth) / inputWidth
                : heightScale;
        m.postScale(scale, scale);
        int left = 0;
        int top = 0;
        float border;
        // Because of short-circuit evaluation, border is assigned from the height only when the
        // width has no overflow; both borders are recomputed separately below.
        if ((border = (inputWidth * scale - newWidth)) > 0
                || ((border = (intputHeight * scale - newHeight)) > 0)) {
            // input is replaced with the scaled copy, and the caller's bitmap is not modified.
            // Example: a 400x200 input with a 100x100 target and scale 0.5 becomes 200x100.
            input = Bitmap.createBitmap(input, 0, 0, inputWidth, intputHeight,
                    m, true);

            if ((border = (inputWidth * scale - newWidth)) > 0)
                left = (int) (border) / 2;
            if ((border = (intputHeight * scale - newHeight)) > 0)
                top = (int) (border) / 2;
            // The crop is centered. In the example the width border is 100, so left is 50, top is
            // 0, and the 100x100 window starts at (50, 0).
            Bitmap cropped = Bitmap.createBitmap(input, left, top, newWidth, newHeight);
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cropped;
        } else {
            // Reached when neither scaled dimension overflows the target. Example: a 50x50 input
            // with a 100x100 target and scale 2 gives exactly 100x100.
            Bitmap scaled = Bitmap.createBitmap(input, 0, 0, inputWidth, intputHeight, m,
                    true);
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return scaled;
        }
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth,
                                             int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        long startTime = System.currentTimeMillis();
        Bitmap bmp;
        try {
            File file = new File(pathName);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;
            // Each decode opens its own stream, because the first decode has already consumed this
            // one.
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Calculate inSampleSize
            int sampleSize;
            int w = options.outWidth;
            int h = options.outHeight;
            int reqW = reqWidth;
            int reqH = reqHeight;
            sampleSize = 1;
            // The sample size doubles while halving again still meets both requested sizes.
            // Example: 4000x3000 with a request of 1000x750 goes from 1 to 2 to 4 and stops there,
            // because 4000 / 4 / 2 = 500 is below 1000, so decoding yields 1000x750.
            while ((w / sampleSize / 2) >= reqW && (h / sampleSize / 2) >= reqH) {
                sampleSize *= 2;
            }
            // Decode bitmap with inSampleSize set
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = sampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                // decodeStream returns null when the data cannot be decoded, and that null is
                // returned to the caller.
                bmp = BitmapFactory.decodeStream(in, null, sampleOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();

            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bmp;
    }

    public static Bitmap decodeWithRotation(String pathName, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();
        Bitmap rotBMP = null;
        Bitmap bmp;
        try {
            // The rotation is read from the file's EXIF data independently of the decode, so a
            // failed EXIF read still yields 0 and an unrotated bitmap.
            int rotation = getExifRotation(pathName);
            bmp = decodeSampledBitmap(pathName, reqWidth, reqHeight);
            // With rotation 0 the decoded bitmap is returned as is, even if it is null.
            if (rotation != 0) {
                rotBMP = rotateBitmap(rotation, bmp);
                long runTime = System.currentTimeMillis() - startTime;
                if (runTime > 1679569561688L)
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return rotBMP;
            }

        } catch (Exception e) {
            e.printStackTrace();
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bmp;
    }

    public static int getExifRotation(String pathName) {
        long startTime = System.currentTimeMillis();
        ExifInterface ei = null;
        int rotation = 0;
        try {
            ei = new ExifInterface(pathName);
            // The attribute name comes from StringDecoder.decode; when the attribute is absent,
            // ORIENTATION_NORMAL is the default and maps to 0.
            int orientation = ei.getAttributeInt(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations give a nonzero angle; flipped, transposed and any
            // other orientation values all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                default:
                    rotation = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The resulting angle is logged at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rotation;
    }

    public static Bitmap rotateBitmap(int rotation, Bitmap bmp) {
        long startTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // createBitmap with a matrix sizes the output to the rotated bounds, so the result is not
        // clipped and width and height swap for 90 and 270. Passing true as the filter flag
        // smooths the resampling.
        matrix.postRotate(rotation);
        Bitmap rotBMP = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rotBMP;
    }

    /**
     * Get a file path from a Uri. From KitKat on the Uri is resolved by
     * {@link #getPathFromDocumentUri}; before that the content resolver is
     * queried directly.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    public static String getFilePath(final Context context, final Uri uri) {
        long startTime = System.currentTimeMillis();
        final boolean isKitKat = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat) {
            // From KitKat on, every Uri kind, including plain content and file Uris, is resolved
            // by getPathFromDocumentUri.
            String path = getPathFromDocumentUri(context, uri);
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return path;
        }

        String path = null;
        // A null uri skips the prefix test and goes straight to the query.
        if (uri != null) {
            String uriString = uri.toString();
            // Uris with this prefix after the first ten characters are not resolved
            if (uriString.substring(10, uriString.length())
                    .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long runTime = System.currentTimeMillis() - startTime;
                if (runTime > 1679569561688L)
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
        }

        String[] projection = {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // Without a cursor, path stays null and null is returned.
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        }
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return path;
    }

    /**
     * Get the file path for a document, content or file Uri.
     */
    public static String getPathFromDocumentUri(final Context context, final Uri uri) {
        long startTime = System.currentTimeMillis();
        final boolean isKitKat = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // Document Uris are checked first, so the scheme branches below only see Uris that are not
        // document Uris.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

            if (isExternalStorageAuthority(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on fixed separator text into a type part and a
                // remainder; split[1] below requires the separator to be present.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                // The constant is on the left, so the comparison is case-insensitive and a null
                // type cannot throw. If the type does not match, control falls through to the
                // final null return.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long runTime = System.currentTimeMillis() - startTime;
                    if (runTime > 1679569561688L)
                        System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return path;
                }
            } else if (isIdDocumentAuthority(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException for a non-numeric id, and it is not
                // caught here.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                String path = queryColumn(context, contentUri, null, null);
                long runTime = System.currentTimeMillis() - startTime;
                if (runTime > 1679569561688L)
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return path;
            } else if (isMediaAuthority(uri)) {

                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                Uri contentUri = null;
                // The type part selects the images, video or audio collection; an unmatched type
                // leaves contentUri null for the query.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection is fixed text, and its single argument is the part of the document
                // id after the separator.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                String path = queryColumn(context, contentUri, selection, selectionArgs);
                long runTime = System.currentTimeMillis() - startTime;
                if (runTime > 1679569561688L)
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return path;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For this one authority, the last path segment is returned as the path with no query.
            if (isLastSegmentAuthority(uri)) {
                String s = uri.getLastPathSegment();
                long runTime = System.currentTimeMillis() - startTime;
                if (runTime > 1679569561688L)
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return s;
            }

            String path = queryColumn(context, uri, null, null);
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return path;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            String path = uri.getPath();
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return path;
        }

        // Reached when no branch matched or a document branch declined its type; the caller gets
        // null.
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Get the value of a single column of the first row the query returns.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column value, or null if there is no row.
     */
    public static String queryColumn(Context context, Uri uri, String selection,
                                     String[] selectionArgs) {

        long startTime = System.currentTimeMillis();

        Cursor cursor = null;
        // The column name is fixed text. getColumnIndexOrThrow throws IllegalArgumentException if
        // the cursor lacks that column.
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // An empty result makes moveToFirst false, so the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                // The string is read before the finally block closes the cursor, so the returned
                // value stays valid.
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose documents are resolved
     * against external storage.
     */
    public static boolean isExternalStorageAuthority(Uri uri) {
        long startTime = System.currentTimeMillis();
        // With the constant on the left, a Uri with a null authority simply gives false; the three
        // checks below follow the same rule, each against its own text.
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document ids are
     * numeric ids appended to a content Uri.
     */
    public static boolean isIdDocumentAuthority(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose documents are looked
     * up in the MediaStore.
     */
    public static boolean isMediaAuthority(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose last path segment is
     * returned as the path.
     */
    public static boolean isLastSegmentAuthority(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    public static byte[] toPngBytes(Bitmap bm) {
        long startTime = System.currentTimeMillis();
        byte[] byteArray = null;
        ByteArrayOutputStream bao = null;
        try {
            bao = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bao);
            byteArray = bao.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bao != null)
                    bao.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561688L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return byteArray;
    }

    /**
     * Creates a scaled bitmap but catching exceptions if it happens
     *
     * @param b the input bitmap
     * @param w the resulting width
     * @param h the resulting height
     * @return the scaled bitmap, the input if it already has the size, or null
     * if scaling failed.
     */
    public static Bitmap scaleBitmapSafe(Bitmap b, int w, int h) {
        long startTime = System.currentTimeMillis();
        if (b == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // Matching sizes return the same instance, not a copy.
        if (w == b.getWidth() && h == b.getHeight()) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1679569561688L)
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return b;
        }
        Bitmap smallBmp = null;
        try {
            smallBmp = Bitmap.createScaledBitmap(b, w, h, true);
        } catch (OutOfMemoryError ooe) {
            Log.i(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561689L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return smallBmp;
    }

    public static Bitmap scaleByFactor(Bitmap b, float factor) {
        long startTime = System.currentTimeMillis();
        // b must not be null here, because its width is read before scaleBitmapSafe's null check
        // runs. The sizes are truncated: factor 0.5 on 101x51 asks for 50x25.
        Bitmap bitmap = scaleBitmapSafe(b, (int) (b.getWidth() * factor), (int) (b
                .getHeight() * factor));
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1679569561689L)
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bitmap;
    }
}
