// Stand-in for the ViewPager library's PagerAdapter as called under the name pager.PageAdapter: what a pager's
// pages are; callers only ask how many there are.
package pager;

public abstract class PageAdapter {
    public abstract int getCount();
}
