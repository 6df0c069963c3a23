/*
 * Holds the project-name TextView of one SimpleProjectAdapter row, found once in the row view when
 * the holder is built.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

class ProjectNameViewHolder {
	final SimpleProjectAdapter owner;
	public ProjectNameViewHolder(SimpleProjectAdapter adapter,View view){
		this.owner = adapter;
		nameText = (TextView) view.findViewById(R.id.txtProjectName);
	}
	TextView nameText;
}
