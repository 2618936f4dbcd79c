/*
 * Holds one user's profile fields, keyed by a required alias, and makes the type Parcelable by
 * writing and reading each field in a fixed order. The nested Builder collects the optional fields
 * and keeps at most one image source set. build copies the builder's state into a new instance.
 */
package com.privator.android_sdk.utils.provider

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class UserDetails(val userAlias: String, val nickName: String? = null, val firstName: String? = null, val lastName: String? = null, val email: String? = null, val imageUri: Uri? = null, val imageUrl: String? = null, val imageResId: Int? = null, val customAttribute: Serializable? = null) : Parcelable {

    // Parcelable by hand: the parcelize compiler plugin doesn't run in this build.
    override fun describeContents() = 0

    /**
     * The field order here must match the argument order in createFromParcel. writeValue and
     * writeParcelable let the resource id and the image Uri be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userAlias)
        parcel.writeString(nickName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeParcelable(imageUri, flags)
        parcel.writeString(imageUrl)
        parcel.writeValue(imageResId)
        parcel.writeSerializable(customAttribute)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDetails> {
            // Fields are read back in write order. The alias is required, so a null first string
            // makes the !! throw a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = UserDetails(parcel.readString()!!, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readParcelable(Uri::class.java.classLoader), parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readSerializable())

            override fun newArray(size: Int) = arrayOfNulls<UserDetails>(size)
        }
    }

    class Builder(private var userAlias: String) {

        private var nickName: String? = null

        private var firstName: String? = null

        private var lastName: String? = null

        private var email: String? = null

        private var imageUri: Uri? = null

        private var imageUrl: String? = null

        /**
         * Passed to build as the imageResId argument.
         */
        private var resId: Int? = null

        private var customAttribute: Serializable? = null

        fun withEmail(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * Each image setter clears the other two, so the last call wins. For example,
         * withImageUrl(u).withResId(5) builds with imageUrl null and imageResId 5.
         */
        fun withImageUrl(imageUrl: String): Builder {
            this.imageUrl = imageUrl
            this.resId = null
            this.imageUri = null
            return this
        }

        fun withImageUri(imageUri: Uri): Builder {
            this.imageUrl = null
            this.resId = null
            this.imageUri = imageUri
            return this
        }

        fun withResId(resId: Int): Builder {
            this.imageUrl = null
            this.resId = resId
            this.imageUri = null
            return this
        }

        fun withFirstName(firstName: String): Builder {
            this.firstName = firstName
            return this

        }

        fun withLastName(lastName: String): Builder {
            this.lastName = lastName
            return this

        }

        fun withNickName(nickName: String): Builder {
            this.nickName = nickName
            return this

        }

        fun withCustomAttribute(attribute: Serializable): Builder {
            this.customAttribute = attribute
            return this
        }

        /**
         * Can be called more than once, and each call returns a new UserDetails from the current
         * builder state.
         */
        fun build(): UserDetails = UserDetails(userAlias, nickName, firstName, lastName, email, imageUri, imageUrl, resId, customAttribute)

    }
}
