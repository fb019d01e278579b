/*
 * Upload reply: the record's baoquan and its hash, either possibly null.
 */
package com.bellerio.evidence.model

class FileUploadModel(val baoquan: String?, val hash: String?)
