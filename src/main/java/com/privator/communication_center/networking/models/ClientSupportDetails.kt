/*
 * Holds the server's deprecation flag and optional deprecation and end-of-support timestamps.
 */
package com.privator.communication_center.networking.models

data class ClientSupportDetails(var deprecated: Boolean,
                                var deprecatedFrom: String?,
                                var endOfSupport: String?)
