/*
 * Builds the launcher screen as a nine-page ViewPager, with every page made by
 * NewsPageFragment.newInstance(position). The activity publishes itself and the application in
 * static fields so that other code can reach them. On each resume it asks the application's
 * observer to reload the bookmark list.
 */
package com.melvibex.newsbox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Launcher activity: nine tabs, links mirrored around the bookmark tab at position 4, which opens first.
 */
public class MainActivity extends FragmentActivity {

    /**
     * This is overwritten on every onCreate, so after a recreate it points at the newest instance,
     * as ActivitySupportTest expects.
     */
    public static MainActivity mainActivity;
    public static NewsApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        application = (NewsApplication) getApplication();
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state. Neighbouring pages are still created but stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return NewsPageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 9;
            }
        });
        pager.setCurrentItem(4);
    }

    /**
     * Coming back from another screen (WebDialog may have saved a bookmark): reload the bookmark tab once it is built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The observer in NewsApplication dereferences searchResults and searchAdapter. It is
        // fired only after the bookmark page has set the adapter, so a resume before that point
        // does nothing.
        if (application.searchAdapter != null) {
            application.itemListener.notifyChanged();
        }
    }
}
