// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what a MagicIndicator shows and keeps on the page.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
