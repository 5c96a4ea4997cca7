// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator, which no registry serves): the
// mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds, left to right, once they are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
