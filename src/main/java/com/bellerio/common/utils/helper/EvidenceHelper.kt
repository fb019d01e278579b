/*
 * Keeps a list of ExtrasDBModel records as one JSON array under a single MMKV key. getAll decodes
 * that array, and save and remove read the whole list, change it and write it back through store.
 * Records are told apart only by filePath, and initialize only creates AppConfig.ROOT_PATH without
 * touching MMKV.
 */
package com.bellerio.common.utils.helper

import com.bellerio.app.util.file.FileUtils
import com.bellerio.common.config.AppConfig
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.common.utils.analysis.GsonUtil
import com.tencent.mmkv.MMKV

/**
 * The phone's store of captured evidence that is not yet uploaded.
 */
object EvidenceHelper {

    /**
     * Fetched on first use, so MMKV itself must already be initialised before any getAll, save or
     * remove.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }

    /**
     * Makes the folder that captured files and certificates go to.
     */
    @JvmStatic
    fun initialize() {
        FileUtils.createDir(AppConfig.ROOT_PATH)
    }

    @JvmStatic
    fun getAll(): List<ExtrasDBModel> {
        val json = mmkv.decodeString("keyEvidenceExtras") ?: return emptyList()
        return GsonUtil.fromJson(json, Array<ExtrasDBModel>::class.java)?.toList() ?: emptyList()
    }

    /**
     * Keeps [model], replacing a kept one of the same file.
     */
    @JvmStatic
    fun save(model: ExtrasDBModel) {
        // Example: with [a, b] stored, saving b2 with b's path gives [a, b2], so the saved record
        // always ends up last.
        store(getAll().filter { it.filePath != model.filePath } + model)
    }

    @JvmStatic
    fun remove(filePath: String) {
        store(getAll().filter { it.filePath != filePath })
    }

    private fun store(list: List<ExtrasDBModel>) {
        mmkv.encode("keyEvidenceExtras", GsonUtil.toJson(list))
    }
}
