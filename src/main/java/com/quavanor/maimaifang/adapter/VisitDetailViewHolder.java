/*
 * Holds one VisitDetailAdapter row's name, time and content texts; the constructor sets only
 * owner.
 */
package com.quavanor.maimaifang.adapter;

import android.widget.TextView;

/*
 * 带看详情 ListView 数据结构对象
 */
final class VisitDetailViewHolder {
	final VisitDetailAdapter owner;
	TextView nameText;
	TextView timeText;
	TextView contentText;

	VisitDetailViewHolder(VisitDetailAdapter owner) {
		this.owner = owner;
	}
}
