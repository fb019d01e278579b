package com.bellerio.evidence.model

/**
 * The points the user may still spend on captures.
 */
class AvailableModel(val points: String?)
