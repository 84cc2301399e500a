/*
 * Parcelable holder that lets a place suggestion travel in an Intent or Bundle. writeToParcel
 * writes name, address and tip in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.lordalio.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.help.Tip;

/** A place suggestion: display name, address and the input tip it came from. */
public class AutoCompletePlaceEntity implements Parcelable {
    private String name;
    private String address;
    private Tip tip;

    public AutoCompletePlaceEntity() {
    }

    protected AutoCompletePlaceEntity(Parcel in) {
        name = in.readString();
        address = in.readString();
        // readValue uses the type tag written by writeValue, so a null tip comes back as null. The
        // Tip class loader is needed to rebuild the Tip object.
        tip = (Tip) in.readValue(Tip.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; swapping two lines would put
        // the address into name.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeValue(tip);
    }

    /**
     * Android looks up this static field by name when it unparcels the object, so its name and its
     * static final modifiers must stay as they are.
     */
    public static final Creator<AutoCompletePlaceEntity> CREATOR = new Creator<AutoCompletePlaceEntity>() {
        @Override
        public AutoCompletePlaceEntity createFromParcel(Parcel in) {
            return new AutoCompletePlaceEntity(in);
        }

        @Override
        public AutoCompletePlaceEntity[] newArray(int size) {
            return new AutoCompletePlaceEntity[size];
        }
    };
}
