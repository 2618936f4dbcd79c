/*
 * Holds a contact's alias, names, email and image as an immutable, serializable value.
 */
package com.privator.android_chat_sdk.model

import java.io.Serializable

data class ContactModel(val mAlias: String, val mFirstName: String, val mLastName: String, val mEmail:String, val mImage: String): Serializable {

    /**
     * Prints one labelled field per line, with each line ending in a newline.
     */
    override fun toString(): String {
        return "Alias: "  + mAlias + "\n" +
               "First Name: " + mFirstName + "\n" +
                "Last Name: "  + mLastName + "\n" +
                "Email: " + mEmail + "\n" +
                "Image: " + mImage + "\n"
    }
}
