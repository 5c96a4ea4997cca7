package cn.dralatia.filoink.account_module.aboutUs.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.filoink.R

class Copyright @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init{
        // Passing this as root attaches the inflated children directly to this ConstraintLayout.
        View.inflate(context, R.layout.delegate_about_us_copright, this)
    }
}
