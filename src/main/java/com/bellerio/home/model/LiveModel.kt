package com.bellerio.home.model

import java.io.Serializable

/**
 * Where to push a live stream: pushUrl is the full address, stream its name.
 */
class LiveModel(val pushUrl: String?, val stream: String?) : Serializable
