/*
 * Wraps the newest-version info, which may be null.
 */
package com.bellerio.common.model

class VersionModel(val newInfo: VersionInfoModel?)
