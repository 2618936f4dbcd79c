package com.privator.android_sdk.file_sharing.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The information of a shared file
 */
data class FileInfo(

        /**
         * The file name
         */
        val fileName: String,

        /**
         * The mime type of the file
         */
        val fileType: String,

        /**
         * The file size
         */
        val fileSize: Long,

        /**
         * The url of the file
         */
        val fileUrl: String,

        /**
         * The sender of the file
         */
        val sender: String) : Parcelable {

    /**
     * Fields are written in constructor order; createFromParcel must read them back in exactly
     * this order or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(fileName)
        writeString(fileType)
        writeLong(fileSize)
        writeString(fileUrl)
        writeString(sender)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileInfo> {
        /**
         * Each string is cast to non-null, so a parcel holding a null string throws here instead
         * of building a FileInfo.
         */
        override fun createFromParcel(parcel: Parcel): FileInfo = FileInfo(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readLong(),
                parcel.readString() as String,
                parcel.readString() as String)

        override fun newArray(size: Int): Array<FileInfo?> = arrayOfNulls(size)
    }
}
