/*
 * Wraps the list of EvidenceModel rows shown for kept captures.
 */
package com.bellerio.evidence.model

class EvidenceExtrasListModel(val list: List<EvidenceModel>)
