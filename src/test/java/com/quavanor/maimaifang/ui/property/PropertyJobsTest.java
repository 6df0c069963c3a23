/*
 * Drives the property home, detail, search, favourites and the secondary screens they open through
 * Robolectric against the stub server. `home()` signs in through `signIn` and launches the home
 * with the intent it returns, and `detail(id)` launches a property detail and waits for its name
 * to load. Several tests make requests fail through the `http.proxyPort` system property and then
 * check what the screens show from stored data. `names`, `rows`, `firstRow` and `row` read list
 * and screen contents, skipping the list's header and footer rows. `tap` sends real touch events
 * so overlays in front of a view receive them.
 */
package com.quavanor.maimaifang.ui.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavanor.maimaifang.AppTestBase;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.ui.base.BaseSlidableActivity;
import com.quavanor.maimaifang.ui.customer.CustomerOperatorActivity;
import com.quavanor.maimaifang.ui.customer.CustomersActivity;
import com.quavanor.maimaifang.ui.ranking.RankingActivity;
import com.quavanor.maimaifang.ui.user.AgentStoreChangeActivity;
import com.quavanor.maimaifang.ui.user.UserStarActivity;
import com.quavanor.stub.server.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PropertyJobsTest extends AppTestBase {

    /** Attached to a store. */
    private static final String AGENT = "13900000001";
    /** Not attached to any store. */
    private static final String NEWCOMER = "13900000003";

    /** The property home the app opens once the user with the phone has signed in (in Shanghai). */
    private PropertyActivity home(String phone) {
        // `signIn` returns the intent the home is launched with, so the session for this phone
        // exists before `onCreate` runs.
        return launch(PropertyActivity.class, signIn(phone, "上海"));
    }

    /** Names of the listed properties (the list's header row is not one). */
    private static String names(Activity activity) {
        // Appends a comma after each name, so two projects give "a,b," and an empty list gives "",
        // the form the assertions compare against.
        ListView list = ptrList(activity);
        StringBuilder names = new StringBuilder();
        // Positions below the header count are header rows, and the footer rows sit after the last
        // item, so only property beans are cast.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            names.append(((PropertyBean) list.getItemAtPosition(i)).getName()).append(',');
        }
        return names.toString();
    }

    private static int rows(Activity activity) {
        ListView list = ptrList(activity);
        // Counts only property rows; 15 means one full first page has loaded.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The shown row of list position 1 (the first property). */
    private static View firstRow(Activity activity) {
        ListView list = ptrList(activity);
        idleUntil(() -> list.getChildCount() > 2); // a row laid out between the header and footer rows
        // `getChildAt` counts from the first visible position, so list position 1 is child `1 -
        // firstVisible`; with the list unscrolled that is child 1.
        return list.getChildAt(1 - list.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The value beside a label on the real-info screen. */
    private static String row(Activity real, String label) {
        // Each child of the rows container holds a label and a value view; the first label equal
        // to `label` gives its value, and an unknown label gives null.
        ViewGroup rows = real.findViewById(R.id.real_detail_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.equals(text(rows.getChildAt(i), R.id.row_label))) {
                return text(rows.getChildAt(i), R.id.row_value);
            }
        }
        return null;
    }

    private static PropertyDetailActivity detail(int id) {
        // An explicit intent with `property_id` is how the detail screen is told which project to
        // load.
        Intent intent = new Intent(app(), PropertyDetailActivity.class).putExtra("property_id", id);
        PropertyDetailActivity detail = launch(PropertyDetailActivity.class, intent);
        // A non-empty name shows that the detail response has arrived and been bound.
        idleUntil(() -> text(detail, R.id.property_detail_name).length() > 0);
        return detail;
    }

    private static int icon(ImageView view) {
        // Robolectric's drawable shadow reports the resource a drawable was made from, which is
        // how the collect icon's state is compared.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * With 15 extra projects in city 1, the first page holds the three seeded projects plus 新盘1 to
     * 新盘12, 15 rows in all. Pulling up adds 新盘13 to 新盘15 for 18 rows, and the city 2 project never
     * appears. Offline, the home shows the last page it stored.
     */
    @Test
    public void j13HomeListsStoredCityPagesAndKeepsItOffline() {
        for (int i = 1; i <= 15; i++) {
            server.addProject(1, "新盘" + i);
        }
        server.addProject(2, "北京新盘");
        PropertyActivity home = home(AGENT);
        assertEquals("上海", text(home, R.id.txtCity));
        idleUntil(() -> rows(home) == 15);
        assertTrue(names(home).startsWith("浦江华庭,静安新苑,松江云庭,新盘1,"));
        pullUp(home);
        idleUntil(() -> rows(home) == 18);
        assertTrue(names(home).endsWith("新盘14,新盘15,"));
        assertFalse(names(home).contains("北京"));
        PullToRefreshListView list = home.findViewById(R.id.ptrListView);
        idleUntil(() -> !list.isRefreshing());
        pullUp(home); // the short page was the last: no more loading from the end
        // Asserted straight away, with no wait, because the pull-up above should not have started
        // a refresh at all.
        assertFalse(list.isRefreshing());

        // Pointing the proxy port at port 1 is how these tests make the next requests fail; the
        // launch that follows waits for its error toast before reading the list.
        System.setProperty("http.proxyPort", "1");
        PropertyActivity offline = launch(PropertyActivity.class, new Intent());
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("新盘13,新盘14,新盘15,", names(offline));
    }

    /**
     * An agent without a store gets the binding dialog once, counted in preferences, while
     * locating is not running; its right button starts the store-change screen.
     */
    @Test
    public void j14UnattachedAgentIsOfferedTheStoreAttachment() {
        PropertyActivity home = home(NEWCOMER);
        DialogFragment binding = dialog(home, "binding");
        assertEquals(1, prefs().getInt("binding_count", 0));
        assertFalse(app().isLocating());
        binding.getView().findViewById(R.id.dialog_btn_right).performClick();
        assertEquals(AgentStoreChangeActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void j15ChangingCityReloadsTheHome() {
        // The controller is built here rather than through `launch` so the same home can be paused
        // and resumed after the city is picked.
        ActivityController<PropertyActivity> controller = Robolectric.buildActivity(PropertyActivity.class, signIn(AGENT, "上海"));
        PropertyActivity home = controller.setup().get();
        idleUntil(() -> rows(home) == 3);
        home.findViewById(R.id.imgRightLayout).performClick();
        PropertySelectCityActivity city = next(home);
        ListView cities = city.findViewById(R.id.city_list);
        // Clicks whichever position holds the wanted city name, since the list order is not
        // assumed.
        for (int i = 0; i < cities.getCount(); i++) {
            if ("北京".equals(cities.getItemAtPosition(i))) {
                cities.performItemClick(null, i, i);
            }
        }
        // Picking a city finishes the selector at once.
        assertTrue(city.isFinishing());
        // Pause then resume is when the home reads the chosen city, shows it and reloads the list
        // with that city's projects.
        controller.pause().resume();
        assertEquals("北京", text(home, R.id.txtCity));
        idleUntil(() -> names(home).equals("朝阳嘉园,通州花园,"));
    }

    /**
     * A keyword search returns one project, and tapping it opens project 2. Each submitted
     * keyword, a quote included, is stored as typed, and clearing the box shows the history newest
     * first.
     */
    @Test
    public void j16SearchFindsByKeywordAndRemembersIt() {
        PropertyActivity home = home(AGENT);
        firstRow(home).findViewById(R.id.search).performClick();
        PropertySearchActivity search = next(home);
        type(search, R.id.property_search_edit, "静安");
        search.findViewById(R.id.property_search_go).performClick();
        ListView result = search.findViewById(R.id.property_search_result);
        idleUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(1, result.getCount());
        result.performItemClick(null, 0, 0);
        assertEquals(2, started(search).getIntExtra("property_id", 0));
        type(search, R.id.property_search_edit, "静安'");
        search.findViewById(R.id.property_search_go).performClick();
        type(search, R.id.property_search_edit, "");
        ListView history = search.findViewById(R.id.property_search_history);
        assertEquals("静安'", history.getItemAtPosition(0));
        assertEquals("静安", history.getItemAtPosition(1));
    }

    /**
     * Tapping the first row's image opens that project's detail with its price, total price and
     * latest news.
     */
    @Test
    public void j17TappingARowOpensItsDetail() {
        PropertyActivity home = home(AGENT);
        idleUntil(() -> rows(home) == 3);
        firstRow(home).findViewById(R.id.property_item_image).performClick();
        PropertyDetailActivity detail = next(home);
        idleUntil(() -> "浦江华庭".equals(text(detail, R.id.property_detail_name)));
        assertTrue(text(detail, R.id.property_item_price).contains("42000"));
        assertTrue(text(detail, R.id.property_item_total_price).contains("360"));
        assertEquals("开盘认购享98折", text(detail, R.id.property_detail_latest_content));
    }

    /**
     * Collecting a project switches its icon, toasts and lists it in my stars, whose row opens it
     * again; uncollecting switches the icon back. A freshly launched detail for the same id also
     * shows it uncollected.
     */
    @Test
    public void j18j49FavouriteIsListedInMyStarsUntilUnliked() {
        signIn(AGENT, "上海");
        PropertyDetailActivity detail = detail(2);
        assertEquals(R.drawable.icon_uncollect, icon(detail.rightImage));
        detail.rightImage.performClick();
        idleUntil(() -> icon(detail.rightImage) == R.drawable.icon_collected);
        assertEquals("已添加到收藏楼盘", ShadowToast.getTextOfLatestToast());
        UserStarActivity star = launch(UserStarActivity.class, new Intent());
        idleUntil(() -> names(star).equals("静安新苑,"));
        firstRow(star).findViewById(R.id.property_item_image).performClick();
        assertEquals(2, started(star).getIntExtra("property_id", 0));
        detail.rightImage.performClick();
        idleUntil(() -> icon(detail.rightImage) == R.drawable.icon_uncollect);
        assertEquals(R.drawable.icon_uncollect, icon(detail(2).rightImage));
    }

    /**
     * Sharing before sign-in only toasts. After sign-in the share sheet opens, and sending it
     * reports one share to the server with the project id, project name and the agent's user id.
     */
    @Test
    public void j19ShareOpensTheSheetAndReportsIt() {
        PropertyDetailActivity detail = detail(1);
        detail.findViewById(R.id.property_icon_share).performClick();
        assertEquals("请先登录，再进行楼盘分享", ShadowToast.getTextOfLatestToast());
        signIn(AGENT, "上海");
        detail.findViewById(R.id.property_icon_share).performClick();
        View sheet = dialog(detail, "share").getView();
        ((EditText) sheet.findViewById(R.id.share_edit_content)).setText("好房推荐");
        sheet.findViewById(R.id.share_btn_send).performClick();
        idleUntil(() -> server.shares().size() == 1);
        assertEquals("1", server.shares().get(0).get("projectId"));
        assertEquals("浦江华庭", server.shares().get(0).get("projectName"));
        assertEquals("10001", server.shares().get(0).get("userId"));
    }

    /**
     * The first photo opens the browser at "1/1" with the house type and area of that photo.
     */
    @Test
    public void j20PhotoBrowserShowsTheHouseType() {
        PropertyDetailActivity detail = detail(1);
        idleUntil(() -> detail.findViewById(R.id.id_imageview) != null);
        detail.findViewById(R.id.id_imageview).performClick();
        PropertyBrowseActivity browse = next(detail);
        assertEquals("1/1", browse.titleText.getText().toString());
        assertEquals("两室两厅", text(browse, R.id.browse_hx_desc));
        assertEquals("89平", text(browse, R.id.browse_mj_desc));
    }

    /**
     * The map screen shows the project's name and address. With no map app installed, the path
     * button toasts and its dialog's right button opens the app-store page for that package.
     */
    @Test
    public void j21MapShowsThePlaceAndOffersBaiduMaps() {
        PropertyDetailActivity detail = detail(1);
        detail.findViewById(R.id.property_detail_real_info_rl).performClick();
        PropertyMapActivity map = next(detail);
        idleUntil(() -> map.findViewById(R.id.map_property_name) != null);
        assertEquals("浦江华庭", text(map, R.id.map_property_name));
        assertEquals("浦东新区浦江镇三鲁公路88号", text(map, R.id.map_property_address));
        map.findViewById(R.id.map_property_path).performClick();
        assertEquals("没有安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        dialog(map, "map").getView().findViewById(R.id.dialog_btn_right).performClick();
        assertEquals("market://details?id=com.baidu.BaiduMap", started(map).getDataString());
    }

    /**
     * The discount row and the commission row each open a tagged dialog whose message is the
     * project's discount or commission text.
     */
    @Test
    public void j22DiscountAndCommissionDialogs() {
        PropertyDetailActivity detail = detail(1);
        detail.findViewById(R.id.property_detail_discount_rl).performClick();
        assertEquals("9.8折", text(dialog(detail, "zxyh").getView(), R.id.dialog_message));
        detail.findViewById(R.id.property_detail_lat).performClick();
        assertEquals("带看200元/组", text(dialog(detail, "yj").getView(), R.id.dialog_message));
    }

    /**
     * The real-info screen titles itself with the project name and lists labelled facts, read here
     * through `row`.
     */
    @Test
    public void j23RealInfoShowsTheProjectFacts() {
        PropertyDetailActivity detail = detail(1);
        detail.findViewById(R.id.detail_canshu).performClick();
        PropertyRealDetailActivity real = next(detail);
        assertEquals("浦江华庭", real.titleText.getText().toString());
        assertEquals("9.8折", row(real, "专享优惠"));
        assertEquals("2015-01-01 至 2015-12-31", row(real, "合作期"));
    }

    /**
     * The trends screen lists the project's two activities, the first with id 101.
     */
    @Test
    public void j24TrendsListTheProjectActivities() {
        PropertyDetailActivity detail = detail(1);
        detail.findViewById(R.id.property_detail_latest_content_layout).performClick();
        PropertyTrendsActivity trends = next(detail);
        ListView list = trends.findViewById(R.id.trends_list);
        idleUntil(() -> list.getCount() == 2);
        assertEquals("浦江华庭", trends.titleText.getText().toString());
        assertEquals(101, trends.adapter.getItem(0).getId());
    }

    @Test
    public void j25SurroundingsShowTheAddress() {
        PropertyDetailActivity detail = detail(2);
        detail.findViewById(R.id.property_detail_transport).performClick();
        PropertySurroundActivity surround = next(detail);
        assertEquals("静安区共和新路1200号", text(surround, R.id.surround_address));
    }

    /**
     * Filing a customer from the project prefills the project, finishes the form and toasts
     * success, and the customers link then starts the customer home. For project 3 the recommend
     * button only toasts that the project is outside its cooperation period, and nothing is
     * started.
     */
    @Test
    public void j26j27FileACustomerAndOpenMyCustomersFromTheProject() {
        signIn(AGENT, "上海");
        PropertyDetailActivity detail = detail(1);
        detail.findViewById(R.id.property_detail_records).performClick();
        CustomerOperatorActivity operator = next(detail);
        assertEquals("浦江华庭", text(operator, R.id.operator_project));
        type(operator, R.id.operator_name, "吴凡");
        type(operator, R.id.operator_phone, "13855550001");
        operator.findViewById(R.id.operator_submit).performClick();
        idleUntil(operator::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.property_lxzy_layout).performClick();
        assertEquals(CustomersActivity.class.getName(), started(detail).getComponent().getClassName());

        PropertyDetailActivity closed = detail(3);
        closed.findViewById(R.id.property_detail_recommend).performClick();
        assertEquals("很抱歉，该楼盘不在合作期内", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /**
     * Path menu items 100 and 101 are looked up by these numeric ids. For an agent without a store
     * the second tap shows the bind-store alert and starts nothing; for an attached agent item 100
     * starts the customer form.
     */
    @Test
    public void j36PathMenuRefusesAnAgentWithoutStore() {
        PropertyActivity home = home(NEWCOMER);
        home.findViewById(100).performClick();
        home.findViewById(101).performClick();
        assertEquals(app().getString(R.string.bind_store_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
        PropertyActivity attached = home(AGENT);
        attached.findViewById(100).performClick();
        assertEquals(CustomerOperatorActivity.class.getName(), started(attached).getComponent().getClassName());
    }

    /**
     * The left button opens the sliding menu with four entries, the last marked as current.
     * Tapping the first entry starts the ranking screen with `FLAG_ACTIVITY_CLEAR_TOP` and
     * finishes the home.
     */
    @Test
    public void j61LeftMenuSwitchesScreens() {
        PropertyActivity home = home(AGENT);
        home.findViewById(R.id.imgLeft).performClick();
        assertTrue(((BaseSlidableActivity) home).getSlidingMenu().isMenuShowing());
        ListView menu = home.findViewById(R.id.menu_list);
        assertEquals(4, menu.getCount());
        idleUntil(() -> menu.getChildCount() == 4);
        assertEquals(View.VISIBLE, menu.getChildAt(3).findViewById(R.id.v_left_indicate).getVisibility());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent ranking = started(home);
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertTrue((ranking.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
    }

    /**
     * When the detail fails to load, a reload button shows, and a touch on the recommend button
     * lands on that layer and starts nothing. Once the server runs again and reload succeeds, the
     * same touch starts the customer form.
     */
    @Test
    public void j26DetailThatFailedToLoadOffersAReloadOverItsButtons() {
        signIn(AGENT, "上海");
        System.setProperty("http.proxyPort", "1");
        PropertyDetailActivity detail = launch(PropertyDetailActivity.class,
                new Intent(app(), PropertyDetailActivity.class).putExtra("property_id", 1));
        idleUntil(() -> detail.findViewById(R.id.btnReLoad) != null && detail.findViewById(R.id.btnReLoad).isShown());
        // `tap` is used instead of `performClick`, which would reach the button even when
        // something lies over it.
        tap(detail.findViewById(R.id.property_detail_recommend));
        assertNull(shadowOf(detail).getNextStartedActivity());
        ApiServer.start();
        detail.findViewById(R.id.btnReLoad).performClick();
        idleUntil(() -> "浦江华庭".equals(text(detail, R.id.property_detail_name)));
        tap(detail.findViewById(R.id.property_detail_recommend));
        assertEquals(CustomerOperatorActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void j49MyStarsOfflineShowNoneOfTheHomeList() {
        PropertyActivity home = home(AGENT);
        idleUntil(() -> rows(home) == 3);
        System.setProperty("http.proxyPort", "1");
        // The toast count is taken before launch so the wait below ends on the star screen's own
        // error toast, not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        UserStarActivity star = launch(UserStarActivity.class, new Intent());
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // Offline, my stars stays empty and does not show the projects the home list loaded.
        assertEquals("", names(star));
    }

    /**
     * With the map package registered in Robolectric's package manager, the path button starts an
     * intent aimed at that package instead of showing the install prompt.
     */
    @Test
    public void j21MapOpensBaiduMapsWhenInstalled() {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(baidu);
        PropertyDetailActivity detail = detail(1);
        detail.findViewById(R.id.property_detail_real_info_rl).performClick();
        PropertyMapActivity map = next(detail);
        idleUntil(() -> map.findViewById(R.id.map_property_path) != null);
        map.findViewById(R.id.map_property_path).performClick();
        assertEquals("com.baidu.BaiduMap", started(map).getPackage());
    }

    /** Taps the middle of the view through its window, so whatever lies on top of it takes the tap. */
    private static void tap(View view) {
        int[] at = new int[2];
        // Window coordinates are needed because the events are dispatched from the root view,
        // which hit-tests from the top of the window.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and up share one timestamp, so the gesture is a tap with no movement or long-press
        // time.
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Called with an always-true condition so the tap's posted work gets a chance to run
        // before the test continues.
        idleUntil(() -> true);
    }
}
