/*
 * Binds roast posts: author, time, like and comment counts, an optional picture, and body text in
 * which #topic# runs become clickable links. Lists are sorted by RoastBean's natural order before
 * reaching the base adapter, on first load and on each appended page. getView attaches per-row
 * listeners built from this adapter and the bean: RoastOperateListener for likes,
 * RoastImageClickListener for the picture, RoastTouchListener for the row and TopicLinkSpan for
 * each topic link. RoastLikeCallback flips isFirstClick after a successful request, then refreshes
 * the list.
 */
package com.quavanor.maimaifang.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.util.CommonUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.analytics.AnalyticsHelper;
import com.quavanor.maimaifang.bean.RoastBean;
import com.quavanor.maimaifang.util.ImageLoadHelper;

import java.util.Collections;
import java.util.List;

public class RoastAdapter extends FddBaseAdapter<RoastBean> {
	/**
	 * Holds the holder of the row bound last, reassigned on every getView call.
	 */
	private RoastItemHolder holder = null;
	ActionCallback actionCallBack = null;
	Context mContext;
	int lastClickPosition;
	RoastImageListener roastImageListener;
	int y;
	ImageView ivHot;
	TextView tvHot;
	ProgressDialog loadingDialog;

	public RoastAdapter(Context context) {
		super(context);
		this.mContext = context;
		loadingDialog = new ProgressDialog(context);
	}

	void setClickStatus(RoastBean bean, int status) {
		bean.setClickStatus(status);
	}

	/**
	 * 友盟点击统计
	 */
	final void uMengOnEvent(String eventId) {
		AnalyticsHelper tracker = new AnalyticsHelper(mContext);
		tracker.sendEvent("topic_detail_entry");
	}

	@Override
	public void appendItem(List<RoastBean> LoadMoreItems) {
		// Sorts the caller's list in place; each page is sorted on its own, so it is not merged
		// into the order of rows already shown.
		Collections.sort(LoadMoreItems);
		
		super.appendItem(LoadMoreItems);
	}

