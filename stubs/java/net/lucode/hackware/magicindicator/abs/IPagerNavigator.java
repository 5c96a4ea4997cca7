// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator, which no registry serves): what
// a MagicIndicator hands the pager's movements to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
