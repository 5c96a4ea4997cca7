/*
 * Shows a single picture on a black background, reached through DRouter at PATH with the URL
 * passed as an extra. route packs the URL under ARG_URL, and initData reads it back with parse and
 * hands it to the image loader targeting photoView.
 */
package cn.dralatia.filoink.media_module.image

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.imageloader.QuImageLoader
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ActivityImagePreviewBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import com.blankj.utilcode.util.BarUtils
import com.didi.drouter.api.DRouter

class PhotoPreviewActivity:BaseActivity() {
    companion object{
        const val ARG_URL = "url"
        const val PATH = "/preview/picture"
        fun route(url:String,ctx: Context){
            DRouter.build(PATH)
                .putExtra(ARG_URL,url)
                .start(ctx)
        }
    }

    /**
     * Assigned in createContentView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding:ActivityImagePreviewBinding

    override fun createContentView(): View {
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The back icon in the app bar just closes the activity.
     */
    override fun initWidget() {
        super.initWidget()
        binding.appBar.setBackgroundColor(Color.BLACK)
        binding.appBar.setLeftIcon(R.mipmap.ic_arrow_left)
        binding.appBar.onBackClick {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        QuImageLoader.Builder(this)
            .setTarget(binding.photoView)
            .create()
            .load(parse(ARG_URL))
    }

    /**
     * Replaces the base handling without calling super, so the status bar matches the black app
     * bar.
     */
    override fun handleStatusBar() {
        BarUtils.setStatusBarColor(this,Color.BLACK)
    }

    override fun getStatusBarMode(): Int = 2
}
