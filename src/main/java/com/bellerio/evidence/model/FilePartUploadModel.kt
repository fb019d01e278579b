package com.bellerio.evidence.model

/**
 * The upload a part was added to, and how many parts it holds now.
 */
class FilePartUploadModel(val uploadId: String?, val parts: Int)
