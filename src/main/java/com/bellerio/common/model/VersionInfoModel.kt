package com.bellerio.common.model

import java.io.Serializable

/**
 * The newest version the service offers: its name, what changed, where the package is, and
 * whether the update is forced ("1").
 */
class VersionInfoModel(
    val current_version: String?,
    val update_content: String?,
    val download_url: String?,
    val is_force: String?
) : Serializable
