package cn.dralatia.filoink.media_module.image

import com.airbnb.mvrx.MvRxState

/**
 * PhotoPreviewViewModel's state; the screen keeps nothing in it.
 */
class PhotoPreviewState : MvRxState
