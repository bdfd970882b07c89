// Stand-in for the zhpan indicator library (com.zhpan.indicator.base.IIndicator): what a
// BannerViewPager needs to drive an indicator. Implementations must be Views; the banner adds
// them over its pages.
package com.zhpan.indicator.base;

public interface IIndicator {

    /** Number of real pages (without the loop copies). */
    void setPageSize(int pageSize);

    /** A real page position became current. */
    void onPageSelected(int position);

    /** The pager is between real page position and the next one, by positionOffset (0..1). */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The pages changed: redraw from the current page size and position. */
    void notifyDataChanged();
}
