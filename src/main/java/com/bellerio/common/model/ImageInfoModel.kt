/*
 * Holds one image's path, which may be null.
 */
package com.bellerio.common.model

class ImageInfoModel(val path: String?)
