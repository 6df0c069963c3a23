/*
 * Runs the customer search screen: initViews places a SearchHistoryFragment in the content frame,
 * then wires the cancel button, the clear icon and the search box. Text changes go to
 * SearchTextWatcher. Clicks routed to onClickListener either close the screen, clear the text or,
 * for a row's phone icon, open a call confirmation dialog.
 */
package com.quavanor.maimaifang.ui.customer;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.util.AppUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.dialog.QuavanorDialog;
import com.quavanor.maimaifang.dialog.QuavanorDialog.OnBtnClickListener;
import com.quavanor.maimaifang.ui.base.BaseActivity;

public class SearchCustomerActivity extends BaseActivity {
	
	EditText searchEdit;
	private ImageView deleteIcon;

	@Override
	public int getLayoutId() {
		return R.layout.search_customer_layout;
	}

	@Override
	public void initViews() {
		super.initViews();		
		
		Fragment fragment = new SearchHistoryFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, fragment).commit();
		initSearchViews();
	}
	
	private void initSearchViews(){
		TextView cancelView = ViewUtils.findView(this, R.id.search_cancel);
		cancelView.setVisibility(View.VISIBLE);
		cancelView.setOnClickListener(this);
		searchEdit = ViewUtils.findView(this, R.id.search_edit);
		deleteIcon = ViewUtils.findView(this, R.id.search_delete_icon);
		deleteIcon.setOnClickListener(this);
		// The watcher switches between the history and a result list as the text changes.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	@Override
	public void onClickListener(View v) {		
		switch (v.getId()) {		
		case R.id.imgTel:
			// The phone icon's tag must hold the number as a String.
			callPhone((String) v.getTag());
			break;
		case R.id.search_delete_icon:
			// Clearing the text goes through the same text watcher as typing.
			searchEdit.setText("");
			break;
		case R.id.search_cancel:
			finish();
			break;
		}
	}
	private void callPhone(final String phone){
		// A null or empty number does nothing; dialing happens only after the user confirms in the
		// dialog.
		if (!TextUtils.isEmpty(phone)) {
			QuavanorDialog dialog = QuavanorDialog.newInstance(phone, "呼叫");
			dialog.setOnBtnClickListener(new OnBtnClickListener() {
				
				@Override
				public void OnBtnClickCallback(View v) {
					AppUtils.callPhone(context, phone);
				}
			});
			dialog.show(getSupportFragmentManager(), "dialog_bind_project");
		}
	}
}
