// Stand-in for com.rajat.pdfviewer (Pdf-Viewer 1.x; the only served version lacks PdfQuality and
// initWithFile(File, PdfQuality)): a vertical list of a PDF's pages, each rendered by the served
// pure-Java renderer pdfbox-android (android.graphics.pdf.PdfRenderer has no implementation under the host).
package com.rajat.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File

/** Pages are rendered at ratio times the view's width. */
enum class PdfQuality(val ratio: Int) {
    NORMAL(2)
}

class PdfRendererView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val list = RecyclerView(context)
    private var document: PDDocument? = null

    init {
        list.layoutManager = LinearLayoutManager(context)
        addView(list, LayoutParams(-1, -1))
    }

    /** Opens file (throws when it is not a readable PDF) and shows its pages. */
    fun initWithFile(file: File, quality: PdfQuality) {
        closePdfRender()
        PDFBoxResourceLoader.init(context.applicationContext)
        val pdf = PDDocument.load(file)
        document = pdf
        list.adapter = PageAdapter(pdf, quality)
    }

    /** Closes the document; call it when the view goes away. */
    fun closePdfRender() {
        list.adapter = null
        document?.close()
        document = null
    }

    private inner class PageAdapter(
        private val pdf: PDDocument, private val quality: PdfQuality
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val renderer = PDFRenderer(pdf)

        override fun getItemCount() = pdf.numberOfPages

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(-1, -2)
                adjustViewBounds = true
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val width = (width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels) * quality.ratio
            val scale = width / pdf.getPage(position).cropBox.width
            (holder.itemView as ImageView).setImageBitmap(renderer.renderImage(position, scale))
        }
    }
}
