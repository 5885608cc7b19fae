/*
 * Plot carries ten string fields and moves them between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence, so any field added or moved must change in both places. The companion
 * named CREATOR is what the platform uses to rebuild a single Plot or an array of them.
 */
package com.vellalia.charging.data

import android.os.Parcel
import android.os.Parcelable

class Plot() :Parcelable {
    var electricity: String = ""
    var maxPower: String = ""
    var notBusyNum: String = ""
    var pileNo: String = ""
    var pileType: String = ""
    var price: String = ""
    var runningStatus: String = ""
    var servicePrice: String = ""
    var totalNum: String = ""
    var voltage: String = ""

    // Field order must match writeToParcel
    constructor(parcel: Parcel) : this() {
        // String.valueOf turns each nullable readString result into a non-null String, as the
        // non-null properties require.
        electricity = java.lang.String.valueOf(parcel.readString())
        maxPower = java.lang.String.valueOf(parcel.readString())
        notBusyNum = java.lang.String.valueOf(parcel.readString())
        pileNo = java.lang.String.valueOf(parcel.readString())
        pileType = java.lang.String.valueOf(parcel.readString())
        price = java.lang.String.valueOf(parcel.readString())
        runningStatus = java.lang.String.valueOf(parcel.readString())
        servicePrice = java.lang.String.valueOf(parcel.readString())
        totalNum = java.lang.String.valueOf(parcel.readString())
        voltage = java.lang.String.valueOf(parcel.readString())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(electricity)
        parcel.writeString(maxPower)
        parcel.writeString(notBusyNum)
        parcel.writeString(pileNo)
        parcel.writeString(pileType)
        parcel.writeString(price)
        parcel.writeString(runningStatus)
        parcel.writeString(servicePrice)
        parcel.writeString(totalNum)
        parcel.writeString(voltage)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Plot> {
        override fun createFromParcel(parcel: Parcel): Plot {
            return Plot(parcel)
        }

        override fun newArray(size: Int): Array<Plot?> {
            // Slots start null and are filled by whoever unparcels the array.
            return arrayOfNulls(size)
        }
    }

}
