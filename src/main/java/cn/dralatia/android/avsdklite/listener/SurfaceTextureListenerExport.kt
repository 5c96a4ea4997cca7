/*
 * Configures a SurfaceTextureListenerImpl in a block and installs it on the TextureView.
 */
package cn.dralatia.android.avsdklite.listener

import android.view.TextureView

fun TextureView._setSurfaceTextureListener(init: SurfaceTextureListenerImpl.() -> Unit) {
    val listener = SurfaceTextureListenerImpl().apply(init)
    this.surfaceTextureListener = listener
}
