package com.privator.communication_center.networking.models

import com.google.gson.annotations.SerializedName
import com.privator.communication_center.call_client.CallClientUser

/**
 * @property user [CallClientUser]
 * @property clientSupportDetails [ClientSupportDetails]
 */
data class AuthResponse(

        var user: CallClientUser,

        @SerializedName("versioning")
        var clientSupportDetails: ClientSupportDetails,

        )
