package app.core.shared.domain.models

/** Who a disposition is shared with: the channel (e.g. EMAIL) and its recipient. */
data class Sharing(val channel: String, val recipient: String)
