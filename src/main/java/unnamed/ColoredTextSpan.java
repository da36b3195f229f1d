/*
 * A text span that replaces its characters with the same text drawn in its own colour and size,
 * centred vertically in the line. getSize and draw both build a TextPaint from the host paint
 * through createTextPaint, so the measured width and the drawn glyphs use the same size and
 * colour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class ColoredTextSpan extends ReplacementSpan {

    private int color;
    private float textSize;

    public ColoredTextSpan(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

//可以通过getSize方法在处理前得到宽度
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence word = text.subSequence(start, end);
        return (int) createTextPaint(paint).measureText(word.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence word = text.subSequence(start, end);
        Paint tp = createTextPaint(paint);
        Paint.FontMetricsInt fmi = tp.getFontMetricsInt();
        // The offset subtracted from y is the glyph centre, y + (ascent + descent)/2, minus the
        // line centre, (top + bottom)/2. For example, top 0, bottom 40, y 30, ascent −20, descent
        // 5 give 45/2 = 22 (integer division) − 20 = 2, so the baseline is drawn at 28.
        canvas.drawText(word.toString(), x, y - ((y + fmi.descent + fmi.ascent + y) / 2 - (bottom + top) / 2), tp);
    }

    /**
     * A new TextPaint is copied from the host paint each time, so the host paint's size and colour
     * are never changed.
     */
    private TextPaint createTextPaint(Paint paint){
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(textSize);
        tp.setColor(color);
        return tp;
    }
}
