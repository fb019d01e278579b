/*
 * Holds a baoquan and a hash string; either may be null.
 */
package com.bellerio.evidence.model

class SubmitTokenModel(val baoquan: String?, val hash: String?)
