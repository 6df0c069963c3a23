/*
 * Holds the name TextView of one RankSalerAdapter row, found once in the row view.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

class RankSalerItemHolder{
	final RankSalerAdapter owner;
	public RankSalerItemHolder(RankSalerAdapter owner,View view){
		this.owner = owner;
		nameText = (TextView) view.findViewById(R.id.txtName);
	}
	 
	TextView nameText;
}
