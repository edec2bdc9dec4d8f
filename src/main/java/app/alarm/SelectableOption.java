/*
 * An option with an id, label, sort order and category that can be passed between Android
 * components in a Parcel. writeToParcel and the Parcel constructor use the same field order: id,
 * label, sortOrder, then the category's int value. A change to one must be mirrored in the other,
 * or fields will be read into the wrong slots.
 */
package app.alarm;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectableOption implements Parcelable {
    public static final Creator<SelectableOption> CREATOR = new Creator() {
        @Override
        public SelectableOption createFromParcel(Parcel parcel) {
            return new SelectableOption(parcel);
        }

        @Override
        public SelectableOption[] newArray(int i) {
            return new SelectableOption[i];
        }
    };
    public GroupType category;
    public Integer id;
    public String label;
    public int sortOrder;

    /**
     * Returns only the label, so anything that displays the option through toString shows its
     * label.
     */
    public String toString() {
        return this.label;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // id and category must be non-null at this point, because intValue() and value are read
        // from them directly.
        parcel.writeInt(this.id.intValue());
        parcel.writeString(this.label);
        parcel.writeInt(this.sortOrder);
        parcel.writeInt(this.category.value);
    }

    public SelectableOption(Integer num, String str, GroupType GroupType, int i) {
        this.id = num;
        this.label = str;
        this.category = GroupType;
        this.sortOrder = i;
    }

    public SelectableOption(Parcel parcel) {
        this.id = Integer.valueOf(parcel.readInt());
        this.label = parcel.readString();
        this.sortOrder = parcel.readInt();
        this.category = GroupType.fromValue(parcel.readInt());
    }
}
