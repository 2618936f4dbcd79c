package common.base.util.outline

import android.os.Parcel

/** Writes a present nullable value to a Parcel: the presence [flag] (1), then the value, as the readers expect. */
object CharSequenceExtensions {
    @JvmStatic
    fun writeIntegerValue(parcel: Parcel, flag: Int, value: Int) = common.util.text.helper.TextHelper.writeIntegerValue(parcel, flag, value)

    @JvmStatic
    fun writeDoubleValue(parcel: Parcel, flag: Int, value: Double) {
        parcel.writeInt(flag)
        parcel.writeDouble(value)
    }
}
