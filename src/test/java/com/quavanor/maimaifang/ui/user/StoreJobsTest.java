/*
 * Tests the store attachment screen and the store picker list. attachment() launches the
 * attachment screen and waits until exactly the wanted one of its three parts shows. choose()
 * opens a picker from a form row, taps a row in it and returns the picker's result to the form.
 * One test applies to attach to a store, sees the application under review, withdraws it and is
 * back at the empty form. The other searches two firms in the store list, refreshes, and picks a
 * store whose id and firm come back in the result intent.
 */
package com.quavanor.maimaifang.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.quavanor.maimaifang.AppTestBase;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Store;
import com.quavanor.maimaifang.widget.search.SearchWidgetNoButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreJobsTest extends AppTestBase {

    /** The attachment screen, once checkAttach has chosen which of its three parts shows. */
    private static AgentStoreChangeActivity attachment(final int shownPart) {
        final AgentStoreChangeActivity screen = launch(AgentStoreChangeActivity.class, new Intent());
        idleUntil(() -> {
            // Each part must be shown exactly when it is the wanted one. With shownPart as
            // R.id.store_checking, for instance, remove_binding and bind_store_lay must be hidden
            // while store_checking shows; otherwise the condition returns false.
            for (int part : new int[] {R.id.remove_binding, R.id.bind_store_lay, R.id.store_checking}) {
                if (screen.findViewById(part).isShown() != (part == shownPart)) {
                    return false;
                }
            }
            return true;
        });
        return screen;
    }

    /** Picks text from the list of the picker the row opens, and hands its result back. */
    private static void choose(AgentStoreChangeActivity screen, int row, String text) {
        screen.findViewById(row).performClick();
        Activity picker = next(screen);
        tapRow((AbsListView) picker.findViewById(R.id.ptrListView), text);
        returnResult(screen, picker);
    }

    @Test
    public void j38AttachThenWithdrawTheApplication() {
        signIn("13900000003", "广州");
        final AgentStoreChangeActivity form = attachment(R.id.bind_store_lay);
        // The company picker is only used after companyMap is filled, so the form has its company
        // data before the choice comes back.
        idleUntil(() -> form.companyMap != null);
        choose(form, R.id.company_lay, "恒信地产");
        choose(form, R.id.store_lay, "望京店");
        form.findViewById(R.id.store_commit).performClick();
        // Submitting must finish the form with RESULT_OK. A newly launched screen must then be on
        // its review part and show the chosen store.
        idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        AgentStoreChangeActivity review = attachment(R.id.store_checking);
        assertTrue(shows(review.findViewById(R.id.etBelongToStore), "望京店"));
        // Withdrawing finishes the review screen, and a fresh launch must open on the binding form
        // again.
        review.findViewById(R.id.remove_apply_btn).performClick();
        idleUntil(review::isFinishing);
        attachment(R.id.bind_store_lay);
    }

    @Test
    public void j39StoreListOpensOnTheFirstPageSearchesFirmsAndHandsBackAStore() {
        signIn("13900000001", "上海");
        ShadowToast.reset(); // the gesture's toast
        final AgentStoreListActivity stores = launch(AgentStoreListActivity.class, new Intent());
        final PullToRefreshExpandableListView ptr = stores.findViewById(R.id.ptrListView);
        final AbsListView list = ptr.getRefreshableView();
        // Requiring the first-page agency row proves that the list opened on its first page before
        // any search.
        row(list, "安居经纪");
        // The search widget's first child is taken as its text field.
        EditText field = (EditText) ((SearchWidgetNoButton) stores.findViewById(R.id.store_search)).getChildAt(0);
        // Each firm is typed and submitted with the search action. The wait passes only once the
        // first-page agency is gone and the firm is listed, so the second search has to work on
        // top of the first.
        for (String firm : new String[] {"恒信地产", "华夏房产"}) {
            field.setText(firm);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idleUntil(() -> rowAt(list, "安居经纪") < 0 && rowAt(list, firm) >= 0);
        }
        ((ExpandableListView) list).expandGroup(0);
        row(list, "天河店");
        // The refresh is started from code and must finish without any toast, which is why toasts
        // were reset before launch.
        ptr.setRefreshing();
        idleUntil(() -> !ptr.isRefreshing());
        assertNull(ShadowToast.getTextOfLatestToast());
        ((ExpandableListView) list).expandGroup(0); // the refreshed first page comes in collapsed
        // Clicking the store row must finish the picker at once. The picked store is serialized
        // under selectedStore in the result intent, with the expected id and the firm from the
        // last search.
        row(list, "天河店").performClick();
        assertTrue(stores.isFinishing());
        Store store = (Store) shadowOf(stores).getResultIntent().getSerializableExtra("selectedStore");
        assertEquals(41, store.getStoreId());
        assertEquals("华夏房产", store.getFirmName());
    }
}
