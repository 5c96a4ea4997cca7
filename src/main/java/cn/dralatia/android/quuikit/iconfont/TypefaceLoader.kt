/*
 * Creates Typefaces from asset font files and keeps one per path, behind a single process-wide
 * instance.
 */
package cn.dralatia.android.quuikit.iconfont

import android.content.res.AssetManager
import android.graphics.Typeface

/**
 *
 * 加载字体文件转换成[Typeface]，并按路径缓存已创建的[Typeface]
 */

class TypefaceLoader private constructor(private val assets: AssetManager) {
    private val cache = HashMap<String, Typeface>()


    fun getTypeface(path: String): Typeface {

        // A font path is read from assets only on its first request; later calls reuse the cached
        // Typeface.
        if (cache[path] == null) {
            val typeface = Typeface.createFromAsset(assets, path)
            cache[path] = typeface
        }
        return cache[path] ?: throw IllegalStateException("can not found typeface with path: $path")
    }


    companion object {
        @Volatile
        private var sharedInstance: TypefaceLoader? = null

        fun instance(assets: AssetManager): TypefaceLoader {
            return sharedInstance ?: synchronized(this) {
                // Double-checked lock on the volatile field; the first AssetManager given is kept,
                // and later arguments are ignored.
                sharedInstance ?: TypefaceLoader(assets).also { sharedInstance = it }
            }
        }
    }
}
