/*
 * Routes taps on the left menu list to one of four top-level screens, chosen by item position
 * rather than view id. When the fragment's host activity already is the target screen, it only
 * asks the fragment's pageController to refresh. Otherwise it logs a tracking event, starts the
 * target with CLEAR_TOP and SINGLE_TOP, and finishes the current host, so switching screens
 * replaces the host instead of piling up screens.
 */
package com.quavanor.maimaifang.ui.base;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.maimaifang.ui.customer.CustomersActivity;
import com.quavanor.maimaifang.ui.property.PropertyActivity;
import com.quavanor.maimaifang.ui.ranking.RankingActivity;
import com.quavanor.maimaifang.ui.square.SquareListActivity;

class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {

    final LeftMenuFragment fragment;

    LeftMenuItemClickListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {

        Intent intent = null;

        // Positions 0 to 3 map to RankingActivity, SquareListActivity, CustomersActivity and
        // PropertyActivity in that order; any other position matches no case and does nothing.
        switch (position) {
            case 0:
                // An instanceof check, so a subclass of the target also counts as already being
                // there.
                if (fragment.activity instanceof RankingActivity) {
                    fragment.pageController.refresh();
                    break;
                }
                fragment.trackEvent("click_ranking");
                intent = new Intent(fragment.activity, RankingActivity.class);
                // CLEAR_TOP reuses an existing instance lower in the task and removes the
                // activities above it; SINGLE_TOP hands the intent to that instance instead of
                // recreating it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
                // Still needed when no earlier instance exists, because CLEAR_TOP then clears
                // nothing and the old host would remain under the new screen.
                fragment.activity.finish();
                break;
            case 1:
                if (fragment.activity instanceof SquareListActivity) {
                    fragment.pageController.refresh();
                    break;
                }
                fragment.trackEvent("square_entry");
                intent = new Intent(fragment.activity, SquareListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
                fragment.activity.finish();
                break;
            case 2:
                if (fragment.activity instanceof CustomersActivity) {
                    fragment.pageController.refresh();
                    break;
                }
                fragment.trackEvent("click_news");
                intent = new Intent(fragment.activity, CustomersActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
                fragment.activity.finish();
                break;
            case 3:
                if (fragment.activity instanceof PropertyActivity) {
                    fragment.pageController.refresh();
                    break;
                }
                fragment.trackEvent("click_home_page");
                intent = new Intent(fragment.activity, PropertyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
                fragment.activity.finish();
                break;
        }
    }
}
