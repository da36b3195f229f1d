/*
 * Replaces a text range with a bitmap scaled to a fixed height and drawn from the top of the line,
 * not from the baseline. A Builder takes or decodes the bitmap, derives the width from its aspect
 * ratio and sets the optional offset and margin. build() returns the span it has been filling.
 * getSize reserves the horizontal space and draw stretches the whole bitmap into that box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 这是一个为文字添加图片的类，可以设置图片高度，宽度按比例计算
 */
public class BitmapSpan extends ReplacementSpan {


    private Bitmap bitmap;
    private int width;
    private int height;
    private int margin;

    private int offsetY;//相对顶部的纵向偏移

    private RectF bounds = new RectF();
    private Rect sourceRect = new Rect();

    private BitmapSpan() {}


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The margin only widens the reserved space, so it shows as a gap after the image; fm is
        // left untouched, so the image does not change the line height.
        return width + margin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        bounds.set(x, top + offsetY, x + width, top + offsetY + height);
        sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, sourceRect, bounds, paint);
    }

    public static class Builder {

        private BitmapSpan span;

        private Builder(BitmapSpan span) {
            this.span = span;
        }

        public Builder(Context context, int bitmapRes, int height) {
            this(new BitmapSpan());
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), bitmapRes);
            span.bitmap = source;
            span.height = height;
            // Integer arithmetic keeps the aspect ratio: a 100x50 bitmap at height 30 gives 30 *
            // 100 / 50 = 60; a bitmap of zero height throws ArithmeticException here.
            span.width = height * source.getWidth() / source.getHeight();
        }


        public Builder(Bitmap source, int height) {
            this(new BitmapSpan());
            span.bitmap = source;
            span.height = height;
            span.width = height * source.getWidth() / source.getHeight();
        }

        public BitmapSpan.Builder setOffsetY(int offsetY) {
            span.offsetY = offsetY;
            return this;
        }

        public BitmapSpan.Builder setMargin(int margin) {
            span.margin = margin;
            return this;
        }

        public BitmapSpan build() {
            // Returns the same instance the builder mutates, so setters called after build still
            // change that span.
            return span;
        }

    }

}
