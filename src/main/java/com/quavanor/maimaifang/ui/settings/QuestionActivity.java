/*
 * Builds a fixed in-memory list of question and answer pairs and shows only their titles in a
 * ListView through QuestionAdapter. Tapping a row opens QuestionDetailActivity with that
 * question's title and content as the "qTitle" and "qContent" extras. The class fills in the
 * BaseActivity hooks getLayoutId, initTitle and initViews. initViews looks up R.id.list, so it
 * only works once the layout from getLayoutId has been set.
 */
package com.quavanor.maimaifang.ui.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Question;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView listView;
	private QuestionAdapter adapter;
	
	/**
	 * Built once in initViews; the adapter is given this same list through initItems.
	 */
	private List<Question> questions;
	/**
	 * Returns a new ArrayList on every call, holding eleven questions in display order.
	 */
	private List<Question> buildQuestions(){
		List<Question> items = new ArrayList<Question>();
		Question item = new Question();
		item.setTitle("麦好房对iphone手机有什么要求?");
		item.setContent("\b\b\b\b\b\b\b\b要求手机系统是IOS5.0 及以上。");
		items.add(item);
		
		// Each entry must get a fresh Question. Reusing one object would make every list slot the
		// same instance, so every row would show the last title.
		item = new Question();
		item.setTitle("麦好房对Andriod手机有什么要求?");
		item.setContent("\b\b\b\b\b\b\b\b要求手机系统是andriod2.2及以上。");
		items.add(item);
		
		
		item = new Question();
		item.setTitle("什么是麦秸、麦粒？");
		item.setContent("\b\b\b\b\b\b\b\b麦秸是每日签到后获取的基础奖励，麦粒是推客、带看、认购、晒单等动作后获取的额外奖励，麦秸只能兑换成麦粒，100麦秸=1麦粒，麦粒可直接兑换现金，1麦粒=1元。");
		items.add(item);

		
		item = new Question();
		item.setTitle("绑定提现账号，实名认证审核一般需要多久？");
		item.setContent("\b\b\b\b\b\b\b\b通常情况，工作人员会在24小时内进行审核，请留心审核结果。");
		items.add(item);

		
		item = new Question();
		item.setTitle("提现需要多长时间呢？");
		item.setContent("\b\b\b\b\b\b\b\b目前提现需要三到五个工作日。为了保证您的资金安全，这期间我们需要做一些核对工作，请您理解！");
		items.add(item);

		
		item = new Question();
		item.setTitle("挂靠门店审核需要多久？");
		item.setContent("\b\b\b\b\b\b\b\b申请挂靠之后，请立即联系自己所在经纪公司管理员审核。");
		items.add(item);

		
		item = new Question();
		item.setTitle("报备客户和意向客户有啥关系？");
		item.setContent("\b\b\b\b\b\b\b\b所有客户必须先报备，报备的客户经推荐或发起带看后即为意向客户。");
		items.add(item);

		
		item = new Question();
		item.setTitle("专享优惠有时间限制？");
		item.setContent("\b\b\b\b\b\b\b\b只有在合作期内的楼盘，客户才能享受优惠。");
		items.add(item);

		
		item = new Question();
		item.setTitle("听说麦好房赚钱多、结佣快，我到底怎么才能通过麦好房赚钱呢?");
		// The four literals are joined into one content string.
		item.setContent("\b\b\b\b\b\b\b\b赚钱办法一：亲自带上您的客户去麦好房的合作项目，您将会获得惊喜奖励；温馨提示：带看客户前记得先在App里报备您的客户，千万别忘记哦；\b\b\b\b\b\b\b\b"
						+ "赚钱办法二：如果没时间带看客户，您可以直接推荐客户，只需在APP里面点一点就可以了，其他的事情我们来做。一旦您推荐的客户在麦好房的合作项目"
						+ "成功认购，您将自动获得成交奖励。\b\b\b\b\b\b\b\b"
						+ "赚钱办法三：麦好房APP中有时会出现神秘的有奖转发活动，只要将您的好心情分享出去就能获得奖励！记得一定随时刷新麦好房APP，不要错过机会哦！");
		items.add(item);
		
		item = new Question();
		item.setTitle("说了这么多赚钱的事情，那钱到底会怎么发给我呢？会不会很麻烦？");
		item.setContent("\b\b\b\b\b\b\b\b您在麦好房APP所获得的奖励（除认购佣金外），均会以麦粒或麦秸为单位自动打入您在麦好房的个人账户，不需要您额外办理任何手续。一麦粒等于1元人民币，100麦秸可以兑换一个麦粒。认购佣金会直接支付给您的经纪公司，由公司进行分配。");
		items.add(item);
		
		item = new Question();
		item.setTitle("我怎么把我在麦好房个人账户里面的钱拿出来花呢？");
		item.setContent("\b\b\b\b\b\b\b\b这也很简单。首先，您需要通过实名认证绑定一下个人账户，实名认证需要提供一些您个人的真实资料，比如身份证照片、银行卡号或者支付宝账号等。通过实名认证后，您就随时可以使用提现功能把您在麦好房APP中获得的奖励提现到自己的账户了。请一定确保实名认证时填写的账户信息正确哦，不然可能就帮别人挣钱了！");
		items.add(item);

		return items;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.question_layout;
	}

	@Override
	public void initTitle() {
		super.initTitle();
		titleText.setText("常见问题");
	}
	
	@Override
	public void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.list);
		// Takes both this activity and the base class's context field.
		adapter = new QuestionAdapter(this, context);
		// The list is built and given to the adapter before setAdapter, so the first layout
		// already holds every row.
		questions = buildQuestions();
		adapter.initItems(questions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClickListener(View view) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long itemId) {
		// The position indexes the adapter's items, which are the questions list. The full content
		// only leaves the list here, because the rows show titles alone.
		Question item = adapter.getItem(position);
		Intent intent = new Intent(this, QuestionDetailActivity.class);
		// These keys must match the ones QuestionDetailActivity reads; a mismatch leaves its text
		// empty.
		intent.putExtra("qTitle",item.getTitle());
		intent.putExtra("qContent",item.getContent());
		startActivity(intent);
	}
}
