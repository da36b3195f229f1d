/*
 * Static helpers for TextView text, holding no state. setTextWrappedToWidth runs the text through
 * cleanText, measures each paragraph with the view's Paint, and inserts newlines character by
 * character where a line would overflow. Other helpers reshape strings with decoded regexes and
 * format strings, round prices with BigDecimal before trimming them through
 * formatDoubleWithoutDecimal, abbreviate large counts, and build spanned text with size, color or
 * strikethrough styling.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextHelper {

	/**
	 * Width 0 makes setTextWrappedToWidth measure the view itself.
	 */
	static public void setTextAutoWrapped(TextView tv, String s) {
		setTextWrappedToWidth(tv, s, 0);
	}

	static public void setTextWrappedToWidth(TextView tv, String s,
                                             int WidthInPixel) {
		// Only the cleaned text is wrapped; both early setText calls show the raw s instead.
		String cleaned = cleanText(s);
		Paint textPaint = tv.getPaint();
		int avaliableWidth = WidthInPixel;
		if (WidthInPixel == 0) { // no initiated, should get width by TextView
									// with specified padding
            tv.setText(s);
			// UNSPECIFIED lets the view report the width its own text needs, minus padding below,
			// rather than a parent-imposed width.
			int spec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
            tv.measure(spec,spec);
			avaliableWidth = tv.getMeasuredWidth() - tv.getPaddingLeft()
					- tv.getPaddingRight();
		}
		// A non-positive width means wrapping cannot work, so the raw text is shown as is.
		if ((int) avaliableWidth <= 0) { // measure width failed for the tv with
											// width "wrap_content"
            tv.setText(s);
			return;
		}

		// Removing "\r" first turns "\r\n" endings into plain "\n" before splitting into
		// paragraphs.
		String[] paras = cleaned.replaceAll("\r", "").split("\n");// to ignore the
															// "\r" line
															// separator(Mac,
															// Vms, etc)

		StringBuilder sb = new StringBuilder();
		for (String para : paras) {
			if (textPaint.measureText(para) <= avaliableWidth) {
				sb.append(para);
			} else {
				float realWidth = 0;

				for (int i = 0, len = para.length(); i != len; i++) {
					char ch = para.charAt(i);
					float charWidth = textPaint.measureText(ch + "");
					realWidth += charWidth;
					// realWidth == charWidth admits the first character of a line even if wider
					// than the limit, so the loop always advances. Example with limit 10 and 4px
					// characters: 4 and 8 fit, 12 starts a new line.
					if (realWidth <= avaliableWidth || realWidth == charWidth) {
						sb.append(ch);
					} else {
						realWidth = 0;
						sb.append("\n");
						// Stepping back makes the overflowing character be measured again as the
						// first one of the new line.
						i--;
					}
				}
			}
			sb.append("\n");
		}

		// to delete the extra line separator character "\n"
		if (!cleaned.endsWith("\n")) {
			// cleanText trims, so cleaned never ends in "\n" and the newline appended after the
			// last paragraph is always removed here.
			sb.deleteCharAt(sb.length() - 1);
		}

        tv.setText(sb.toString());
	}

    /**
     * convert some symbols to other characters
     */
    static public  String cleanText(String text) {
        // Four decoded regex and replacement pairs run in order, so each later pattern sees the
        // earlier results.
        String replaced = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Deletes all matches of one more decoded regex, then trims characters up to U+0020 from
        // both ends.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(replaced).replaceAll("").trim();
    }

    /**
     * Requires the whole string to match, and compiles the pattern again on each call.
     */
    static public boolean matchesPattern(String text){
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text).matches();
    }

    /**
     * When String.valueOf(d) ends with the decoded suffix, the int cast is returned, which
     * truncates toward zero.
     */
    static public String formatDoubleWithoutDecimal(double d){
        String val = String.valueOf(d);
        if(val.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return String.valueOf((int) d);
        }else{
            return val;
        }
    }

    /**
     * Content of one character or fewer is returned without a span. The size is in pixels.
     */
    public static SpannableStringBuilder applyAbsoluteSize(CharSequence content,int size){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString span1 = SpannableString.valueOf(content);
        ssb.append(span1);
        AbsoluteSizeSpan absoluteSize1;
        if(ssb.length() > 1){
            absoluteSize1 = new AbsoluteSizeSpan(size);
            ssb.setSpan(absoluteSize1, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
    /**
     * Spans cover [0, len1) and [len1, end); for "12" and ".50" that is 0–2 and 2–5.
     */
    public static SpannableStringBuilder applyTwoAbsoluteSizes(CharSequence content1,int size1,CharSequence content2,int size2){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString span1 = SpannableString.valueOf(content1);
        SpannableString span2 = SpannableString.valueOf(content2);
        ssb.append(span1).append(span2);
        AbsoluteSizeSpan absoluteSize1,absoluteSize2;
        if(ssb.length() > 1){
            absoluteSize1 = new AbsoluteSizeSpan(size1);
            absoluteSize2 = new AbsoluteSizeSpan(size2);
            ssb.setSpan(absoluteSize1, 0, content1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(absoluteSize2, content1.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * colorStartIndex must lie between 0 and the length, or setSpan throws.
     */
    public static SpannableStringBuilder applyTwoForegroundColors(CharSequence content, int colorStartIndex, int startColor, int endColor) {
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(content);
        if(content.length() >1){
            ForegroundColorSpan firstForegroundColorSpan = new ForegroundColorSpan(startColor);
            ForegroundColorSpan secondForegroundColorSpan = new ForegroundColorSpan(endColor);
            ssb.setSpan(firstForegroundColorSpan,0, colorStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(secondForegroundColorSpan, colorStartIndex, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static CharSequence concatWithStrikethrough(CharSequence firPlain, CharSequence secStrike){
        // Concatenating through "" turns both parts into a plain String, dropping any spans they
        // carried.
        CharSequence result = "" + firPlain + secStrike;
        if(result.length() > 1){
            SpannableString ss =  new SpannableString(result);
            StrikethroughSpan stspan = new StrikethroughSpan();
            ss.setSpan(stspan,firPlain.length(),result.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }else{
            return result;
        }
    }

    /**
     * Zero, negatives and NaN all fail price > 0 and format as 0.0.
     */
    static public CharSequence formatPriceClampZero(double price){
        if(price > 0){
            return formatPrice(price);
        }else{
            return formatPrice(0.0);
        }
    }

    /**
     * rounds to two decimals before formatting
     */
    static public CharSequence formatPrice(double price){
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below, rounds
        // to 2.67.
        BigDecimal bd = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        price = bd.doubleValue();
        return  formatDoubleWithoutDecimal(price);
    }

    /**
     * Values of at least 1,000,000 are divided by a million, and values of at least 10,000 by ten
     * thousand, each formatted with its own decoded pattern. Example: 25000 passes 2.5 to the
     * format. Smaller values return unchanged, and unparseable input returns "".
     */
    static public String abbreviateCount(String str){
        try {
            int num = Integer.parseInt(str);
            if(num >= 1000000){
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) num / 1000000);
            }else if(num >= 10000){
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) num / 10000);
            }else{
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as abbreviateCount with only the ten-thousand tier, so 2,000,000 passes 200.0 to the
     * format.
     */
    static public String abbreviateTenThousands(String str){
        try {
            int num = Integer.parseInt(str);
            if(num >= 10000){
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) num / 10000);
            }else{
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
