/*
 * Holds process-wide screen metrics in static fields and provides dp/px conversion, design-based
 * scaling, bitmap masking and circle cropping, Base64 bitmap encoding, text stroke and an easing
 * curve. init or initDisplay must run with a usable Context before conversions reflect the device;
 * until then density stays 1.0. initDisplay fills the density, screen size and scale factors, then
 * calls loadRealSize, which reads the full display size through reflection and derives the
 * orientation. The two drawable mask methods convert their inputs to bitmaps and then pass them to
 * maskBitmapWithBitmap.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenUtils2 {

    /**
     * These defaults apply until initDisplay runs; touchSlop stays at 15 if ViewConfiguration
     * cannot be read.
     */
    public static float density = 1.0f;
    public static int densityDpi = 0;

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float scaledDensity = 0;
    public static int touchSlop = 15;

    /**
     * Set only by setDesignSize; while they are still -1, scaleDesignWidth/Height return negated
     * values and isPortrait returns false.
     */
    private static int designWidth = -1;
    private static int designHeight = -1;

    /**
     * Written by setLayoutSize and only read back through the getters in this class.
     */
    private static int layoutWidth = -1;
    private static int layoutHeight = -1;

    /**
     * Ratios of the screen size to a fixed 480x800 (portrait) or 800x480 (landscape) reference,
     * computed in initDisplay.
     */
    private static float widthScale = 1.0f;
    private static float heightScale = 1.0f;

    /**
     * Filled by loadRealSize; the diffs are the full display size minus the DisplayMetrics size.
     */
    private static int realWidth;
    private static int realHeight;
    private static int widthDiff;
    private static int heightDiff;

    /**
     * Set only once initDisplay gets a usable Context, so init retries on later calls after a null
     * Context.
     */
    private static boolean initialized = false;

    public static final int ORIENTATION_LANDSCAPE = 1;// 横向
    public static final int ORIENTATION_PORTRAIT = 2;// 纵向
    /**
     * Holds ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT once loadRealSize has run, and 0 before
     * that.
     */
    public static int orientation = 0;// 方向
    public static int unusedPrimary = 0;
    public static int unusedSecondary = 0;


    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds half up for non-negative values; e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return (dp * density);
    }

    /**
     * px转dp
     * @param px 像素值
     * @return dp值，四舍五入，返回整形
     */
    public static int pxToDpRounded(float px) {
        // Rounds the same way as dpToPx; e.g. 28 px at density 2.75 gives 10.18 + 0.5, which
        // becomes 10.
        return (int) (px / density + 0.5f);
    }

    /**
     * dp转px
     * @return px值，截断取整，返回整形
     */
    public static int dpToPxTruncated(float dp) {
        // Truncates instead of rounding, so 10 dp at density 2.75 gives 27.
        return (int) (dp * density);
    }

    /**
     * 设置设计图尺寸。动态计算布局尺寸所用。默认单位px
     * @param width 设计图的宽
     * @param height 设计图的高
     */
    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }
    /**
     * 设置布局尺寸。动态计算布局尺寸所用，针对特定情况。默认单位px
     * @param width 布局的宽
     * @param height 布局的高
     */
    public static void setLayoutSize(int width, int height) {
        layoutHeight = height;
        layoutWidth = width;
    }

    public static int getLayoutWidth() {
        return layoutWidth;
    }

    public static int getLayoutHeight() {
        return layoutHeight;
    }
    /**
     * px转dp
     * @param px 像素值
     * @return dp值，截断取整，返回整形
     */
    public static int pxToDpTruncated(final float px) {
        // Truncates, so at density 2.75, 28 px gives 10 and 27 px gives 9.
        return (int) (px / density);
    }

    /**
     * 根据动态系数计算设计图上的基于宽度的像素
     * @param logicValue 逻辑值(单位px)
     * @return 真实像素
     */
    public static int scaleDesignWidth(final float logicValue) {
        // logicValue acts as a fraction of the stored design width; 0.5 with a design width of 720
        // gives 360.
        return (int) (designWidth * logicValue);
    }

    /**
     * 根据动态系数计算设计图上的基于高度的像素
     * @param logicValue 逻辑值(单位px)
     * @return 真实像素
     */
    public static int scaleDesignHeight(final float logicValue) {
        return (int) (designHeight * logicValue);
    }

    /**
     * 根据动态系数计算设计图上基于实际设备宽度的像素
     */
    public static int scaleWidthPixels(int pixel) {
        // A scale of 0 or exactly 1 returns the pixel unchanged, so sizes never collapse to zero
        // before init; on a 1080-wide portrait screen widthScale is 2.25, so 100 becomes 225.
        if (widthScale != 0.0f && widthScale != 1.0f) {
            return (int) (pixel * widthScale);
        } else {
            return pixel;
        }
    }

    public static int scaleHeightPixels(int pixel) {
        // Same rule with heightScale; a 1920-high portrait screen gives 2.4, so 100 becomes 240.
        if (heightScale != 0.0f && heightScale != 1.0f) {
            return (int) (pixel * heightScale);
        } else {
            return pixel;
        }
    }

    public static void init(Context context) {
        // Only the first successful initDisplay counts here; calling initDisplay directly reads
        // the metrics again.
        if (initialized) {
            return;
        }
        initDisplay(context);
    }

    public static void initDisplay(Context context) {
        // Returns without setting initialized, so the default values stay in place.
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized = true;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        densityDpi = displayMetrics.densityDpi;

        // Landscape only when the width is strictly greater than the height; a square screen uses
        // the portrait 480x800 reference.
        boolean isLand = screenWidth <= screenHeight ? false : true;
        int designHeight = isLand ? 480 : 800;// 设计稿高度
        int designWidth = isLand ? 800 : 480;// 设计稿宽度
        // For example, 1080x1920 portrait gives 1080/480 = 2.25 and 1920/800 = 2.4.
        widthScale = (float) screenWidth / designWidth;
        heightScale = (float) screenHeight / designHeight;
        // Catching Error lets initialization continue if ViewConfiguration fails, leaving
        // touchSlop at its earlier value.
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
                touchSlop = configuration.getScaledTouchSlop();
            }
        } catch (Error e) {
        }
        // Must run after screenWidth/Height are set, because the diffs and the orientation are
        // computed against them.
        loadRealSize(context);
    }

    /**
     * Cached so the class lookup by decoded name happens only once.
     */
    private static Class displayClass;

    private static void loadRealSize(Context context) {
        if (context != null) {
            Display display = ((WindowManager) context
                    .getSystemService(WindowManager.class)).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Looks up a method by decoded name that takes a Point, and invokes it on the
                // display so it writes the size into realSize.
                Method getRealSize = displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class);
                Point realSize = new Point();
                getRealSize.invoke(display, realSize);
                realWidth = realSize.x;
                realHeight = realSize.y;
                widthDiff = realSize.x - screenWidth;
                heightDiff = realSize.y - screenHeight;
            } catch (Exception e) {
                // If any reflection step fails, the real size falls back to the DisplayMetrics
                // size.
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightDiff = 0;
            }
        }

        // Runs even when context is null, using whatever real and screen widths are stored.
        orientation = getOrientation();
    }

    public static int getOrientation() {
        int orientation=ORIENTATION_LANDSCAPE;
        // Decides by whether the full display is wider than the usable width, not by comparing
        // width with height; real 1080 against screen 1080 gives portrait, and 2340 against 2214
        // gives landscape.
        if (realWidth > screenWidth) {
            orientation = ORIENTATION_LANDSCAPE;
        } else {
            orientation = ORIENTATION_PORTRAIT;
        }
        return orientation;
    }

    public static int getDisplayWidth() {
        return screenWidth;
    }

    public static int getDisplayHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static boolean isPortrait() {
        // Reads the values from setDesignSize, not from the screen.
        return designWidth < designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getWidthDiff() {
        return widthDiff;
    }

    public static int getHeightDiff() {
        return heightDiff;
    }

    /**
     * Each drawable becomes a bitmap, directly when it is a BitmapDrawable and by rendering
     * otherwise; any exception yields null.
     */
    public static BitmapDrawable maskDrawables(Context context, Drawable background, Drawable mask) {
        try {
            Bitmap bitmapBg = null;
            if (background != null) {
                if (background instanceof BitmapDrawable) {
                    bitmapBg = ((BitmapDrawable) background).getBitmap();
                } else {
                    bitmapBg = drawableToBitmap(background);
                }
            }
            Bitmap bitmapMask = null;
            if (mask != null) {
                if (mask instanceof BitmapDrawable) {
                    bitmapMask = ((BitmapDrawable) mask).getBitmap();
                } else {
                    bitmapMask = drawableToBitmap(mask);
                }
            }
            return maskBitmapWithBitmap(context, bitmapBg, bitmapMask);
        } catch (Exception e) {
        }
        return null;
    }

    public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap background, Drawable mask) {
        try {
            Bitmap bitmapMask = null;
            if (mask != null) {
                if (mask instanceof BitmapDrawable) {
                    bitmapMask = ((BitmapDrawable) mask).getBitmap();
                } else {
                    bitmapMask = drawableToBitmap(mask);
                }
            }
            return maskBitmapWithBitmap(context, background, bitmapMask);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 给图片添加遮罩
     * @param background 背景图
     * @param mask				遮罩
     */
    public static BitmapDrawable maskBitmapWithBitmap(Context context, Bitmap background, Bitmap mask) {
        // The output always has the mask's size, so without a mask there is no result.
        if (mask == null) {
            return null;
        }
        try {
            final int width = mask.getWidth();
            final int height = mask.getHeight();

            // 裁剪背景图片至与遮罩大小一致
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(bitmap);
            if (background != null) {
                final int bw = background.getWidth();
                final int bh = background.getHeight();

                if (bw == 0 || bh == 0) {
                    return null;
                }
                // 等比例缩放
                int x = 0, y = 0;
                final Matrix matrix = new Matrix();
                // Crops the background's longer side to a centered square and scales it to the
                // mask's height (wide images) or width (tall or square images); e.g. a 400x200
                // background with a 100x100 mask gives x=100, a 200x200 crop and scale 0.5, for
                // 100x100.
                if (bw > bh) {
                    x = (bw - bh) / 2;
                    float scale = (float)height / bh;
                    matrix.postScale(scale, scale);
                } else {
                    y = (bh - bw) / 2;
                    float scale = (float)width / bw;
                    matrix.postScale(scale, scale);
                }
                Bitmap result = Bitmap.createBitmap(background, x, y, bw - 2 * x, bh - 2 * y, matrix, true);

                // When the result is smaller than the mask, dx is half the horizontal gap, but dy
                // is the whole vertical gap; a 100x150 mask with a 100x100 result gives dx 0 and
                // dy 50.
                int dx = Math.max(0, width - result.getWidth());
                int dy = Math.max(0, height - result.getHeight());
                dx = Math.max(0, dx / 2);
                dy = Math.max(0, dy);
                // 绘制图像到canvas
                if (result != null && !result.isRecycled()) {
                    cv.drawBitmap(result, dx, dy, null);
                }
            }

            Paint paint = new Paint();
            // DST_IN keeps the drawn background only where the mask is opaque, scaled by the
            // mask's alpha, so transparent mask areas come out transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                cv.drawBitmap(mask, 0, 0, paint);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * drawble转换成bitmap
     * @param drawable 待转换成Bitmap的Drawable对象
     * @return Bitmap对象
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size (reported as -1) get a 1x1 bitmap instead of failing in
        // createBitmap.
        final int width = Math.max(drawable.getIntrinsicWidth(), 1);
        final int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = null;
        try {
            // Opaque drawables use RGB_565, which takes half the memory of ARGB_8888; any other
            // opacity needs an alpha channel.
            final Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            return null;
        }
        final Canvas canvas = new Canvas(bitmap);
        // Sets the bounds to the bitmap size before drawing, which overwrites the drawable's
        // previous bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 转换成圆形bitmap
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = bitmap.getWidth();
        float cx, cy, cr;
        float left, top, right, bottom;
        // The shorter side becomes the diameter: a wider bitmap is cropped to its horizontally
        // centered square and a taller one to its top square; e.g. 300x200 gives cr=100, src from
        // 50 to 250, and a 200x200 output.
        if (bitmap.getWidth() <= bitmap.getHeight()) {
            cx = cy = cr = bitmap.getWidth() / 2;
            left = top = 0;
            right = bottom = bitmap.getWidth();
        } else {
            cx = cy = cr = bitmap.getHeight() / 2;
            left = (bitmap.getWidth() - bitmap.getHeight()) / 2;
            top = 0;
            right = bitmap.getWidth() - left;
            bottom = bitmap.getHeight();
            size = bitmap.getHeight();
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect dst = new Rect((int) 0, (int) 0, (int) size, (int) size);
        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The opaque circle is drawn first so that SRC_IN keeps bitmap pixels only inside it,
        // leaving the corners transparent.
        canvas.drawCircle(cx, cy, cr, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    /**
     * bitmap转base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent areas do not survive the round trip.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Uses the same Base64.DEFAULT flag that base64ToBitmap decodes with; a null
                // bitmap or an IOException returns null.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64String) {
        // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 小号描边
     */
    public static void setTextStrokeSmall(TextView tv) {
        setTextStroke(tv, 1);
    }

    /**
     * 中号描边
     */
    public static void setTextStrokeMedium(TextView tv) {
        setTextStroke(tv, 2);
    }

    /**
     * 大号描边
     */
    public static void setTextStrokeLarge(TextView tv) {
        setTextStroke(tv, 3);
    }

    /**
     * 特大号描边
     */
    public static void setTextStrokeXLarge(TextView tv) {
        setTextStroke(tv, 4);
    }

    public static void setTextStroke(TextView tv, int strokeWidth) {
        // Negative widths clamp to 0; FILL_AND_STROKE thickens glyphs by a width measured in
        // pixels, not dp.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(strokeWidth);
    }

    // 缩放值
    public static int scaleValue(float logicValue, float base, float current) {
        // Scales proportionally and truncates; 100 with base 480 and current 1080 gives 225.
        return (int) (logicValue * (current / base));
    }

    // 缓动函数EasingFunction
    public static float easeOutCubic(float beginningValue, float endValue, float completion) {
        // Cubic ease-out: completion 0 gives beginningValue, 1 gives endValue, and 0.5 is already
        // 87.5% of the way (1 - 0.125).
        return beginningValue + (endValue - beginningValue) * (1.0f - (1.0f - completion) * (1.0f - completion) * (1.0f - completion));
    }
}
