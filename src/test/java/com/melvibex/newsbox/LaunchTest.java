/*
 * Checks the launch state: the pager opens on the bookmark tab at 4, which is empty with no saved
 * bookmarks. Pages 3 and 5 are already built and show the same four-row list of type 3 data. page
 * is the lookup helper the other tests share.
 */
package com.melvibex.newsbox;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.LinkItem;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startsOnTheBookmarkTabBetweenTheFirstTypeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getCurrentItem());

        NewsPageFragment bookmarks = page(activity, 4);
        assertEquals(0, bookmarks.listView.getAdapter().getCount());

        // Positions 3 and 5 sit on either side of 4 and are expected to mirror each other.
        for (int position : new int[] { 3, 5 }) {
            ListView list = page(activity, position).listView;
            assertEquals(4, list.getAdapter().getCount());
            assertEquals("조선일보", ((LinkItem) list.getAdapter().getItem(1)).getName());
        }
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this finds
     * only pages already created. With the pager's default off-screen limit of 1, that means the
     * current page and its neighbours. Any other page returns null.
     */
    static NewsPageFragment page(MainActivity activity, int position) {
        return (NewsPageFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }
}
