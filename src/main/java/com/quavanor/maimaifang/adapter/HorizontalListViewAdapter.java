/*
 * Shows a horizontal row of message-type titles, marks one as selected and keeps a map from each
 * message type to the new-message icon of the row that last showed it. refreshItems then uses that
 * map to show or hide each type's icon from message counts.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.MainMessageBean;

import java.util.HashMap;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {

	/**
	 * One holder field is shared across getView calls and replaced on each bind.
	 */
	HorMsgViewHolder holder;
	Bitmap iconBitmap;
	/**
	 * -1 means no row is selected.
	 */
	private int selectIndex = -1;
	private HashMap<Integer, ImageView> newMap = new HashMap<Integer, ImageView>(); //键为消息类型，值为该类型的新消息提示图标

	private int[] msgTypes;
	private String[] mTitles;
	private Context mContext;
	private LayoutInflater mInflater;
	
	/**
	 * mTitles and msgTypes are read by the same index, so msgTypes needs at least as many entries
	 * as mTitles.
	 */
	public HorizontalListViewAdapter(Context context, String[] mTitles, int[] msgTypes) {
		mContext = context;
		this.msgTypes = msgTypes;
		this.mTitles = mTitles;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mTitles.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just its position; the titles are read from mTitles directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 获取数据，显示在horizontalListView上
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 判断是否能够获得缓存view
		if (convertView == null) {
			holder = new HorMsgViewHolder();
			// 根据自定义的Item布局加载布局
			convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);// 保存ViewHolder

		} else {
			holder = (HorMsgViewHolder) convertView.getTag();
		}
		
		if(position == selectIndex){
			convertView.setSelected(true);
		}else{
			convertView.setSelected(false);
		}

		// 设置布局中的文本，并记录新消息提示图标
		holder.messageTypeText.setText(mTitles[position]);
		// A recycled row's icon is mapped again under this position's type, so the map always
		// points at the icon of the row that last showed each type.
		newMap.put(msgTypes[position], holder.newMessageIcon);

		return convertView;
	}

	/**
	 * Only changes the stored index; rows show it the next time they are bound.
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public HashMap<Integer, ImageView> getNewMap() {
		return newMap;
	}

	public void setNewMap(HashMap<Integer, ImageView> newMap) {
		this.newMap = newMap;
	}
	
	/**
	 * 根据消息集，刷新界面上的红点提示
	 */
	public void refreshItems(List<MainMessageBean> beans){
		for (MainMessageBean bean : beans) {
			if(bean.getNewMessageCount() > 0){
				// A type with no bound row has no map entry, so get returns null and this throws
				// NullPointerException; call this only after rows for every type in beans have
				// been bound.
				newMap.get(bean.getType()).setVisibility(View.VISIBLE);
			}else{
				newMap.get(bean.getType()).setVisibility(View.INVISIBLE);
			}
		}
	}
}
