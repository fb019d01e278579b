/*
 * Pairs a record's baoquan with a status string; both may be null.
 */
package com.bellerio.evidence.model

class FrozenModel(val baoquan: String?, val status: String?)
