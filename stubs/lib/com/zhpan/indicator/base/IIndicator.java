// Stand-in for the zhpan indicator library (com.zhpan.indicator.base.IIndicator): what a
// BannerViewPager needs to drive an indicator. Implementations must be Views; the banner adds
// them over its pages.
package com.zhpan.indicator.base;

public interface IIndicator {

    /** Number of real pages (without the loop copies). */
    void setPageSize(int pageSize);

    /** A real page position became current. */
    void onPageSelected(int position);

    /** The pages changed: redraw from the current page size and position. */
    void notifyDataChanged();
}
