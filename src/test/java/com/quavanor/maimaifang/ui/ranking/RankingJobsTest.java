/*
 * Checks that the ranking screen follows the chosen city. After sign-in, the test waits for the
 * expected leader on page 0, the store list. It then opens the city picker from the title bar's
 * right button, taps another city and hands the picker's result back. The new leader must then
 * appear on page 0 and, after a switch, on page 1, the city list.
 */
package com.quavanor.maimaifang.ui.ranking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quavanor.maimaifang.AppTestBase;
import com.quavanor.maimaifang.R;

import org.junit.Test;

public class RankingJobsTest extends AppTestBase {

    /** The list of page 0 (stores) or page 1 (cities), once it is up. */
    private static ListView list(final RankingActivity ranking, int page) {
        return page(ranking, page).refreshListView.getRefreshableView();
    }

    @Test
    public void j37RankingsFollowTheCityPicked() {
        signIn("13900000001", "上海");
        final RankingActivity ranking = launch(RankingActivity.class, new Intent());
        idleUntil(() -> rowAt(list(ranking, 0), "张伟") == 1);
        ranking.findViewById(R.id.imgRightLayout).performClick();
        Activity cities = next(ranking);
        tapRow((ListView) cities.findViewById(R.id.city_list), "北京");
        returnResult(ranking, cities);
        idleUntil(() -> rowAt(list(ranking, 0), "王芳") == 1);
        ranking.findViewById(R.id.rbtnRight).performClick();
        // The right radio button has to move the pager to page 1 before the city list is read.
        assertEquals(1, ranking.viewPager.getCurrentItem());
        idleUntil(() -> rowAt(list(ranking, 1), "王芳") == 1);
    }
}
