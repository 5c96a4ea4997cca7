/*
 * Adapts TextureView.SurfaceTextureListener to optional lambdas, in the same way as the seek-bar
 * adapter. Each underscore-prefixed setter stores a block that replaces any earlier one, and each
 * override runs its block only when set. Only the destroy callback returns a value, so it alone
 * needs a fallback when no block exists.
 */
package cn.dralatia.android.avsdklite.listener

import android.graphics.SurfaceTexture
import android.view.TextureView

class SurfaceTextureListenerImpl : TextureView.SurfaceTextureListener {
    private var onSurfaceTextureAvailable: ((surface: SurfaceTexture, width: Int, height: Int) -> Unit)? =
        null
    private var onSurfaceTextureSizeChanged: ((surface: SurfaceTexture, width: Int, height: Int) -> Unit)? =
        null
    private var onSurfaceTextureUpdated: ((surface: SurfaceTexture) -> Unit)? = null
    private var onSurfaceTextureDestroyed: ((surface: SurfaceTexture) -> Boolean)? = null

    fun _onSurfaceTextureAvailable(block: (surface: SurfaceTexture, width: Int, height: Int) -> Unit) {
        onSurfaceTextureAvailable = block
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        onSurfaceTextureAvailable?.run {
            this(surface, width, height)
        }
    }

    fun _onSurfaceTextureDestroyed(block: (surface: SurfaceTexture) -> Boolean) {
        onSurfaceTextureDestroyed = block
    }

    /**
     * With no block set this returns false. Under the TextureView contract, that leaves releasing
     * the SurfaceTexture to the app instead of the view.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return onSurfaceTextureDestroyed?.run {
            this(surface)
        } ?: false
    }

    fun _onSurfaceTextureSizeChanged(block: (surface: SurfaceTexture, width: Int, height: Int) -> Unit) {
        onSurfaceTextureSizeChanged = block
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        onSurfaceTextureSizeChanged?.run {
            this(surface, width, height)
        }
    }

    fun _onSurfaceTextureUpdated(block: (surface: SurfaceTexture) -> Unit) {
        onSurfaceTextureUpdated = block
    }

    /**
     * TextureView calls this each time the texture's content updates, so a block set here runs
     * once per new frame.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        onSurfaceTextureUpdated?.run {
            this(surface)
        }
    }

}
