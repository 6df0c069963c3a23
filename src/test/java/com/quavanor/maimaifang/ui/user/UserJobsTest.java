/*
 * Walks the signed-in agent's profile and the screens reached from it. These are the profile from
 * the square menu header, avatar upload, store editing, the straw-to-grain wallet and its history,
 * binding a payout account and withdrawing, performance counts, the deal list with its detail,
 * sharing and paging, friends, and the micro shop. me() signs in, opens the profile, closes its
 * guide and waits for the name. wallet(), tapDialog() and pickPicture() are steps shared by
 * several tests. pickPicture feeds a generated PNG back as a gallery pick and confirms the crop.
 */
package com.quavanor.maimaifang.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.quavanor.maimaifang.AppTestBase;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.microshop.UsersActivity;
import com.quavanor.maimaifang.ui.square.SquareListActivity;
import com.quavanor.maimaifang.widget.imagecrop.CropImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class UserJobsTest extends AppTestBase {

    /**
     * Every test signs in with this number, and the test server is told about the same account
     * when cards are approved or customers added.
     */
    private static final String AGENT = "13900000001";

    private UserInfoActivity me() {
        signIn(AGENT, "上海");
        final UserInfoActivity me = launch(UserInfoActivity.class, new Intent());
        closeGuide(me, "user_guide");
        // Waiting for the name means the profile data has arrived before a test clicks any entry.
        idleUntil(() -> text(me, R.id.user_name).equals("张伟"));
        return me;
    }

    /** The wallet, opened from the profile. */
    private static UserAccountActivity wallet(UserInfoActivity me) {
        me.findViewById(R.id.user_account).performClick();
        return next(me);
    }

    /** Taps the button of the dialog fragment with the tag, once it shows. */
    private static void tapDialog(final FragmentActivity a, final String tag, int button) {
        // The button lives in the fragment's Dialog, so it is looked up there rather than in the
        // activity's views.
        dialog(a, tag).getDialog().findViewById(button).performClick();
    }

    /** Picks a picture from the gallery in the chooser and crops it. */
    private static void pickPicture(FragmentActivity host) throws Exception {
        tapDialog(host, "fragment_getimagetype", R.id.image_type_gallery);
        // The gallery choice must start an ACTION_PICK intent. The test takes that intent from the
        // shadow instead of running any gallery.
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 by 30 ARGB PNG is written to the cache dir so the returned Uri points at a real,
        // decodable file. try-with-resources closes the stream before the result is delivered.
        File file = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file Uri back to the host as the pick's result. The host must then start the
        // crop screen, which next() takes.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        CropImageActivity crop = next(host);
        crop.findViewById(R.id.crop_ok).performClick();
        returnResult(host, crop);
    }

    @Test
    public void j40ProfileFromTheMenuHeader() {
        signIn(AGENT, "上海");
        SquareListActivity square = launch(SquareListActivity.class, new Intent());
        square.findViewById(R.id.menu_header).performClick();
        final UserInfoActivity me = next(square);
        closeGuide(me, "user_guide");
        // The wait is on the straw count. The name and grain count are then checked directly, and
        // the store line only has to be non-empty.
        idleUntil(() -> text(me, R.id.user_maijie_txt).equals("1200"));
        assertEquals("张伟", text(me, R.id.user_name));
        assertEquals("150", text(me, R.id.user_maili_txt));
        assertFalse(text(me, R.id.user_store).isEmpty());
    }

    @Test
    public void j41AvatarUploadGivesTheNewImageUrl() throws Exception {
        UserInfoActivity me = me();
        me.findViewById(R.id.user_photo).performClick();
        pickPicture(me);
        toast("头像添加成功");
        // After the success toast, the saved user info must carry the new image URL under the
        // upload path.
        assertTrue(app().getUserInfo().getImageUrl().contains("/uploads/head_"));
    }

    @Test
    public void j42StoreEditReloadsTheStore() {
        final UserInfoActivity me = me();
        me.findViewById(R.id.user_store_edit).performClick();
        final AgentStoreChangeActivity store = next(me);
        // The store screen must open on its bound-store part. Removing the binding finishes it,
        // and returning its result must make the profile reload and show the unbound text, with
        // user id 10001 kept.
        idleUntil(() -> store.findViewById(R.id.remove_binding).isShown());
        assertTrue(shows(store.findViewById(R.id.agent_store), "安贞店"));
        store.findViewById(R.id.remove_binder_btn).performClick();
        idleUntil(store::isFinishing);
        returnResult(me, store);
        idleUntil(() -> text(me, R.id.user_store).equals("您还未绑定门店"));
        assertEquals(10001, app().getUserInfo().getId());
    }

    @Test
    public void j43j44StrawToGrainAndItsHistory() {
        final UserInfoActivity me = me();
        final UserAccountActivity wallet = wallet(me);
        assertEquals("1200", text(wallet, R.id.account_maijie_txt));
        type(wallet, R.id.account_straw_exchange_et, "9999999999");
        // The grain field follows the straw field as it is typed. A ten-digit straw input must
        // show 9999999 there.
        assertEquals("9999999", text(wallet, R.id.account_grain_et));
        // 150 is not a multiple of 100, so the commit is refused with this toast and the balance
        // stays at 1200.
        type(wallet, R.id.account_straw_exchange_et, "150");
        wallet.findViewById(R.id.account_s2g_commit).performClick();
        assertEquals("兑换麦秸只能是100的整数倍哟", ShadowToast.getTextOfLatestToast());
        type(wallet, R.id.account_straw_exchange_et, "200");
        wallet.findViewById(R.id.account_s2g_commit).performClick();
        type(wallet, R.id.account_straw_exchange_et, "");
        // The 200-straw commit is checked through the balances: 1200 - 200 leaves 1000 straw, and
        // grain goes from 150 to 152, so 100 straw gave 1 grain.
        idleUntil(() -> text(wallet, R.id.account_maijie_txt).equals("1000"));
        assertEquals("152", text(wallet, R.id.account_maili_txt));
        // With no payout account bound, the button reads as a bind prompt. Withdrawing 100 opens
        // the card bind dialog, whose right button must start AccountCardManager.
        idleUntil(() -> text(wallet, R.id.account_g2r_commit).equals("绑定提现账号"));
        type(wallet, R.id.account_grain_exchange_et, "100");
        wallet.findViewById(R.id.account_g2r_commit).performClick();
        tapDialog(wallet, "card bind", R.id.dialog_btn_right);
        assertEquals(AccountCardManager.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.imgRight).performClick();
        // The history screen, opened from the title bar, must list the 200-straw exchange just
        // made.
        ConvertDetailActivity history = next(wallet);
        row((ListView) history.findViewById(R.id.convert_list), "麦秸兑换麦粒，花费200麦秸");
        // Backing out of the wallet and returning its result must make the profile show the new
        // straw count.
        wallet.onBackPressed();
        returnResult(me, wallet);
        idleUntil(() -> text(me, R.id.user_maijie_txt).equals("1000"));
    }

    @Test
    public void j45BindAccountThenWithdraw() throws Exception {
        UserInfoActivity me = me();
        final AccountCardManager bind = launch(AccountCardManager.class, new Intent());
        // The type popup is opened only once cardTypes is set, and the choice is tapped in the
        // popup's own list.
        idleUntil(() -> bind.cardTypes != null);
        bind.findViewById(R.id.card_type_selected).performClick();
        ListView types = bind.typePopup.getContentView().findViewById(R.id.pop_list);
        tapRow(types, "支付宝");
        type(bind, R.id.card_name, "张伟");
        type(bind, R.id.card_no, "zhangwei@example.com");
        type(bind, R.id.card_id, "110105194912310021");
        bind.findViewById(R.id.card_next).performClick();
        // The first ID number is rejected with this toast. The second, ending in X, lets the form
        // go on to the image step.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.card_id, "11010519491231002X");
        bind.findViewById(R.id.card_next).performClick();
        bind.findViewById(R.id.card_img).performClick();
        pickPicture(bind);
        // Submitting uploads the picked image; the upload toast and the screen finishing close the
        // binding.
        bind.findViewById(R.id.card_submit).performClick();
        toast("图片上传成功");
        assertTrue(bind.isFinishing());
        // A wallet opened before approval must show the account as under review. After the server
        // approves this agent's card, a newly opened wallet must offer withdrawal.
        final UserAccountActivity wallet = wallet(me);
        idleUntil(() -> text(wallet, R.id.account_g2r_commit).equals("账号审核中"));
        server.approveCard(AGENT);
        final UserAccountActivity approved = wallet(me);
        idleUntil(() -> text(approved, R.id.account_g2r_commit).equals("申请兑换"));
        // Exchanging 200 straw brings grain from 150 to 152. Withdrawing all 152 then leaves 0 and
        // shows the confirmation toast.
        type(approved, R.id.account_straw_exchange_et, "200");
        approved.findViewById(R.id.account_s2g_commit).performClick();
        idleUntil(() -> text(approved, R.id.account_maili_txt).equals("152"));
        type(approved, R.id.account_grain_exchange_et, "152");
        approved.findViewById(R.id.account_g2r_commit).performClick();
        idleUntil(() -> text(approved, R.id.account_maili_txt).equals("0"));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j46Performance() {
        UserInfoActivity me = me();
        me.findViewById(R.id.user_achievement).performClick();
        final UserAchievementActivity mine = next(me);
        // The wait covers zong_txt and rengou_txt, and daikan_txt is read once they are in.
        idleUntil(() -> text(mine, R.id.zong_txt).equals("4") && text(mine, R.id.rengou_txt).equals("2"));
        assertEquals("3", text(mine, R.id.daikan_txt));
    }

    @Test
    public void j47DealListDetailAndShare() {
        // The extra customer is added before the profile loads, so the deal list is built with it.
        server.addCustomer(AGENT, "马丁", "13811110009", 2, 14);
        UserInfoActivity me = me();
        me.findViewById(R.id.user_deal_detail).performClick();
        UserDealListActivity deals = next(me);
        ListView list = deals.listView.getRefreshableView();
        // row first requires the deal to be listed, then tapRow opens its detail.
        row(list, "完成一笔\"静安新苑\"认购成交，获得10000元奖励。");
        tapRow(list, "完成一笔\"静安新苑\"认购成交，获得10000元奖励。");
        final UserDealDetailActivity detail = next(deals);
        // The detail counts as loaded once its success time is filled. It must show last_lay, and
        // the share button must write share_image.jpg to the cache dir.
        idleUntil(() -> !text(detail, R.id.time_deal_success).isEmpty());
        assertTrue(detail.findViewById(R.id.last_lay).isShown());
        detail.findViewById(R.id.imgOperator).performClick();
        assertTrue(new File(app().getCacheDir(), "share_image.jpg").exists());
    }

    @Test
    public void j47DealListLoadsTheNextPageFromTheEnd() {
        // Adds 15 customers, for i = 10 to 24. Each phone number ends in its own i, so no two
        // clash.
        for (int i = 10; i < 25; i++) {
            server.addCustomer(AGENT, "成交" + i, "138111100" + i, 2, 14);
        }
        UserInfoActivity me = me();
        me.findViewById(R.id.user_deal_detail).performClick();
        UserDealListActivity deals = next(me);
        ListView list = deals.listView.getRefreshableView();
        idleUntil(() -> list.getCount() == 17); // a full page between the header and footer rows
        // By the count above, a full page is 17 - 2 = 15 rows. Pulling up from the end must append
        // more, so any count over 17 proves a second page arrived.
        pullUp(deals);
        idleUntil(() -> list.getCount() > 17);
    }

    @Test
    public void j48Friends() {
        UserInfoActivity me = me();
        me.findViewById(R.id.user_friend).performClick();
        UserFriendActivity friends = next(me);
        // Only the title of the friends screen is checked.
        assertEquals("我的好友", text(friends, R.id.txtTitle));
    }

    @Test
    public void j50j62MicroShopCheckInUsers() {
        UserInfoActivity me = me();
        me.findViewById(R.id.user_shop).performClick();
        UserShopInfoActivity shop = next(me);
        // Opening the shop must record micro_shop_clicked in preferences.
        assertTrue(prefs().getBoolean("micro_shop_clicked", false));
        tapRow((ListView) shop.findViewById(R.id.shop_checkin_list), "浦江华庭");
        UsersActivity users = next(shop);
        // Tapping a user's phone opens the call dialog. Confirming it must start an intent whose
        // data is the tel: Uri of that user's number.
        row((ListView) users.findViewById(R.id.users_list), "林芳").findViewById(R.id.txt_phone).performClick();
        tapDialog(users, "dialog_call", R.id.dialog_btn_right);
        assertEquals(Uri.parse("tel:13811110005"), shadowOf(users).getNextStartedActivity().getData());
    }
}
