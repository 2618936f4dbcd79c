package com.privator.communication_center.env

import com.privator.communication_center.Environment

/**
 * [Environment] implementation
 */
data class EnvironmentImpl(
    override val url: String,
    val path: String,
    val query: String,
) : Environment
