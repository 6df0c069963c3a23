/*
 * Shows one question's title and answer, read from the "qTitle" and "qContent" extras that
 * QuestionActivity sends, under a fixed header.
 */
package com.quavanor.maimaifang.ui.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

public class QuestionDetailActivity extends BaseActivity{

	private TextView titleView,contentView;

	@Override
	public int getLayoutId() {
		return R.layout.question_detail_layout;
	}

	@Override
	public void initTitle() {
		super.initTitle();
		titleText.setText("问题详解");
	}
	
	@Override
	public void initViews() {
		super.initViews();
		titleView = (TextView) findViewById(R.id.q_detail_title);
		contentView = (TextView) findViewById(R.id.q_detail_content);
		Intent intent = getIntent();
		// A missing extra yields null, and TextView shows null as empty text.
		String qTitle = intent.getStringExtra("qTitle");
		String qContent = intent.getStringExtra("qContent");
		titleView.setText(qTitle);
		contentView.setText(qContent);
	}
	
	@Override
	public void onClickListener(View view) {
	}

}
