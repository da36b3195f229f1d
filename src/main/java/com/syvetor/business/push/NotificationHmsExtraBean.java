/*
 * Carries a push notification payload as a Parcelable: title, content, timestamp, type, priority,
 * URL and one nested NotificationExtraBean. writeToParcel fixes a seven-field order: the nested
 * extra first, then title, content, timestamp, type, priority and url. Both the protected
 * constructor used by CREATOR and readFromParcel read the fields back in exactly that order.
 * toString joins the fields with labels produced by StringDecoder.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * Written with writeParcelable, so a null extra survives the round trip and is read back as
     * null.
     */
    private NotificationExtraBean extra;
    private String title;
    private String content;
    private long timestamp;
    private int type;
    private int priority;
    private String url;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static final Creator<NotificationHmsExtraBean> CREATOR = new Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel parcel) {
            return new NotificationHmsExtraBean(parcel);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on to the nested write. The sequence below is the layout
        // both readers depend on, so a new field must be appended here and at the same position in
        // each reader.
        parcel.writeParcelable(this.extra, i);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.type);
        parcel.writeInt(this.priority);
        parcel.writeString(this.url);
    }

    public void readFromParcel(Parcel parcel) {
        // Passing NotificationExtraBean's class loader lets the Parcel resolve that class and its
        // CREATOR when the nested object is unmarshalled.
        this.extra = parcel.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.timestamp = parcel.readLong();
        this.type = parcel.readInt();
        this.priority = parcel.readInt();
        this.url = parcel.readString();
    }

    public NotificationHmsExtraBean() {
    }

    protected NotificationHmsExtraBean(Parcel parcel) {
        // Mirrors readFromParcel step for step. If only one of the two readers changes, objects
        // built by CREATOR and objects refilled in place would decode the same bytes differently.
        this.extra = parcel.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.timestamp = parcel.readLong();
        this.type = parcel.readInt();
        this.priority = parcel.readInt();
        this.url = parcel.readString();
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation. extra goes through its own toString or prints
        // null, and title, content and url are each followed by a quote character. A closing brace
        // ends the string.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + extra
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + title + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + content + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + timestamp
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + type
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + url + '\''
                + '}';
    }
}
