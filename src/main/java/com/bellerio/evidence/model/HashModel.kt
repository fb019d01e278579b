/*
 * Pairs a record's baoquan with a hash string; both may be null.
 */
package com.bellerio.evidence.model

class HashModel(val baoquan: String?, val hash: String?)
