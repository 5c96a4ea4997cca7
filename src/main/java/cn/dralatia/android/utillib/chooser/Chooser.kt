package cn.dralatia.android.utillib.chooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] through the system's app chooser titled [title]. When no installed app can view the
 * url, [onUnsupported] runs instead.
 */
class Chooser(
  private val context: Context,
  private val title: String,
  private val url: String,
  private val onUnsupported: () -> Unit
) {

  fun start() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (intent.resolveActivity(context.packageManager) == null) {
      onUnsupported()
      return
    }
    val chooser = Intent.createChooser(intent, title)
    if (context !is Activity) {
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(chooser)
  }
}

fun Context.choose(title: String, url: String, onUnsupported: () -> Unit): Chooser {
  return Chooser(this, title, url, onUnsupported)
}