	public RoastImageListener getRoastImageListener() {
		return roastImageListener;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final RoastBean bean = getItem(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.roast_list_item_layout, null);
			holder = new RoastItemHolder(this);
			holder.layout = convertView.findViewById(R.id.roast_lay);
			holder.content = (TextView) convertView.findViewById(R.id.roast_content);
			holder.name = (TextView) convertView.findViewById(R.id.roast_name);
			holder.time = (TextView) convertView.findViewById(R.id.roast_time);
			holder.topCount = (TextView) convertView.findViewById(R.id.roast_zuan);
			holder.commentCount = (TextView) convertView.findViewById(R.id.roast_huifu);
			holder.divider = convertView.findViewById(R.id.roast_divider);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.zuan_layout);
			holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.huifu_layout);
			holder.topImage = (ImageView) convertView.findViewById(R.id.zan_imageview);
			holder.roastImage = (ImageView) convertView.findViewById(R.id.roast_imageview);
			convertView.setTag(holder);
		} else {
			holder = (RoastItemHolder) convertView.getTag();
		}
		// 点赞和评论数的添加
		holder.topLayout.setOnClickListener(new RoastOperateListener(this,bean));
		// isFirstClick false means the post is already liked, so the highlighted icon and color
		// show; both branches set them because rows are recycled.
		if (!bean.isFirstClick()) {
			holder.topImage.setImageResource(R.drawable.zan_hover);
			int color=mContext.getResources().getColor(R.color.zan_hover_color);
			holder.topCount.setTextColor(color);
		} else {
			holder.topImage.setImageResource(R.drawable.zan);
			int color=mContext.getResources().getColor(R.color.zan_color);
			holder.topCount.setTextColor(color);
		}
		String url = bean.getImageUrl();
		boolean wifiMode = PrefsUtils.getInstance(mContext).getBoolean("wifi_mode_key", false);
		boolean flag = CommonUtils.isWifiConnected(mContext);
		if (TextUtils.isEmpty(url)) {
			holder.roastImage.setVisibility(View.GONE);
			ViewGroup.LayoutParams	params = holder.content.getLayoutParams();
			// With no image, the content width switches to wrap; a row with an image gets the
			// layout's weighted 0 width back, as a recycled row may still wrap.
			params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.content.setLayoutParams(params);
		} else {
			ViewGroup.LayoutParams	params = holder.content.getLayoutParams();
			params.width=0;
			holder.content.setLayoutParams(params);
			holder.roastImage.setVisibility(View.VISIBLE);
			ImageLoadHelper.loadImage(bean.getImageUrl(),holder.roastImage, wifiMode,R.drawable.suolue, flag);
			holder.roastImage.setOnClickListener(new RoastImageClickListener(this,bean));
			
		}
		String originalString = bean.getContent();
	    // Splitting on # puts topic names at odd indexes: "a#tag#b" gives [a, tag, b], and tag
	    // becomes an underlined link "#tag#" whose href is the HTML-escaped name. Java drops
	    // trailing empty strings, so "a#tag#" gives [a, tag] and still links because the text ends
	    // with #, while "a#tag" gives the same array but shows plain "#tag".
	    String[] split = originalString.split("#");
	    int len = split.length;
	    // Cleared first because the recycled TextView still holds the previous post.
	    holder.content.setText("");
	    //还要考虑第一个字符是不是以 # 开头
	    if(len > 0){
	    	for(int i = 0; i < len; i ++){
	    		String name = split[i];
	    		
	    		if(i % 2 == 1){
	    			if(TextUtils.isEmpty(name)){
	    				// An empty odd part comes from two adjacent # and is kept as plain "##".
	    				holder.content.append("##");
	    			}else if(!originalString.endsWith("#")&&i == len -1){
	    				holder.content.append("#"+name);
	    			}else{
	    				holder.content.append(Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(name) + "\" ><u>#" + TextUtils.htmlEncode(name) + "#</u></a>"));
	    			}
	    		}else {

	    			holder.content.append(name);
	    		}
	    	
	    	}
	    }else{
	    	// Text of only # characters, such as "##", splits to an empty array, so the raw text
	    	// is shown.
	    	holder.content.setText(originalString);
	    }
	    
	    // Needed so taps reach the link spans.
	    holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = holder.content.getText();
	    // Replaces each URLSpan from Html.fromHtml with a TopicLinkSpan over the same range;
	    // clearSpans first removes every span from the copy, so only the TopicLinkSpans remain.
	    if(text instanceof Spannable){
	    	int end = text.length();
	    	Spannable msp = (Spannable)text;
	    	URLSpan[] urlspans = msp.getSpans(0, end, URLSpan.class);
	    	SpannableStringBuilder builder =new SpannableStringBuilder(text);
	    	builder.clearSpans();
	    	for(URLSpan span:urlspans){
		    	TopicLinkSpan topicLinkSpan = new TopicLinkSpan(this, span);
		    	builder.setSpan(topicLinkSpan, msp.getSpanStart(span), msp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    	}

	    	holder.content.setText(builder);     	
	    }
		holder.layout.setOnTouchListener(new RoastTouchListener(this, bean));
		holder.name.setText(bean.getName());
		holder.time.setText(bean.getCreateTime());
		holder.topCount.setText(bean.getTop()+"");
		holder.commentCount.setText((bean.getCommentNum()+""));

		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	@Override
	public void initItems(List<RoastBean> list) {
		// Sorted in place before the base adapter takes the list.
		Collections.sort(list);
		super.initItems(list);
	}
	public void setActionCallBackListener(ActionCallback listener) {
		this.actionCallBack = listener;
	}

	public void setRoastImageListener(RoastImageListener list){
		this.roastImageListener = list;
	}
	/**
	 * Returns false and shows a toast when no network is available, true otherwise.
	 */
	public boolean toCheckNetWorkValid() {
		boolean flag = true;
		if (!CommonUtils.isNetworkAvailable(mContext)) {
			CommonUtils.showToast(mContext, "网络不给力");
			flag =false;
		} 
		return flag;
	} 
	
}
