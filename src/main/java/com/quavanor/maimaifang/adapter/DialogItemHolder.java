package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

/**
 * Holds the project name and the selected-mark icon of one ProjectDialogAdapter row.
 */
class DialogItemHolder {
	final ProjectDialogAdapter owner;
	public DialogItemHolder(ProjectDialogAdapter owner,View view){
		this.owner = owner;
		nameText = (TextView) view.findViewById(R.id.txtProjectName);
		checkedIcon = (ImageView) view.findViewById(R.id.imgSelected);
	}
	TextView nameText;
	ImageView checkedIcon;
}
