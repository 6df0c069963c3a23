/*
 * Binds comment rows: author name, reply text formatted by whether it targets another user,
 * creation time and a round avatar. getView finds each view once when the holder is built, formats
 * the content through SpanHelper and loads the avatar through setImageHeader, which tries the
 * image cache before starting a load. The adapter keeps its own copy of the context for these
 * calls.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.util.CommonUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.analytics.AnalyticsHelper;
import com.quavanor.maimaifang.bean.ReviewBean;
import com.quavanor.maimaifang.imagefetcher.ImageFetcher;
import com.quavanor.maimaifang.imagefetcher.ImageShape;
import com.quavanor.maimaifang.util.SpanHelper;

public class ReviewAdapter extends FddBaseAdapter<ReviewBean> {
	private ReviewActionCallBack actionCallBack = null;
	private Context mContext;

	public ReviewAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * 友盟点击统计
	 */
	private void uMengOnEvent(String eventId) {
		AnalyticsHelper tracker = new AnalyticsHelper(mContext);
		tracker.sendEvent("topic_submit_click");
	}

	private void updatePhoto(String headUrl, ImageView header) {
		setImageHeader(headUrl, header, R.drawable.ic_photo_menu);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReviewItemHolder holder = null;
		if (convertView == null) {
			holder = new ReviewItemHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.review_list_item_layout, null);
			holder.content = (TextView) convertView.findViewById(R.id.review_content);
			holder.name = (TextView) convertView.findViewById(R.id.review_name);
			holder.image = (ImageView) convertView.findViewById(R.id.review_image);
			holder.time = (TextView) convertView.findViewById(R.id.review_time);
			holder.divider = convertView.findViewById(R.id.review_divider);
			
			convertView.setTag(holder);
		} else {
			holder = (ReviewItemHolder) convertView.getTag();
		}
		ReviewBean bean = getItem(position);

		holder.name.setText(bean.getFromName());
		int color = mContext.getResources().getColor(R.color.comment_font);
		//评论回复很多种情况
		if(TextUtils.isEmpty(bean.getToName())){
			// With no target name, reply text starting with 回复 plus the author's name gets that
			// name highlighted in the comment color, and other text shows plain; the reply content
			// must be non-null here.
			if(bean.getReplyContent().startsWith("回复"+bean.getFromName())){
				holder.content.setText(SpanHelper.buildHighlightText(bean.getFromName(),bean.getReplyContent(), color, 14));
			}else {
				holder.content.setText(bean.getReplyContent());
			}
		}else {
			// With a target, the text is built as 回复, the target name, then a colon and the reply,
			// at size 14.
			holder.content.setText(SpanHelper.buildReplyText("回复",bean.getToName(), ":"+bean.getReplyContent(), color, 14));
		}
		holder.time.setText(bean.getCreateTime());
		updatePhoto(bean.getHeadImage(), holder.image);
		return convertView;
	}
	public void setActionCallBackListener(ReviewActionCallBack listener) {
		this.actionCallBack = listener;
	}
	/**
	 * Creates a new ImageFetcher sized to 50 dp on each call; a cached bitmap is set at once,
	 * otherwise the fetcher switches to a circle shape with defaultImg as placeholder and loads
	 * url into imageView.
	 */
	public void setImageHeader(String url, ImageView imageView, int defaultImg) {

		int imageSize = CommonUtils.dip2px(mContext, 50);
		ImageFetcher imageFetcher = new ImageFetcher(mContext, imageSize);
		Bitmap bitmap = imageFetcher.getBitmapFromCache(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageFetcher.setImageShape(ImageShape.Circle);
			imageFetcher.setLoadingImage(defaultImg);
			imageFetcher.loadImage(url, imageView);
		}
	}
}
