/*
 * Timer entry that can be passed between Android components as a Parcel. The constructors default
 * extraJson to "{}" and enabled to true, leaving repeatFlags and volume at 0 and remark null.
 * writeToParcel and the Parcel constructor read and write the same ten values in the same order,
 * so both must change together.
 */
package app.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TimerData implements Parcelable {
    public static final Creator<TimerData> CREATOR = new Creator() {
        @Override
        public TimerData createFromParcel(Parcel parcel) {
            return new TimerData(parcel);
        }

        @Override
        public TimerData[] newArray(int i) {
            return new TimerData[i];
        }
    };
    public String code;
    public String extraJson;
    public int index;
    public String remark;
    public int repeatFlags;
    public String subtitle;
    public String title;
    public DeviceType type;
    public int volume;

    public TimerData(String str, String str2, int i, int i2, String str3) {
        // Converts the raw int type through DeviceType.fromValue, then delegates to the
        // five-argument constructor.
        this(str, str2, DeviceType.fromValue(i), i2, str3);
    }

    public TimerData(String title, String subtitle, DeviceType type, int index, String code, boolean enabled) {
        this(title, subtitle, type, index, code);
        // Replaces the true default set by the five-argument constructor.
        this.enabled = enabled;
    }

    public TimerData(String title, String subtitle, DeviceType type, int index, String code) {
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.type = type;
        this.code = code;
        this.extraJson = new JSONObject().toString();
        this.enabled = true;
    }
    /**
     * Declared after the constructors, but every constructor path assigns it, either directly or
     * by delegation.
     */
    public boolean enabled;

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.code);
        // type must be non-null here; its int value is written and turned back into an enum by
        // DeviceType.fromValue on read.
        parcel.writeInt(this.type.value);
        parcel.writeInt(this.index);
        parcel.writeString(this.extraJson);
        // enabled is boxed and written as a Serializable, so the reader has to cast the result of
        // readSerializable back to Boolean.
        parcel.writeSerializable(Boolean.valueOf(this.enabled));
        parcel.writeInt(this.repeatFlags);
        parcel.writeInt(this.volume);
        parcel.writeString(this.remark);
    }

    public TimerData(Parcel parcel) {
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.code = parcel.readString();
        this.type = DeviceType.fromValue(parcel.readInt());
        this.index = parcel.readInt();
        this.extraJson = parcel.readString();
        this.enabled = ((Boolean) parcel.readSerializable()).booleanValue();
        this.repeatFlags = parcel.readInt();
        this.volume = parcel.readInt();
        this.remark = parcel.readString();
    }
}
