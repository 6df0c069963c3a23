/*
 * Loads one real-estate project from "/project/info" using the "property_id" intent extra, parses
 * the JSON "content" into a PropertyBean with Gson, and fills the screen through bindViews. Most
 * click handlers then read the loaded property to open the map, surroundings, customer pages,
 * detail dialogs or sharing, so they depend on a successful load. The favourite icon calls a like
 * or cancel endpoint and flips isLike locally on success. Sharing builds a link, lets the user
 * edit text, opens OnekeyShare and posts message 1 so the handler reports the share to
 * "/microShop/share".
 */
package com.quavanor.maimaifang.ui.property;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.MapUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CommissionBean;
import com.quavanor.maimaifang.bean.HouseTypeBean;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.bean.ShareContent;
import com.quavanor.maimaifang.dialog.PropertyShareDialog;
import com.quavanor.maimaifang.dialog.RealDetailDialog;
import com.quavanor.maimaifang.dialog.ShareContentEditDialog;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.customer.CustomerOperatorActivity;
import com.quavanor.maimaifang.ui.customer.CustomersActivity;
import com.quavanor.maimaifang.util.DateHelper;
import com.quavanor.maimaifang.util.GeoHelper;
import com.quavanor.maimaifang.util.PreferenceHelper;
import com.quavanor.maimaifang.util.SpanHelper;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyDetailActivity extends BaseActivity {

	/**
	 * Project id from the launching intent; it stays 0 when the extra or the intent is missing,
	 * and requests only send it when it is positive.
	 */
	private int projectId;

	/**
	 * Stays null until the first successful "/project/info" response, and is replaced on each
	 * later one; nearly every handler below dereferences it.
	 */
	PropertyBean property;
	
	/**
	 * Shows the 1-based index of the current header page; bindHeader writes the "/N" total into a
	 * separate view.
	 */
	private TextView imgPositionText;

	/**
	 * Flat list of every header picture, in group order, shared by the pager adapter and
	 * openImageBrowser; loadImageList only appends to it.
	 */
	ArrayList<HouseTypeBean> imageList = new ArrayList<HouseTypeBean>();
	
	private ViewPager viewPager;
	
	/**
	 * Assigned in bindBasicInfo; saveHideImage looks the same view up again on its own.
	 */
	ImageView hideImage;

	/**
	 * Set true when the info request starts and false when it finishes, except when the activity
	 * is already finishing.
	 */
	private boolean isLoading = false;

	/**
	 * Reset to true when the share dialog opens and when the share report returns, whether it
	 * succeeded or failed.
	 */
	boolean shareEnabled = true;
	/**
	 * Receives the result of reportShare; only a failure is shown to the user, as a toast.
	 */
	private RequestListener shareListener = new RequestListener() {

		@Override
		public void onStart() {}

		@Override
		public void onSuccess(String content) {
			shareEnabled = true;
		}

		@Override
		public void onFail(int resultCode, String errCode, String message) {
			shareEnabled = true;
			ViewUtils.showToast(context, "上报错误");
		}
		
		@Override
		public void onFinish() {}
	};
	
	/**
	 * Created with the no-argument constructor, so messages run on the looper of the thread that
	 * builds the activity. Only what == 1 does anything (it calls reportShare); the 2 and 3 posted
	 * by the share callback fall into default and are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				reportShare();
				break;
			default:
				break;
			}
		}
		
	};

	/**
	 * Handles "/project/info": on rt == 1 it stores the bean and binds every section; on any other
	 * rt it toasts the server msg and closes the screen.
	 */
	private RequestListener projectInfoListener = new RequestListener() {

		@Override
		public void onStart() {
			isLoading = true;
		}

		@Override
		public void onFail(int resultCode, String errCode, String message) {
			showLoadFailed();
		}

		@Override
		public void onSuccess(String content) {
			System.out.println(content);

			try {
				if (content != null) {
					JSONObject json = new JSONObject(content);

					// rt == 1 is the success code; any other value, including a missing rt read as
					// 0, takes the else branch.
					int rt = json.optInt("rt");
					String msg = json.optString("msg");

					if (rt == 1) {
						Gson gson = new Gson();

						// If "content" is absent, contentJson is null and toString throws; the
						// catch below swallows it, so the views stay unbound while hideLoading
						// still runs.
						JSONObject contentJson = json.optJSONObject("content");

						property = gson.fromJson(contentJson.toString(), PropertyBean.class);
						bindViews();

					} else {
						ViewUtils.showToast(context, msg);
						finish();
					}
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
			// Runs after success, server error and parse exceptions alike; the network-failure
			// path goes through onFail and showLoadFailed instead.
			hideLoading();
		}

		@Override
		public void onFinish() {
			// Leaves isLoading untouched once the activity is closing, for example after finish()
			// in the rt != 1 branch.
			if (isFinishing())
				return;
			isLoading = false;
		}
	};

	/**
	 * Handles both the like and the cancel-like request; the server does not return the new state,
	 * so on rt == 1 the local isLike flag is inverted.
	 */
	private RequestListener likeListener = new RequestListener() {

		@Override
		public void onStart() {}

		@Override
		public void onFail(int resultCode, String errCode, String message) {}

		@Override
		public void onSuccess(String content) {
			try {
				if (content != null) {
					JSONObject json = new JSONObject(content);

					int rt = json.optInt("rt");
					String msg = json.optString("msg");

					if (rt == 1) {
						property.setIsLike(!property.isIsLike());
						// Only the transition to liked shows a confirmation; cancelling is silent
						// unless the server returns an error msg.
						if (property.isIsLike())
							ViewUtils.showToast(context, "已添加到收藏楼盘");
					} else {
						ViewUtils.showToast(context, msg);
					}
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}

		@Override
		public void onFinish() {
			// Rebinds the header after every outcome so the icon always matches
			// property.isIsLike(); on failure the flag was not flipped, so the icon stays as
			// before.
			bindHeader();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.property_detail_layout;
	}

	/**
	 * Reads the project id, hides the favourite icon until data arrives, shows the loading view
	 * and starts the request, then shows the share guide dialog while the preference flag is
	 * unset.
	 */
	@Override
	public void initViews() {
		super.initViews();

		titleText.setText("楼盘详情");
		
		Intent intent = getIntent();

		// Created eagerly here; shareContent also creates one if this field is null.
		oneKeyShare=new OnekeyShare();
		
		if (intent != null)
			projectId = intent.getIntExtra("property_id", 0);
		// The favourite icon stays hidden until bindHeader makes it visible after a successful
		// load.
		rightImage.setVisibility(View.GONE);
		
		((Button) ViewUtils.findView(this, R.id.property_detail_recommend)).setOnClickListener(this);
		((Button) ViewUtils.findView(this, R.id.property_detail_records)).setOnClickListener(this);
		
		imgPositionText = ViewUtils.findView(this, R.id.property_detail_img_position);

		showLoading();

		requestProjectInfo();

		preferences = PreferenceHelper.getInstance(PropertyDetailActivity.this);

		PropertyShareDialog dialog = PropertyShareDialog.newInstance();

		// This activity only reads "guide_property_share"; the dialog is shown on every open while
		// that key is false or missing.
		if (!preferences.getBoolean("guide_property_share", false)) {
			dialog.show(getSupportFragmentManager(), "property_share_dialog");
		}

	}
	private PreferenceHelper preferences;

	/**
	 * Dispatches every click registered with this activity by view id; most section listeners are
	 * attached only in the bind methods, so those clicks arrive after property is set.
	 */
	@Override
	public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.imgRight:
			// Favouriting needs a logged-in user; otherwise the login screen is opened and nothing
			// is requested.
			if (getApp().getUserInfo() == null) {
				toLogin();
			} else {
				toggleLike();
				trackEvent("click_store_house");
			}
			break;

		// Retry after a failed load: shows the loading view again and repeats the same
		// "/project/info" request.
		case R.id.btnReLoad:
			showLoading();
			requestProjectInfo();
			break;
			
		case R.id.property_detail_records:
			openCustomerPage(true);
			break;
		case R.id.property_detail_recommend:
			// Recommending is allowed only while isIsYong() is true; both this button and the
			// records button open CustomerOperatorActivity for this project.
			if(property.isIsYong()){
				openCustomerPage(true);
			}else{
				ViewUtils.showToast(context, "很抱歉，该楼盘不在合作期内");
			}
			break;
		case R.id.property_detail_discount_rl:// 查看优惠
			showDiscountDialog();
			break;
		case R.id.location_layout:
		// Both ids open the same map screen with the project's coordinates.
		case R.id.property_detail_real_info_rl:
			openMap();
			break;
		case R.id.property_detail_transport:
			openSurround();
			break;
		case R.id.property_icon_share:
			// 分享
			LogUtil.d("=============分享===");
			
			// The staff id becomes the userId parameter of the share link; an empty value blocks
			// sharing with a login prompt.
			String value = PrefsUtils.getInstance(context).getString("staffId","");
			if (TextUtils.isEmpty(value)) {
				ViewUtils.showToast(context, "请先登录，再进行楼盘分享");
			} else {
				showShareDialog(value);
			}
			break;
		case R.id.property_detail_latest_content_layout:// 最新动态
			openLatestTrend();
			break;
		case R.id.detail_canshu:
			// 跳转实况信息界面
			openRealDetail();
			break;
		case R.id.property_detail_lat:
			// 查看佣金
			showCommissionDialog();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Order matters: loadImageList must fill imageList before bindHeader writes its size and
	 * before bindBasicInfo attaches the pager adapter, whose page count reads the list.
	 */
	final void bindViews() {
		loadImageList();
		bindHeader();
		bindBasicInfo();
		bindDiscount();
		bindCommission();
		bindCooperative();
		bindAddressInfo();
	}
	

	/*
	 * 地址和周边配套
	 */
	private void bindAddressInfo() {
		// The user's last stored position is read as strings from preferences and parsed by
		// GeoHelper before the distance is computed.
		double userLatitude = GeoHelper.parseDouble(PrefsUtils.getInstance(context).getString("Latitude", ""));
		double userLongitude = GeoHelper.parseDouble(PrefsUtils.getInstance(context).getString("Longitude", ""));

		LinearLayout ll_propert_real_info = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_real_info_view);
		// The project's pointY is passed as latitude and pointX as longitude, the same pairing
		// openMap uses.
		String distance = GeoHelper.getDistance(userLatitude, userLongitude, property.getPointY(), property.getPointX());
		
		((TextView) ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_distance)).setText(distance);
		TextView tvP=ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_address);
		tvP.setText(property.getAddress());
		
		RelativeLayout rl_detail_canshu=ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_real_info_rl);
		rl_detail_canshu.setOnClickListener(this);
		
		((RelativeLayout) ViewUtils.findView(PropertyDetailActivity.this, R.id.detail_canshu)).setOnClickListener(this);
		TextView jingli=ViewUtils.findView(PropertyDetailActivity.this, R.id.detail_lxr);
		jingli.setText("联系项目经理"+property.getContactsName());
		// ACTION_DIAL opens the dialer with the manager's number filled in; the user still has to
		// place the call.
		jingli.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String tel=property.getContactsPhone();
				Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
				startActivity(intent);
			}
		});
	}

	/*
	 * 楼盘折扣
	 */
	private void bindDiscount() {
		LinearLayout ll = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_discount_view);
		RelativeLayout rl = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_discount_rl);
		ImageView img = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_discount_btnImg);
		
		// An empty or null discount hides the whole section; otherwise the text goes into a
		// freshly inflated view added to the content container, and the row opens the full text in
		// a dialog.
		if (TextUtils.isEmpty(property.getZhuanxiangyouhui())) {
			ll.setVisibility(View.GONE);
		} else {
			LinearLayout llContent = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_discount_content);
			TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.property_detail_textview, null);
			view.setText(property.getZhuanxiangyouhui());
			llContent.addView(view);
			rl.setOnClickListener(this);
		}
	}

	/*
	 * 合作期限
	 */
	private void bindCooperative() {
		// Builds three sentences around day values formatted by DateHelper.formatDays, with each
		// value highlighted in the orange colour.
		int color = context.getResources().getColor(R.color.property_orange_color);
		TextView cooperative1 = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_cooperative_content1);
		TextView cooperative2 = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_cooperative_content2);
		TextView cooperative3 = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_cooperative_content3);
		cooperative1.setText(SpanHelper.buildHighlightText("提前", DateHelper.formatDays(property.getBaoBeiTimeStr()),
				"报备客户", color, 13));
		cooperative2.setText(SpanHelper.buildHighlightText("开发商导入的客户在",
				DateHelper.formatDays(property.getDevelopDayStr()), "内归属为自然来访客户", color, 13));
		cooperative3.setText(SpanHelper.buildHighlightText("已经确认到访的客户需要在",
				DateHelper.formatDays(property.getRenGouDayStr()), "内完成认购或重新带看", color, 13));
	}
	/**
	 * Builds one line per commission entry as property + commission + unit, then drops the
	 * trailing newline, e.g. ("带看", 500, "元") and ("成交", 1, "%") give "带看500元\n成交1%". A null or
	 * empty list yields the placeholder. Both the summary view and the commission dialog use this
	 * so they show the same text.
	 */
	private String getCommissionText() {
		String text = null;
		if (property.getDaikanCommissions() == null
				|| property.getDaikanCommissions().size() == 0) {
			text = "奖金待定";
		} else {
			StringBuffer buffer = new StringBuffer();
			for (CommissionBean bean : property.getDaikanCommissions()) {
				buffer.append(bean.getProperty()).append(bean.getCommission())
						.append(bean.getUnit()).append("\n");
			}
			text = buffer.toString();
			if (text.length() > 0) {
				text = text.substring(0, text.length() - 1);
			}
		}
		return text;
	}
	/*
	 * 佣金
	 */
	private void bindCommission() {
		int color = context.getResources().getColor(R.color.property_orange_color);
		TextView commission = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_Commission);
		// The whole commission row opens the dialog through the property_detail_lat case in
		// onClickListener.
		RelativeLayout rl=ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_lat);
		rl.setOnClickListener(this);
		commission.setText(getCommissionText());
	}

	/*
	 * 大图
	 */
	private void loadImageList() {
		if (property.getXiaoguoPic().size() > 0) {
			List<HouseTypeBean> list = toHouseTypeBeans(property.getXiaoguoPic());
			list.get(0).setType("效果图");
			imageList.addAll(list);
		}
		if (property.getYangbanPic().size() > 0) {
			List<HouseTypeBean> list = toHouseTypeBeans(property.getYangbanPic());
			list.get(0).setType("样板间");
			imageList.addAll(list);
		}

		if (property.getShijingPic().size() > 0) {
			List<HouseTypeBean> list = toHouseTypeBeans(property.getShijingPic());
			list.get(0).setType("实景图");
			imageList.addAll(list);
		}

		// House-type entries come from the server already as beans and are reused rather than
		// wrapped; each gets the group size and its 1-based position, e.g. three plans get 1/3,
		// 2/3 and 3/3.
		if (property.getHouseTypeListItemDTOs().size() > 0) {
			List<HouseTypeBean> list = property.getHouseTypeListItemDTOs();
			int size = list.size();
			for(int i=0; i<size; i++ ) {
				HouseTypeBean bean = list.get(i);
				if (i==0) {
					bean.setType("户型图");
				}
				bean.setTotal(size);
				bean.setCurrNum(i+1);
			}
			imageList.addAll(list);
			// Prints the first entry of the whole combined list, which is a house-type image only
			// when every earlier group was empty.
			System.out.println("url==============================="
					+ imageList.get(0).getImgUrl());
		}

		if (property.getZhoubianPic().size() > 0) {
			List<HouseTypeBean> list = toHouseTypeBeans(property.getZhoubianPic());
			list.get(0).setType("周边配套图");
			imageList.addAll(list);
		}

		if (property.getWaijingPic().size() > 0) {
			List<HouseTypeBean> list = toHouseTypeBeans(property.getWaijingPic());
			list.get(0).setType("外景图");
			imageList.addAll(list);
		}

		if (property.getJiaotongPic().size() > 0) {
			List<HouseTypeBean> list = toHouseTypeBeans(property.getJiaotongPic());
			list.get(0).setType("交通图");
			imageList.addAll(list);
		}
	}

	/*
	 * 把String list 转成 Object list
	 */
	private List<HouseTypeBean> toHouseTypeBeans(List<String> urlList) {
		List<HouseTypeBean> list = new ArrayList<HouseTypeBean>();
		for (int i = 0; i < urlList.size(); i++) {
			HouseTypeBean bean = new HouseTypeBean();
			bean.setImgUrl(urlList.get(i));
			list.add(bean);
		}
		return list;
	}
	
	/**
	 * Shows the favourite icon in its current state and writes "/" plus the picture count, e.g.
	 * "/12", next to the page index.
	 */
	private void bindHeader() {
		rightImage.setVisibility(View.VISIBLE);

		if (property.isIsLike()) {
			rightImage.setImageResource(R.drawable.icon_collected);
		} else {
			rightImage.setImageResource(R.drawable.icon_uncollect);
		}
		((TextView) ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_count_text)).setText("/" + imageList.size());
	}

	/*
	 * 楼盘基本信息
	 */
	private void bindBasicInfo() {
		hideImage = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_hide_image);
		viewPager = ViewUtils.findView(PropertyDetailActivity.this, R.id.id_viewPager);
		// The adapter reads imageList on each call, so the page count follows the list's contents.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);

		((TextView) ViewUtils.findView(PropertyDetailActivity.this, R.id.detail_hz)).setText("" + property.getCooperationAgent());
		((TextView) ViewUtils.findView(PropertyDetailActivity.this, R.id.detail_yx)).setText("" + property.getIntentionCustomer());
		((TextView) ViewUtils.findView(PropertyDetailActivity.this, R.id.detail_cj)).setText("" + property.getDealNumber());
		((LinearLayout) ViewUtils.findView(PropertyDetailActivity.this, R.id.property_lxzy_layout)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openCustomerPage(false);
			}
		});
		((ImageView) ViewUtils.findView(PropertyDetailActivity.this, R.id.property_icon_share)).setOnClickListener(this);
		((TextView) ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_name)).setText(property.getProjectName());

		int color = context.getResources().getColor(R.color.property_orange_color);
		TextView price = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_item_price);
		TextView priceUnit = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_item_price_unit);
		// An average price of 0 means the price is not set yet: placeholder text, and the unit
		// view is hidden.
		if (property.getAvgPrice() == 0) {
			price.setText("售价待定");
			priceUnit.setVisibility(View.GONE);
		} else {
			price.setText(SpanHelper.buildPriceText("" + property.getAvgPrice(), "", color, 14, 12));
			priceUnit.setVisibility(View.VISIBLE);
		}

		bindTags();

		TextView totalPrice = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_item_total_price);
		TextView totalUnit = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_item_total_unit);
		// 0 means no total price. Values above 10000 are scaled down by 10000, so 1500000 shows as
		// 150; values up to 10000 are shown as is, with the same unit view visible in both cases.
		if (property.getMinTotalPrice() == 0) {
			totalPrice.setText("总价待定");
			totalUnit.setVisibility(View.GONE);
		} else if (property.getMinTotalPrice() > 10000) {
			totalPrice.setText(SpanHelper.buildTotalPriceText("" + property.getMinTotalPrice() / 10000, "", color, 14));
			totalUnit.setVisibility(View.VISIBLE);
		} else {
			totalPrice.setText(SpanHelper.buildTotalPriceText("" + property.getMinTotalPrice(), "", color, 14));
			totalUnit.setVisibility(View.VISIBLE);
		}

		TextView time = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_time);
		// Only the start date is checked; when it is present the end date is appended as is.
		if (!TextUtils.isEmpty(property.getCooperateTimeBegin())) {
			time.setText(property.getCooperateTimeBegin() + " 至 " + property.getCooperateTimeEnd());
		} else {
			time.setText("时间待定");
		}

		TextView latestContent = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_latest_content);
		ImageView latestBtnImg = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_latest_btnImg);
		RelativeLayout latestLayout = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_latest_content_layout);
		// The first activity's title is shown, and the row becomes clickable only when at least
		// one activity exists, which openLatestTrend relies on.
		if (property.getActivityListItemDTOs() != null && property.getActivityListItemDTOs().size() != 0) {
			latestContent.setText(property.getActivityListItemDTOs().get(0).getTitle());
			latestBtnImg.setVisibility(View.VISIBLE);
			latestLayout.setOnClickListener(this);
		} else {
			latestContent.setText("该楼盘暂无活动");
			latestBtnImg.setVisibility(View.GONE);
		}
	}

	/*
	 * 楼盘标签，最多显示三个
	 */
	private void bindTags() {
		LinearLayout ll = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_label_layout);
		TextView label1 = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_label1);
		TextView label2 = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_label2);
		TextView label3 = ViewUtils.findView(PropertyDetailActivity.this, R.id.property_detail_label3);
		// INVISIBLE rather than GONE keeps the three slots' space, so the tags stay right-aligned
		// however many are shown.
		label1.setVisibility(View.INVISIBLE);
		label2.setVisibility(View.INVISIBLE);
		label3.setVisibility(View.INVISIBLE);

		// A null or empty tag array hides the whole label row; tags past the third are not shown.
		if (property.getTags() != null && property.getTags().length >= 1) {
			int tagWidth = (int) context.getResources().getDimension(R.dimen.property_tags_width);
			ll.setVisibility(View.VISIBLE);
			// Tags fill from the right: one tag goes to label3, and two go to label2 and label3.
			// Three or more fill all three labels with the first three tags.
			if (property.getTags().length == 1) {
				label3.setText(property.getTags()[0]);
				label3.setVisibility(View.VISIBLE);
			}
			if (property.getTags().length == 2) {
				label2.setText(property.getTags()[0]);
				label3.setText(property.getTags()[1]);
				label2.setVisibility(View.VISIBLE);
				label3.setVisibility(View.VISIBLE);
			}
			if (property.getTags().length >= 3) {
				label1.setText(property.getTags()[0]);
				label2.setText(property.getTags()[1]);
				label3.setText(property.getTags()[2]);
				label1.setVisibility(View.VISIBLE);
				label2.setVisibility(View.VISIBLE);
				label3.setVisibility(View.VISIBLE);
			}
		} else {
			ll.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Opens the trend screen for one activity id together with the project name and id.
	 */
	private void openTrend(int trendId) {
		Intent intent = new Intent(context, PropertyTrendsActivity.class);
		intent.putExtra("trend_id", trendId);
		intent.putExtra("pname", property.getProjectName());
		intent.putExtra("pid", property.getProjectId());
		startActivity(intent);
	}
	
	
	/**
	 * Needs a logged-in user. true opens CustomerOperatorActivity for this project with its name
	 * and id; false opens the general CustomersActivity list with no extras.
	 */
	private void openCustomerPage(boolean isRecord) {
		if (getApp().getUserInfo() == null) {
			toLogin();
		} else {
			Intent intent;
			if(isRecord) {
				intent = new Intent(context, CustomerOperatorActivity.class);
				intent.putExtra("property_name", property.getProjectName());
				intent.putExtra("propertyId", property.getProjectId());
				
			}else{
				intent = new Intent(context, CustomersActivity.class);
			}
			startActivity(intent);
		}
	}
	
	/**
	 * Passes the whole imageList, the house-type pictures and the start position in a Bundle, so
	 * HouseTypeBean must be serializable for the extras to be marshalled. The header pager always
	 * calls this with isHouse false.
	 */
	final void openImageBrowser(boolean isHouse, int position) {
		trackEvent("see_house_picture");
		Intent intent = new Intent(context, PropertyBrowseActivity.class);
		if (isHouse) {
			intent.putExtra("isHouse", true);
			intent.putExtra("houseTypePosition", position);
		}
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("property_images", imageList);
		bundle.putSerializable("property_huxing", property.getHuxingPic());
		bundle.putInt("property_current_image", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Converts the pager's 0-based position to the 1-based number shown, e.g. page 0 shows "1".
	 */
	private void updatePageIndex(int index) {
		imgPositionText.setText("" + (index + 1));
	}

	/**
	 * 分享对话框
	 */
	private void showShareDialog(String staffId) {
		shareEnabled = true;
		String linkTitle = property.getProjectName();
		
		String encodedName = "";
		try {
			encodedName = URLEncoder.encode(property.getProjectName(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String absolutePath = "http://shop.example/weishop/detail.html?id="+property.getProjectId()+
				"&projectName="+ encodedName +"&userId="+(staffId);

		LogUtil.d("====shareUrl==="+absolutePath);
		
		ShareContent content = new ShareContent();
		
		ShareContentEditDialog dialog = new ShareContentEditDialog();
		Bundle b = new Bundle();
		b.putString("title",linkTitle);
		dialog.setArguments(b);
		dialog.setOnShareListener(new ShareOnClickListener(content, absolutePath));
		dialog.show(getSupportFragmentManager(), "share");
	}
	
	/**
	 * Holds the share content and link until the user confirms the edited text; then it fills the
	 * content and opens the platform picker.
	 */
	private class ShareOnClickListener implements ShareContentEditDialog.OnShareListener {
		ShareContent shareContent;
		String linkUrl;
		public ShareOnClickListener(ShareContent content,String linkurl){
			shareContent=content;
			linkUrl=linkurl;
		}
		@Override
		public void onShare(String content) {
			trackEvent("click_forward_house_all");
			shareContent.setContent(content);
			// The cover picture value is given to OnekeyShare as the image path.
			shareContent.setBitmapPath(property.getCoverPic());
			shareContent.setTitle(property.getProjectName());
			shareContent.setLinkUrl(linkUrl);
			LogUtil.d("=============shareUrl="+linkUrl);
			shareContent(shareContent);
			
			// Queues the share report on the handler, so it is sent whenever the user confirms,
			// whatever the later platform result.
			handler.sendEmptyMessage(1);
		}
		
	}

	/**
	 * Hands the whole property bean plus its name and id to the detail screen.
	 */
	private void openRealDetail() {
		// 跳转实况信息界面
		Intent intent = new Intent(context, PropertyRealDetailActivity.class);
		intent.putExtra("property", property);
		intent.putExtra("pname", property.getProjectName());
		intent.putExtra("pid", property.getProjectId());
		startActivity(intent);
	}
	
	/**
	 * Shows the full discount text in a dialog; bindDiscount registers the row only when the text
	 * is not empty.
	 */
	private void showDiscountDialog(){//专享优惠
		new RealDetailDialog(R.style.httpDialog, property.getZhuanxiangyouhui(), "专享优惠").show(getSupportFragmentManager(), "zxyh");
	}
	
	/**
	 * Reuses getCommissionText, so the dialog matches the summary line.
	 */
	private void showCommissionDialog(){//佣金
		new RealDetailDialog(R.style.httpDialog, getCommissionText(), "带看成交佣金").show(getSupportFragmentManager(), "yj");
	}
	
	/**
	 * Opens the first activity only; get(0) needs a non-empty list, which bindBasicInfo guarantees
	 * by registering the click only in that case.
	 */
	private void openLatestTrend() {//楼盘动态
		openTrend(property.getActivityListItemDTOs().get(0).getId());
	}
	
	/**
	 * Reused across shares; shareContent sets every field again on each call.
	 */
	private OnekeyShare oneKeyShare;
	
	/**
	 * Reports a share with the project id, name and the staff id read again from preferences; all
	 * values are sent as strings.
	 */
	final void reportShare() {
		Map<String, Object> paramMap = MapUtils.newMap();

		String staffId = PrefsUtils.getInstance(context)
				.getString("staffId", "");
		paramMap.put("projectId", "" + property.getProjectId());
		paramMap.put("projectName", property.getProjectName());
		paramMap.put("userId", "" + staffId);

		ApiClient.request("/microShop/share", paramMap, shareListener);
	}
	
	/**
	 * Renders the hidden image view through its drawing cache into a PNG at a fixed path,
	 * overwriting the previous file. It returns that path, or "" if any step throws. The drawing
	 * cache is released on both paths.
	 */
	final String saveHideImage() {
		ImageView hideImage = ((ImageView) ViewUtils
				.findView(PropertyDetailActivity.this,
						R.id.property_hide_image));
		hideImage.setDrawingCacheEnabled(true);
		hideImage.buildDrawingCache();
		Bitmap bmp = hideImage.getDrawingCache();
		try {
			File dir = new File("mnt/sdcard/temp/ScreenImages");
			String simpleName = "mnt/sdcard/temp/ScreenImages"
					+ "/property_temp.png";
			File file = new File(simpleName);
			if (!dir.exists())
				dir.mkdirs();
			if (!file.exists())
				file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			if (out != null) {
				try {
					// For PNG, Bitmap.compress treats the quality argument as a hint and ignores
					// it, because the format is lossless.
					bmp.compress(Bitmap.CompressFormat.PNG, 50, out);
					out.flush();
				} finally {
					out.close();
				}
            }
			hideImage.destroyDrawingCache();
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			hideImage.destroyDrawingCache();
			return "";
		}
	}

	/**
	 * Without a positive id the request goes out with no "id" parameter.
	 */
	private void requestProjectInfo() {
		Map<String, Object> paramMap = MapUtils.newMap();

		if (projectId > 0)
			paramMap.put("id", "" + projectId);

		ApiClient.request("/project/info", paramMap,
				projectInfoListener);
	}

	private void toggleLike() {
		requestToggleLike();
	}

	/**
	 * The endpoint follows the current state: a project not yet liked calls likeProject, a liked
	 * one calls cancelLikeProject. likeListener flips the local flag only after success.
	 */
	private void requestToggleLike() {
		String url = !property.isIsLike() ? "/project/likeProject"
				: "/project/cancelLikeProject";

		Map<String, Object> paramMap = MapUtils.newMap();
		if (projectId > 0)
			paramMap.put("projectId", "" + projectId);

		ApiClient.request(url, paramMap, likeListener);
	}

	/**
	 * Sends pointY as latitude and pointX as longitude, along with the name and address for the
	 * map screen.
	 */
	private void openMap() {
		trackEvent("click_see_map");
		Intent intent = new Intent(context, PropertyMapActivity.class);
		intent.putExtra("Latitude", property.getPointY());
		intent.putExtra("Longitude", property.getPointX());
		intent.putExtra("property_name", property.getProjectName());
		intent.putExtra("property_address", property.getAddress());
		startActivity(intent);
	}

	/**
	 * Passes the whole bean as a Serializable; the log line prints whether the bean really is one.
	 */
	private void openSurround() {
		trackEvent("click_surround");
		Intent intent = new Intent(context, PropertySurroundActivity.class);
		LogUtil.d("===property====="+(property instanceof Serializable));
		Bundle bundle = new Bundle();
		bundle.putSerializable("property", property);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Each page is inflated when the pager asks for it and removed on destroy; the view itself is
	 * the page key, hence the identity check.
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// The type badge is shown only for beans with a type, which loadImageList sets on the
			// first entry of each group.
			HouseTypeBean bean = imageList.get(position);
			LayoutInflater mLi = LayoutInflater.from(PropertyDetailActivity.this);
			View view = mLi.inflate(R.layout.property_detail_header_page,
					null);

			if (bean.getType() == null) {
				view.findViewById(R.id.property_view_img_type).setVisibility(View.GONE);
			} else {
				view.findViewById(R.id.property_view_img_type).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.property_detail_img_type)).setText(bean.getType());
			}

			ImageView imageView = (ImageView) view.findViewById(R.id.id_imageview);
			// A tap opens the browser at this page's position in imageList.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openImageBrowser(false, position);
				}
			});

			((ViewPager) container).addView(view);

			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
			// existing ones.
			return POSITION_NONE;
		}
	};
	

	/**
	 * Only page selection matters: it keeps the 1-based index text in step with the pager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			updatePageIndex(position);
		
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};
	
	/**
	 * Configures the share sheet with title, text, link and image from the ShareContent, hides
	 * three platforms and opens the sheet only if it is not already showing. Errors post 2 and
	 * cancels post 3, which the handler ignores; completion does nothing.
	 */
	protected void shareContent(ShareContent content){
		if(oneKeyShare==null){
			oneKeyShare= new OnekeyShare();
		}

		oneKeyShare.disableSSOWhenAuthorize();

		oneKeyShare.setTitleFlag();
		// 分享时Notification的图标和文字
		oneKeyShare.setNotification(R.drawable.icon_launcher, getString(R.string.app_name));
		oneKeyShare.setTitle(content.getTitle());
		oneKeyShare.setTitleUrl(content.getLinkUrl());
		oneKeyShare.setText(content.getContent());
		LogUtil.d("=====content.getLinkUrl()==="+content.getLinkUrl());
		oneKeyShare.setUrl(content.getLinkUrl());

		oneKeyShare.setSite(getString(R.string.app_name));
		oneKeyShare.setSiteUrl(content.getLinkUrl());

		oneKeyShare.setImagePath(content.getBitmapPath());

		// These names hide the listed platforms from the share sheet.
		oneKeyShare.addHiddenPlatform("Renren");
		oneKeyShare.addHiddenPlatform("KaiXin");
		oneKeyShare.addHiddenPlatform("Email");

		oneKeyShare.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				handler.sendEmptyMessage(2);
			}
			
			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> result) {
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				handler.sendEmptyMessage(3);
			}
		});
		LogUtil.d("======oks.isShowing()====="
				+ oneKeyShare.isShowing());
		// Skips show() while a sheet from an earlier call is still open, so a repeated confirm
		// does not open a second one.
		if (!oneKeyShare.isShowing()) {
			
			oneKeyShare.show(PropertyDetailActivity.this);
		}
	}
}
