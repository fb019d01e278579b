package com.bellerio.evidence.model

/**
 * pdfUrl carries the certificate PDF itself, as Base64 text.
 */
class EvidencePdfModel(val pdfUrl: String?)
