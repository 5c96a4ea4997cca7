/*
 * Immutable pair of a photo path and its time value, compared by value.
 */
package cn.dralatia.filoink.evis_module.photo.camera.view

data class PhotoInfo(val path: String, val photoTime:Long)
