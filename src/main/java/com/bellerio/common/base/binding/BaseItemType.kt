package com.bellerio.common.base.binding

/**
 * What an adapter shows: one item (Model) or its list (List).
 */
enum class BaseItemType { Model, List }
