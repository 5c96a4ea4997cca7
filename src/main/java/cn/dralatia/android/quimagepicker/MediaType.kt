/*
 * Closed set of image sources, so when expressions over it need no else branch.
 */
package cn.dralatia.android.quimagepicker

sealed class MediaType {

    object Camera : MediaType()

    object Gallery : MediaType()

}
