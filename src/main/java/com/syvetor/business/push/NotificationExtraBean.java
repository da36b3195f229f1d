/*
 * Holds one key/value string pair that Android can flatten into a Parcel and rebuild. The CREATOR
 * path, the protected constructor and readFromParcel all read key then value, the same order
 * writeToParcel writes them. Two checks compare the key with a string produced by StringDecoder.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances, and
     * it hands the Parcel to the protected constructor.
     */
    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel parcel) {
            return new NotificationExtraBean(parcel);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Key then value is the wire format here, and every reader must use the same order or the
        // two strings come back swapped.
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    /**
     * Refills an existing instance instead of building a new one, so it must stay in step with
     * writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public boolean isPrimaryKeyValid() {
        // Returns true only when key matches the decoded string exactly, case included.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
    }

    public boolean isSecondaryKeyValid() {
        // Uses the same decode call and the same comparison as isPrimaryKeyValid.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
    }
}
