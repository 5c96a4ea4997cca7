// Stand-in for com.rajat.pdfviewer (Pdf-Viewer 1.x; the only served version lacks PdfQuality and
// initWithFile(File, PdfQuality)): a vertical list of a PDF's pages, each rendered with
// android.graphics.pdf.PdfRenderer.
package com.rajat.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** Pages are rendered at ratio times the view's width. */
enum class PdfQuality(val ratio: Int) {
    NORMAL(2)
}

class PdfRendererView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val list = RecyclerView(context)
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    init {
        list.layoutManager = LinearLayoutManager(context)
        addView(list, LayoutParams(-1, -1))
    }

    /** Opens file (throws when it is not a readable PDF) and shows its pages. */
    fun initWithFile(file: File, quality: PdfQuality) {
        closePdfRender()
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val pdf = PdfRenderer(fd)
        fileDescriptor = fd
        renderer = pdf
        list.adapter = PageAdapter(pdf, quality)
    }

    /** Closes the document; call it when the view goes away. */
    fun closePdfRender() {
        list.adapter = null
        renderer?.close()
        fileDescriptor?.close()
        renderer = null
        fileDescriptor = null
    }

    private inner class PageAdapter(
        private val pdf: PdfRenderer, private val quality: PdfQuality
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(-1, -2)
                adjustViewBounds = true
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = pdf.openPage(position)
            val width = (width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels) * quality.ratio
            val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
            (holder.itemView as ImageView).setImageBitmap(bitmap)
        }
    }
}
