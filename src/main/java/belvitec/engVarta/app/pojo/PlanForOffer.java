/*
 * Carries six text fields and implements Parcelable so the object can travel between Android
 * components, for example inside an Intent or Bundle. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. CREATOR lets the framework rebuild instances from a
 * Parcel.
 */
package belvitec.engVarta.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanForOffer implements Parcelable {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the setters.
     */
    String title, cusponcode, discount_percent, CuponText, endtime, description;

    public PlanForOffer(String title, String cusponcode, String discount_percent, String cuponText, String endtime, String description) {
        this.title = title;
        this.cusponcode = cusponcode;
        this.discount_percent = discount_percent;
        CuponText = cuponText;
        this.endtime = endtime;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCusponcode() {
        return cusponcode;
    }

    public void setCusponcode(String cusponcode) {
        this.cusponcode = cusponcode;
    }

    public String getDiscount_percent() {
        return discount_percent;
    }

    public void setDiscount_percent(String discount_percent) {
        this.discount_percent = discount_percent;
    }

    public String getCuponText() {
        return CuponText;
    }

    public void setCuponText(String cuponText) {
        CuponText = cuponText;
    }

    /**
     * Returns 0 to declare that the parcelled data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, cusponcode, discount_percent, CuponText, endtime and description in that order
     * and ignores flags. writeString accepts null, so unset fields come back as null after the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.cusponcode);
        dest.writeString(this.discount_percent);
        dest.writeString(this.CuponText);
        dest.writeString(this.endtime);
        dest.writeString(this.description);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    public PlanForOffer(Parcel parcel) {
        this.title = parcel.readString();
        this.cusponcode = parcel.readString();
        this.discount_percent = parcel.readString();
        this.CuponText = parcel.readString();
        this.endtime = parcel.readString();
        this.description = parcel.readString();
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray builds typed arrays of the requested size for the framework.
     */
    public static final Parcelable.Creator<PlanForOffer> CREATOR
            = new Parcelable.Creator<PlanForOffer>() {
        public PlanForOffer createFromParcel(Parcel in) {
            return new PlanForOffer(in);
        }

        public PlanForOffer[] newArray(int size) {
            return new PlanForOffer[size];
        }
    };
}
