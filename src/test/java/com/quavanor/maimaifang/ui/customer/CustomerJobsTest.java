/*
 * Drives the customer home screen and the screens it opens through Robolectric, against a stub
 * server that `AppTestBase` provides and the seeded agent signed in. `home()` signs in and
 * launches the two-tab customer home, and `list()` reaches the ListView inside one tab's
 * pull-to-refresh page. Most steps tap a view and then poll with `idleUntil`, because lists,
 * dialogs and toasts arrive asynchronously. `dialogShowing` and `pick` find the filter and guide
 * dialogs by the text they show, so tests never hold dialog references. `onScreen` and `pull`
 * cover recycled rows and forced refreshes.
 */
package com.quavanor.maimaifang.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavanor.maimaifang.AppTestBase;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CustomerBean;
import com.quavanor.maimaifang.widget.pathmenu.VerticalMenuLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomerJobsTest extends AppTestBase {

    /**
     * Phone of the seeded agent that `home()` signs in as; j30 also files a customer for it on the
     * stub server before launch.
     */
    private static final String AGENT = "13900000001";

    /**
     * Switches the status filter to one value and back to all, then checks that the row the list
     * now shows for the lead still carries its own recommend label and that tapping its right
     * button raises no toast.
     */
    @Test
    public void j29FilteredIntentionRowsActForTheirOwnCustomer() {
        CustomersActivity home = home();
        ListView list = list(home, 0);
        // Waiting for the lead before filtering makes sure the first page has loaded, so the
        // filter acts on a filled list.
        onScreen(list, "林芳");
        page(home, 0).getView().findViewById(R.id.filter_type_3).performClick();
        pick("已带看");
        onScreen(list, "陈静");
        page(home, 0).getView().findViewById(R.id.filter_type_3).performClick();
        pick("全部客戶");
        // The row is looked up again because, after two reloads, the list may show this customer
        // in a recycled view that held another row's data.
        View lead = onScreen(list, "林芳");
        assertTrue(shows(lead, "推荐"));
        // Clears earlier toasts so the null check below sees only what the tap produces.
        ShadowToast.reset();
        lead.findViewById(R.id.l_btnright).performClick();
        // Polls for about one wall-clock second, giving a delayed toast time to appear before
        // asserting none did.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The row the list has on screen for text (a view it may have recycled, unlike row()), once it is there. */
    private static View onScreen(final ListView list, final String text) {
        // The one-element array lets the lambda hand the row back out; once the loop returns true
        // it holds the matching child.
        final View[] found = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(found[0] = list.getChildAt(i), text)) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The customer home of the seeded agent of Shanghai, attached to a store. */
    private CustomersActivity home() {
        // Signing in comes first so the activity starts with a session for the agent in that city.
        signIn(AGENT, "上海");
        return launch(CustomersActivity.class, new Intent());
    }

    /** Page 0 (intention customers) or page 1 (filed customers), once its list is up. */
    private static ListView list(CustomersActivity home, int page) {
        // `getRefreshableView` unwraps the pull-to-refresh container to the plain ListView that
        // the row helpers search.
        return page(home, page).refreshListView.getRefreshableView();
    }

    /** Pulls the list down and waits for the new first page. */
    private static void pull(final PullToRefreshListView list) {
        // `setRefreshing` starts a reload as if the user had pulled, and the wait ends when the
        // widget reports that it has stopped refreshing.
        list.setRefreshing();
        idleUntil(() -> !list.isRefreshing());
    }

    /**
     * Looks through every dialog Robolectric recorded as shown, skips dismissed ones and returns
     * the first whose window content shows the text, or null. Callers poll it, so a dialog that
     * shows up later is still found.
     */
    private static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps value in the filter list that is showing. */
    private static void pick(final String value) {
        idleUntil(() -> dialogShowing(value) != null);
        // The dialog is looked up again after the wait because the lambda keeps no reference to
        // it.
        tapRow((ListView) dialogShowing(value).findViewById(R.id.filter_list), value);
    }

    /**
     * The intention tab lists one customer and the filed tab another; the right tab button moves
     * the pager to item 1, and the intention customer is absent there.
     */
    @Test
    public void j28HomeHasTheIntentionAndTheFiledTab() {
        CustomersActivity home = home();
        row(list(home, 0), "陈静");
        home.findViewById(R.id.rbtnRight).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        row(list(home, 1), "刘洋");
        assertEquals(-1, rowAt(list(home, 1), "陈静"));
    }

    /**
     * Starting a viewing toasts, the in-viewing status filter keeps that customer and drops
     * another, and the customer's time field then counts below 299 while listed.
     */
    @Test
    public void j29StatusFilterNarrowsTheIntentionListAndViewingsCountDown() {
        final CustomersActivity home = home();
        row(list(home, 0), "陈静").findViewById(R.id.l_btnright).performClick();
        toast("成功发起带看");
        page(home, 0).getView().findViewById(R.id.filter_type_3).performClick();
        pick("带看中");
        idleUntil(() -> rowAt(list(home, 0), "杨帆") < 0 && rowAt(list(home, 0), "陈静") >= 0);
        CustomerBean viewing = (CustomerBean) list(home, 0).getItemAtPosition(rowAt(list(home, 0), "陈静"));
        idleUntil(() -> viewing.getTime() < 299);
    }

    @Test
    public void j30ProjectFilterNarrowsTheFiledList() {
        // Added on the server before launch so the first load of the filed tab already includes
        // this customer with the other project.
        server.addCustomer(AGENT, "马丁", "13811110009", 2, 1);
        final CustomersActivity home = home();
        home.findViewById(R.id.rbtnRight).performClick();
        row(list(home, 1), "刘洋");
        row(list(home, 1), "马丁");
        page(home, 1).getView().findViewById(R.id.filter_type_2).performClick();
        pick("静安新苑");
        idleUntil(() -> rowAt(list(home, 1), "刘洋") < 0);
        row(list(home, 1), "马丁");
    }

    /**
     * On the filed tab two guide dialogs show one after another; after both are dismissed, a
     * refresh does not bring back the first, and the second's preference flag is stored.
     */
    @Test
    public void j30FiledListGuidesShowOnceEach() {
        CustomersActivity home = home();
        home.findViewById(R.id.rbtnRight).performClick();
        final String first = home.getString(R.string.guide_intent_customer_list);
        final String second = home.getString(R.string.guide_new_customer_list);
        idleUntil(() -> dialogShowing(first) != null);
        dialogShowing(first).dismiss();
        idleUntil(() -> dialogShowing(second) != null);
        dialogShowing(second).dismiss();
        pull(page(home, 1).refreshListView);
        assertEquals(null, dialogShowing(first));
        assertTrue(prefs().getBoolean("guide_new_customer_list_key", false));
    }

    /**
     * Recommending a customer from the intention tab drops it from the filed tab after a refresh
     * and labels its intention row as recommended.
     */
    @Test
    public void j31RecommendedCustomerLeavesTheFiledTab() {
        CustomersActivity home = home();
        row(list(home, 1), "刘洋");
        row(list(home, 0), "刘洋").findViewById(R.id.l_btnleft).performClick();
        toast("成功推荐客户");
        pull(page(home, 1).refreshListView);
        assertEquals(-1, rowAt(list(home, 1), "刘洋"));
        pull(page(home, 0).refreshListView);
        assertTrue(shows(row(list(home, 0), "刘洋"), "已推荐"));
    }

    /**
     * Starting a viewing from the filed tab removes the row there and, once it has reloaded, shows
     * the customer on the intention tab as in viewing.
     */
    @Test
    public void j32ViewingFromTheFiledTabMovesTheCustomerOn() {
        final CustomersActivity home = home();
        home.findViewById(R.id.rbtnRight).performClick();
        row(list(home, 1), "刘洋").findViewById(R.id.l_btnright).performClick();
        idleUntil(() -> rowAt(list(home, 1), "刘洋") < 0);
        assertEquals("成功发起带看", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> rowAt(list(home, 0), "刘洋") >= 0 && shows(row(list(home, 0), "刘洋"), "带看中"));
    }

    /**
     * The phone icon on a lead asks for confirmation with the number; its right button starts an
     * `ACTION_CALL` intent with a tel: URI, and after a refresh the lead appears on the filed tab.
     */
    @Test
    public void j33CallingAWeiShopLeadFilesItFirst() {
        CustomersActivity home = home();
        row(list(home, 0), "林芳").findViewById(R.id.imgTel).performClick();
        idleUntil(() -> dialogShowing("13811110005") != null);
        dialogShowing("13811110005").findViewById(R.id.dialog_btn_right).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13811110005", call.getDataString());
        pull(page(home, 1).refreshListView);
        row(list(home, 1), "林芳");
    }

    /**
     * The detail screen's viewing time starts empty; the path menu is opened by tapping its last
     * child, and item 101 then starts a viewing, which fills the time and toasts.
     */
    @Test
    public void j34DetailLaunchesAViewingFromItsMenu() {
        CustomersActivity home = home();
        home.findViewById(R.id.rbtnRight).performClick();
        tapRow(list(home, 1), "刘洋");
        final CustomerDetailActivity detail = next(home);
        idleUntil(() -> shows(detail.findViewById(R.id.txtName), "刘洋"));
        assertEquals("", ((TextView) detail.findViewById(R.id.txtTime4)).getText().toString());
        VerticalMenuLayout menu = (VerticalMenuLayout) detail.findViewById(R.id.pathMenu);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.findViewById(101).performClick();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.txtTime4)).getText().length() > 0);
        assertEquals("成功发起带看", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opening a result from search stores it in history; a new search screen lists it, and opening
     * it from history passes the same `cid` extra as the first detail.
     */
    @Test
    public void j35SearchKeepsItsHistory() {
        CustomersActivity home = home();
        home.findViewById(R.id.customers_search).performClick();
        final SearchCustomerActivity search = next(home);
        ((EditText) search.findViewById(R.id.search_edit)).setText("刘");
        // Typing alone shows the result list here, without any search button being tapped.
        idleUntil(() -> search.findViewById(R.id.ptrListView) != null);
        tapRow(ptrList(search), "刘洋");
        final CustomerDetailActivity detail = next(search);
        idleUntil(() -> shows(detail.findViewById(R.id.txtName), "刘洋"));
        // Launched with an empty intent and no text typed, so the screen shows its history list
        // rather than results.
        final SearchCustomerActivity again = launch(SearchCustomerActivity.class, new Intent());
        idleUntil(() -> again.findViewById(R.id.list) != null);
        row((ListView) again.findViewById(R.id.list), "刘洋");

        // A keyboard's arrows stop at the one row, not on the clear-history footer; the centre key opens that row.
        again.findViewById(R.id.list).requestFocus();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
            again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // `started(again)` is the intent the centre key fired; its `cid` must equal that of the
        // detail opened from the results.
        assertEquals(detail.getIntent().getStringExtra("cid"), started(again).getStringExtra("cid"));
    }
}
