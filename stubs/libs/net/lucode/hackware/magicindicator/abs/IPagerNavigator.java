// Stand-in for MagicIndicator's IPagerNavigator (see MagicIndicator.java): what the indicator hands the pager's moves to.
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's interface also has onAttachToMagicIndicator, onDetachFromMagicIndicator and
 * notifyDataSetChanged.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
