// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator): one tab title, told
// when it is selected and how far the pager has moved towards or away from it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The real onEnter and onLeave also take a leftToRight flag.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** enterPercent goes from 0 to 1 while the pager moves onto this title. */
    void onEnter(int index, int totalCount, float enterPercent);

    /** leavePercent goes from 0 to 1 while the pager moves away from this title. */
    void onLeave(int index, int totalCount, float leavePercent);
}
