// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /**
     * The library passes PositionData here, not views.
     */
    void onPositionDataProvide(List<View> titleViews);

    void onPageSelected(int position);
}
