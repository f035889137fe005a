/*
 * Walks the eight link tabs around the bookmark tab and checks that each type shows its rows on
 * both mirrored positions. It checks how header and link rows are drawn, and which intent a tap or
 * the link button starts. tab moves the pager first so the page exists before its fragment is
 * looked up.
 */
package com.melvibex.newsbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.model.LinkItem;

@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

    private MainActivity activity;
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Making the position current makes the pager create that page and its neighbours, so the tag
     * lookup in LaunchTest.page finds it.
     */
    private ListView tab(int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        return LaunchTest.page(activity, position).listView;
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((LinkItem) list.getAdapter().getItem(i)).getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void eachTypeShowsItsOwnRowsOnBothMirroredTabs() {
        // Each string lists one type's row names in order, with the first name being the header
        // row. Index i is expected on tab i and again on tab 8 − i.
        String[] expected = {
                "IT 뉴스;전자신문;ZDNet Korea;",
                "경제 신문;매일경제;한국경제;네이버 뉴스;",
                "방송 뉴스;KBS 뉴스;MBC 뉴스;",
                "종합 일간지;조선일보;중앙일보;동아일보;" };
        for (int position = 0; position < 4; position++) {
            assertEquals(expected[position], names(tab(position)));
            // Positions pair up around 4 as 0–8, 1–7, 2–6 and 3–5.
            assertEquals(expected[position], names(tab(8 - position)));
        }

        ListView list = tab(2);
        View header = list.getAdapter().getView(0, null, list);
        // A header row is expected to show its name in the orange colour, with the logo and link
        // button hidden.
        assertEquals(Color.parseColor("#f48024"), ((TextView) header.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(View.GONE, header.findViewById(R.id.logo).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.btn_link).getVisibility());

        // The header view is passed back as convertView, so this also checks that a recycled
        // header is reset to black text with a visible logo and link button.
        View link = list.getAdapter().getView(1, header, list);
        assertEquals(Color.BLACK, ((TextView) link.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(View.VISIBLE, link.findViewById(R.id.logo).getVisibility());
        assertEquals(View.VISIBLE, link.findViewById(R.id.btn_link).getVisibility());
        assertEquals(activity.getDrawable(R.drawable.item_4).getConstantState(),
                ((ImageView) link.findViewById(R.id.logo)).getDrawable().getConstantState());
    }

    @Test
    public void tappingALinkRowOpensItAndAHeaderRowNothing() {
        String[] links = { "https://www.etnews.com", "https://www.mk.co.kr", "https://news.kbs.co.kr", "https://www.chosun.com" };
        for (int position = 0; position < 4; position++) {
            ListView list = tab(position);
            // A tap on the header row starts nothing. A tap on row 1 starts WebDialog with that
            // row's link as the "url" extra.
            list.performItemClick(null, 0, 0);
            assertNull(app.getNextStartedActivity());
            list.performItemClick(null, 1, 1);
            Intent started = app.getNextStartedActivity();
            assertEquals(WebDialog.class.getName(), started.getComponent().getClassName());
            assertEquals(links[position], started.getStringExtra("url"));
        }

        // Row 3 on tab 7 is expected to open through ACTION_VIEW in another app rather than in
        // WebDialog.
        tab(7).performItemClick(null, 3, 3);
        Intent started = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://news.naver.com", started.getDataString());
    }

    @Test
    public void theLinkButtonOpensTheSiteInAnotherApp() {
        ListView list = tab(8);
        // On tab 8, row 2's link button is expected to send an ACTION_VIEW intent for the site's
        // link instead of opening WebDialog.
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_link).performClick();
        Intent started = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://zdnet.co.kr", started.getDataString());
    }
}
