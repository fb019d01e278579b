package com.bellerio.common.model

import java.io.Serializable

/**
 * A captured piece of evidence kept on the phone until it is uploaded.
 * type: "1" photo, "2" audio, "3" video, "4" screen recording.
 */
data class ExtrasDBModel(
    var filePath: String,
    var duration: Long,
    var startTime: Long,
    var endTime: Long,
    var fileName: String,
    var address: String,
    var type: String,
    var tag: String
) : Serializable
