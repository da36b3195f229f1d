/*
 * Replaces a text range with its own text, drawn at a fixed size over a rounded rectangle that is
 * filled, outlined or gradient-filled. Of setSolidColor, setStroke and setGradient, the last one
 * called on the Builder decides styleMode. getSize measures the text at the span's own size and
 * adds padding and extra width. draw paints the background first, then the text centred vertically
 * in it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class RoundRectSpan extends ReplacementSpan {

    /**
     * These are compile-time constants, which lets the switch in draw use them as case labels.
     */
    private final int styleSolid = 1;
    private final int styleStroke = 2;
    private final int styleGradient = 3;
    private int styleMode = styleSolid;

    private int textColor = Color.WHITE;
    private int fillColor = Color.WHITE;
    private int gradientStart = Color.WHITE;
    private int gradientEnd = Color.WHITE;
    private float strokeWidth;
    private int textSize;
    private int height;
    private int radius;
    private int paddingX;
    private int extraWidth;
    private int offsetY;//背景相对顶部的纵向偏移

    private RectF bounds = new RectF();

    private RoundRectSpan() {}

    private void setFillColor(int color) {
        this.fillColor = color;
        styleMode = styleSolid;
    }

    private void setStroke(int color, float width) {
        // The stroke colour is kept in fillColor, so the stroke and solid modes share one colour
        // field.
        this.fillColor = color;
        this.strokeWidth = width;
        styleMode = styleStroke;
    }

    private void setGradient(int startColor, int endColor) {
        this.gradientStart = startColor;
        this.gradientEnd = endColor;
        styleMode = styleGradient;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float sourceTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        int textWidth = (int) paint.measureText(text, start, end);
        // extraWidth is reserved but not drawn: with 40px of text, paddingX 6 and extraWidth 4 the
        // span takes 56px while the background is 52px wide, leaving a 4px gap after it.
        int size = textWidth + paddingX * 2 + extraWidth;
        // Puts back the caller's text size, so measuring this span leaves the paint's size as it
        // was.
        paint.setTextSize(sourceTextSize);
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int sourceColor = paint.getColor();
        switch (styleMode) {
            case styleGradient:
                // The gradient runs from (x, top) to the bottom edge at x plus the full getSize
                // width, which includes extraWidth; CLAMP holds the end colours beyond that line.
                paint.setShader(new LinearGradient(x, top, x + getSize(paint, text, start, end, null), bottom, gradientStart, gradientEnd, Shader.TileMode.CLAMP));
                paint.setStyle(Paint.Style.FILL);
                break;
            case styleStroke:
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                break;
            default:
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.FILL);
                break;
        }
        paint.setTextSize(textSize);
        int textWidth = (int) paint.measureText(text, start, end);
        int width = textWidth + paddingX * 2;
        // The box is anchored to the line top plus offsetY, not to the baseline, and has the fixed
        // builder height whatever the font size.
        bounds.set(x, top + offsetY, x + width, top + offsetY + height);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // Without this the text would still be painted with the gradient instead of textColor.
        paint.setShader(null);//清除渐层色
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.1f);
        // Centres the text in the box: with top 0, offsetY 2, height 20, ascent -14 and descent 4
        // the baseline is 2 + 10 - (4 - 14) / 2 = 17; height / 2 is integer division, so odd
        // heights round down.
        float textY = top + offsetY + height / 2 - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, start, end, x + paddingX, textY, paint);
        paint.setColor(sourceColor);
    }


    public static class Builder {

        private RoundRectSpan span;

        private Builder(RoundRectSpan span) {
            this.span = span;
        }

        public Builder(int height) {
            this(new RoundRectSpan());
            span.height = height;
        }

        public Builder setTextColor(int textColor) {
            span.textColor = textColor;
            return this;
        }

        public Builder setStroke(int color, float width) {
            span.setStroke(color, width);
            return this;
        }

        public Builder setGradient(int start, int end) {
            span.setGradient(start, end);
            return this;
        }

        public Builder setTextSize(int textSize) {
            span.textSize = textSize;
            return this;
        }

        public Builder setPaddingX(int paddingX) {
            span.paddingX = paddingX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            span.offsetY = offsetY;
            return this;
        }

        public Builder setRadius(int radius) {
            span.radius = radius;
            return this;
        }

        public Builder setExtraWidth(int extraWidth) {
            span.extraWidth = extraWidth;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            span.setFillColor(solidColor);
            return this;
        }

        public RoundRectSpan build() {
            return span;
        }

    }

}
