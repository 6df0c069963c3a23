/*
 * Collects feedback text in an EditText and wires the commit button to a
 * FeedBackCommitClickListener built with this activity. The base class calls getLayoutId,
 * initTitle and initViews, and initViews wires the feedback views after the base views exist.
 */
package com.quavanor.maimaifang.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    EditText contentEdit;
    private Button commitButton;

    private void initFeedBackViews() {

        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        commitButton = (Button) findViewById(R.id.btn_feedback_commit);
        commitButton.setOnClickListener(commitClickListener);
    }
    /**
     * Created as a field initializer, so it already exists by the time initViews calls
     * initFeedBackViews and attaches it to the button.
     */
    private View.OnClickListener commitClickListener = new FeedBackCommitClickListener(this);
    @Override
    public int getLayoutId() {
        return R.layout.feed_back_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("意见反馈");
    }

    @Override
    public void initViews() {
        super.initViews();
        initFeedBackViews();
    }

    @Override
    public void onClickListener(View v) {

    }
}
