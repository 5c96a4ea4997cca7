// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator, which no registry serves): what
// a CommonNavigator asks for its titles and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** null for no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
