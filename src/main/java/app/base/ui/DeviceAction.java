package app.base.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device action of a scene, handed between the scene screens as the "sceneInfo" extra:
 * the device (deviceId, type, subtype, name, state), the action values (actionJson) and their
 * shown summary (actionText).
 */
public class DeviceAction implements Parcelable {

    public String deviceId;
    public int type;
    public int subtype;
    public int state;
    public String name;
    public String actionJson;
    public String actionText;

    public DeviceAction() {
    }

    protected DeviceAction(Parcel in) {
        deviceId = in.readString();
        type = in.readInt();
        subtype = in.readInt();
        state = in.readInt();
        name = in.readString();
        actionJson = in.readString();
        actionText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeInt(type);
        dest.writeInt(subtype);
        dest.writeInt(state);
        dest.writeString(name);
        dest.writeString(actionJson);
        dest.writeString(actionText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceAction> CREATOR = new Creator<DeviceAction>() {
        @Override
        public DeviceAction createFromParcel(Parcel in) {
            return new DeviceAction(in);
        }

        @Override
        public DeviceAction[] newArray(int size) {
            return new DeviceAction[size];
        }
    };
}
