/*
 * Binds the homepage banner row: convert feeds the State's banner list into a Banner through the
 * inner Adapter and styles its circle indicator, and each bound page image routes its clicks to
 * handleItemClick. That method shows a notice dialog to sub accounts without access and otherwise
 * opens the item's jumpUrl in H5ActActivity. The banner's lifecycle observer is attached once when
 * the holder is created, while the adapter and indicator are replaced on every convert.
 */
package cn.dralatia.filoink.evis_module.homepage.list

import android.graphics.Color
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import cn.dralatia.android.quuikit.imageloader.GlideApp
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.config.BannerItem
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.h5.act.H5ActActivity
import cn.dralatia.filoink.widget.dialog.buildCommonDialog

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.andcommon.util.dp2px
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class HomeBannerItemBinder(
    private val lifecycleOwner: LifecycleOwner,
) : BaseItemBinder<HomeBannerItemBinder.State, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.createChildView(R.layout.delegate_homepage_banner, false)
        // Ties the banner's lifecycle to lifecycleOwner, once per view holder.
        view.findViewById<Banner<*, *>>(R.id.adBanner).addBannerLifecycleObserver(lifecycleOwner)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: State) {
        LogUtils.d("onConvert", "homeBanner")
        holder.getView<Banner<BannerItem, Adapter>>(R.id.adBanner)
            // An empty list falls back to a single placeholder item
            .setAdapter(Adapter(data.bannerList.run {
                if (isNullOrEmpty()) {
                    mutableListOf(BannerItem("", "", mutableListOf("")))
                } else {
                    this
                }
            }))
            .setIndicator(CircleIndicator(holder.itemView.context)).run {
                setIndicatorSelectedColor(Color.parseColor("#74C9FF"))
                // -1 is the ARGB int for opaque white, used for the unselected dots; dot size,
                // spacing and bottom margin are converted from dp.
                setIndicatorNormalColor(-1)
                setIndicatorWidth(6.dp2px(), 6.dp2px())
                setIndicatorSpace(8.dp2px())
                setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 8.dp2px()))
            }
    }

    fun handleItemClick(clickItem: BannerItem?, pos: Int) {
        // Sub accounts may open only items whose userAccess contains "SUB_USER"; a null item or a
        // null userAccess also fails the check and shows the notice dialog.
        if (SpfDelight.INSTANCE.state.roleState.isSub) {
            if (clickItem?.userAccess?.contains("SUB_USER") != true) {
                context.buildCommonDialog("温馨提示", "需要团队主账号权限访问", positiveTxt = "我知道了")
                return
            }
        }

        // For main accounts, a null item, or one with a null or blank jumpUrl, does nothing.
        clickItem?.run {
            if (jumpUrl.isNullOrBlank()) {
                return
            }
            H5ActActivity.route(context, jumpUrl!!)
        }
    }

    inner class Adapter(val dataList: List<BannerItem>) :
        BannerImageAdapter<BannerItem>(dataList) {
        override fun onBindView(holder: BannerImageHolder?, data: BannerItem?, position: Int, size: Int) {
            // context is read through safe calls first, so the three guards together skip binding
            // when the data, the holder or its context is missing.
            val context = holder?.itemView?.context
            data ?: return
            context ?: return
            holder ?: return
            // A blank pictureUrl shows the bundled R.mipmap.ic_banner instead of loading a URL.
            if (data.pictureUrl.isNullOrBlank()) {
                GlideApp
                    .with(context)
                    .load(R.mipmap.ic_banner)
                    .into(holder.imageView)

            } else {
                GlideApp
                    .with(this@HomeBannerItemBinder.context)
                    .load(data.pictureUrl)
                    .into(holder.imageView)
            }
            // The click handler is set on every bind so it captures this page's data and position.
            holder.imageView.throttleFirstClick {
                handleItemClick(data, position)
            }
        }

    }

    data class State(
        val bannerList: List<BannerItem>?,
    ) : ItemVO
}
