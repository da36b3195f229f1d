/*
 * Holds one ad material record (button text, detail, icons, image, label, video and a numeric id)
 * as a serializable value. Lombok's @Data generates the accessors, equals and hashCode that are
 * not written out here.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class MaterialDto implements Serializable {
    private String button;
    private String detail;
    private String icons;
    private int id;
    private String image;
    private String label;
    private String video;

    public void setButton(String button) {
        this.button = button;
    }

    /** Falls back to a default button text when none is set. */
    public String getButton() {
        // TextUtils.isEmpty treats both null and "" as unset, so either case returns the decoded
        // fallback instead of the field.
        return TextUtils.isEmpty(button)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : button;
    }

    @Override
    public String toString() {
        // Reads the button through getButton, so the fallback text appears here in place of an
        // empty field. Each separator is decoded again on every call.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getButton()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDetail()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIcons()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getImage()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVideo()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getId()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
