/*
 * Configures Glide through its annotation-processed app module: the memory cache is sized to hold
 * about two screens' worth of images, and modules declared in the manifest are not read.
 */
package com.bellerio.common.imageloader.glide.callback

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
open class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2f)//设置缓存内存大小
            .build()
        val memorySize = calculator.memoryCacheSize
        // The calculator gives an Int byte count, which is widened here because the LRU cache
        // takes a Long size.
        builder.setMemoryCache(LruResourceCache(memorySize.toLong()))
    }

    override fun isManifestParsingEnabled(): Boolean {
        //解析 AndroidManifest.XML 中的 GlideModule, 默认为 true, 这里改为 false
        return false
    }
}
