package app.core.lib.domain.usecases.info

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.AuthInfoApi

/** The post-login settings of the app (applicazione/postlogin) for the user's product. */
class InfoPostloginUseCase(
    private val authInfoApi: AuthInfoApi,
    private val cacheDataSource: CacheDataSource
) {
    suspend fun execute(productCode: String): PostloginInfo {
        val map = ResponseUtils.handleResponse(
            authInfoApi.getPostLoginInfo(cacheDataSource.abi?.toString(), productCode, cacheDataSource.channel)
        )
        return PostloginInfo(
            mavCameraCaptureEnabled = map["POSTLOGIN.MAV.OPEN.CAMERA"] as? Boolean ?: true,
            ravCameraCaptureEnabled = map["POSTLOGIN.RAV.OPEN.CAMERA"] as? Boolean ?: true,
            bollettinoCameraCaptureEnabled = map["POSTLOGIN.BOLLETTINO.OPEN.CAMERA"] as? Boolean ?: true
        )
    }
}

/** Whether the payment forms open on the camera (the code scanner) or on the form. */
data class PostloginInfo(
    val mavCameraCaptureEnabled: Boolean,
    val ravCameraCaptureEnabled: Boolean,
    val bollettinoCameraCaptureEnabled: Boolean
)
