/*
 * Lets the user pick one firm from an alphabetically sectioned list with pinned headers, an index
 * bar and a search box. The firm map arrives in the intent, or from the server after a search.
 * setCompanies flattens it into companies, tagging each firm with its map key as its letter and
 * sorting by that letter. buildIndex then runs BuildPinnedHeaderHelper, which filters companies by
 * the search text and puts a letter header before each section that keeps a match. onPostExecute
 * installs the result and builds a new adapter, and tapping a firm returns it, with any searched
 * map, as RESULT_OK.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.widget.pinnedheadlist.IndexBarView;
import com.quavanor.core.widget.pinnedheadlist.PinnedHeaderListView;
import com.quavanor.core.widget.pinnedheadlist.SectionFilter;
import com.quavanor.core.widget.pinnedheadlist.SectionFilterListener;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CompanyStoreHeaderAdapter;
import com.quavanor.maimaifang.bean.Company;
import com.quavanor.maimaifang.bean.CompanyMap;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.widget.search.OnSearchRequestListener;
import com.quavanor.maimaifang.widget.search.SearchWidgetNoButton;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

// 公司列表页面
public class CompanyListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SectionFilterListener {

	/** pinned header listview **/
	private PinnedHeaderListView listView;
	private CompanyStoreHeaderAdapter headerAdapter;
	private SectionFilter mSectionFilter;
	/**
	 * One letter per firm in sorted order, duplicates included, handed to the section filter
	 * through getLetters. It keeps its old value when companies is empty.
	 */
	private ArrayList<String> letters;

	private SearchWidgetNoButton searchWidget;

	/**
	 * The flattened, sorted firms that every header build filters.
	 */
	private List<Company> companies = new ArrayList<Company>();

	/**
	 * section在数组中的位置
	 */
	ArrayList<Integer> sectionPositions = new ArrayList<Integer>();
	/**
	 * 在list中显示的list，包含首字母和公司
	 */
	ArrayList<Object> displayItems = new ArrayList<Object>();

	@Override
	public int getLayoutId() {
		return R.layout.company_list_layout;
	}

	@Override
	public void initTitle() {
		super.initTitle();
		titleText.setText("公司选择");
	}

	@Override
	public ArrayList<String> getLetters() {
		return letters;
	}

	@Override
	public void initData() {
		super.initData();
		loadCompanyMapFromIntent();
		initListViews();
	}

	Map<String, List<Company>> companyMap = null;
	/**
	 * Stays null unless loadCompanies succeeded, so onItemClick returns a null comMap when no
	 * search was run.
	 */
	CompanyMap companyMapHolder = null;
	String searchFirmName = "";

	private OnSearchRequestListener searchListener = new OnSearchRequestListener() {

		@Override
		public void onClearText() {
				searchFirmName = "";
				loadCompanies();
		}

		@Override
		public void onButtonClicked(String text) {
			searchFirmName = text;
			loadCompanies();
		}
	};

	private void initListViews() {
		listView = (PinnedHeaderListView) findViewById(R.id.ptrListView);
		listView.setOnItemClickListener(this);
		searchWidget = (SearchWidgetNoButton) findViewById(R.id.company_search);
		searchWidget.setOnSearchRequestListener(searchListener);

		buildIndex();
	}

	/**
	 * Asks the server for firms matching searchFirmName, which the search listener sets and a
	 * clear empties. The answer replaces companies and the list is rebuilt, while a failure keeps
	 * companies as they were.
	 */
	final void loadCompanies() {
		if (!isNetworkAvailable()) {
			return;
		}
		Map<String, String> params = ParamsUtils.getCommonParams();
		params.put("searchFirmName", searchFirmName);
		ApiClient.request(
				"/attachApply/firm_store_list_pinxin", params,
				new RequestListener() {

					@Override
					public void requestCallback(HttpResponse response) {
						if (response.getCode() == HttpStatus.SC_OK) {
							try {
								companyMap = JSON
										.parseObject(
												response.getJson().getString("data"),
												new TypeReference<Map<String, List<Company>>>() {
												});
								companyMapHolder = new CompanyMap();
								companyMapHolder.setMap(companyMap);
								setCompanies(companyMapHolder);

								buildIndex();
							} catch (JSONException e) {
								LogUtil.error("CompanyListActivity",
										e.toString());
							}
						} else {
							showToast(response.getMessage());
						}
					}
				});
		showLoading();
	}

	final void buildIndex() {
		if (companies != null && companies.size() > 0) {
			letters = new ArrayList<String>();
			for (int i = 0; i < companies.size(); i++) {
				letters.add(companies.get(i).getLetter());
			}
		}
		if (companies != null && companies.size() > 0) {
			// The section list is built off the main thread, from a copy that a new search
			// cannot clear, and the adapter is set in onPostExecute.
			new BuildPinnedHeaderHelper().execute(new ArrayList<Company>(companies));
		} else {
			showEmptyView();
		}
	}

	private void loadCompanyMapFromIntent() {
		// The CompanyMap put under "company" by the page that opened this one.
		Object data = getIntent().getSerializableExtra("company");
		CompanyMap companyMap = (CompanyMap) data;
		setCompanies(companyMap);
	}

	@SuppressWarnings("unchecked")
	private void setCompanies(CompanyMap map) {
		// Cleared first so a new map fully replaces the old firms; a null or empty map leaves the
		// list empty.
		companies.clear();
		if (map != null) {
			Map<String, List<Company>> companyMap = map.getMap();
			if (companyMap == null || companyMap.size() == 0) {
				return;
			}
			Iterator<Entry<String, List<Company>>> iter = companyMap.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Entry<String, List<Company>> entry = iter.next();
				List<Company> list = entry.getValue();
				for (int i = 0; i < list.size(); i++) {
					Company company = list.get(i);
					// The map key becomes the firm's letter, which the sort, the section breaks
					// and the letter search all use.
					company.setLetter(entry.getKey());
					companies.add(company);
				}

			}
		}
		// Sorts by the first character of the lowercased letter, with all-digit letters mapped to
		// "#" so they come before the letters. For example, keys "b", "A" and "3" compare as 'b'
		// (98), 'a' (97) and '#' (35), giving 3, A, b. Firms with the same first character keep
		// their map order, since Collections.sort is stable.
		Collections.sort(companies, new Comparator<Company>() {

			@Override
			public int compare(Company lhs, Company rhs) {
				String left = lhs.getLetter().toLowerCase(
						Locale.CHINA);
				if (TextUtils.isDigitsOnly(left)) {
					left = "#";
				}
				String right = rhs.getLetter().toLowerCase(
						Locale.CHINA);
				if (TextUtils.isDigitsOnly(right)) {
					right = "#";
				}
				return left.charAt(0) - right.charAt(0);
			}
		});
	}

	/**
	 * A new adapter, section filter, index bar and preview view are built on every rebuild, all
	 * over the same displayItems and sectionPositions lists.
	 */
	final void setupListAdapter() {
		if (displayItems == null || displayItems.size() == 0) {
			showEmptyView();
			return;
		}
		hideLoading();
		// Add Sample Header view
		headerAdapter = new CompanyStoreHeaderAdapter(context, displayItems,
				sectionPositions);
		mSectionFilter = new SectionFilter();
		mSectionFilter.setListener(this);
		headerAdapter.setFilter(mSectionFilter);
		listView.setAdapter(headerAdapter);
		View pinnedHeaderView = LayoutInflater.from(this).inflate(
				R.layout.section_row_view, listView, false);
		listView.setPinnedHeaderView(pinnedHeaderView);

		// Add Header - IndexBarView
		IndexBarView indexBarView = (IndexBarView) LayoutInflater.from(this)
				.inflate(R.layout.index_bar_view, listView, false);
		indexBarView.setData(listView, displayItems, sectionPositions);
		listView.setIndexBarView(indexBarView);

		// Add Header - PreviewRightView
		View previewRightView = LayoutInflater.from(this).inflate(
				R.layout.preview_view, listView, false);
		listView.setPreviewView(previewRightView);

		// Sample scroll event
		listView.setOnScrollListener(headerAdapter);
	
	}

	@Override
	public void onClickListener(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onSearch(CharSequence text, ArrayList<String> letters) {

		// Rebuilds the sections from the full companies list; the helper filters by the search
		// widget's current text.
		new BuildPinnedHeaderHelper().execute(new ArrayList<Company>(companies));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// displayItems mixes letter headers (Strings) and Company objects, so tapping a header
		// does nothing.
		Object item = displayItems.get(position);
		if (item instanceof Company) {
			Company company = (Company) item;
			Intent intent = new Intent();
			intent.putExtra("selectedCompany", company);
			intent.putExtra("comMap", companyMapHolder);
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * Sets the no-data picture and text before the base class shows the empty view.
	 */
	@Override
	protected void showEmptyView() {
		((ImageView) findViewById(R.id.img_nodata))
				.setImageResource(R.drawable.icon_no_data);
		((TextView) findViewById(R.id.txt_nodata)).setText("暂无数据");
		super.showEmptyView();
	}

	// 生成pinnedHeader
	class BuildPinnedHeaderHelper extends
			AsyncTask<List<Company>, Void, Boolean> {
		// Filled on the background thread and handed to the fields only in onPostExecute, so
		// the lists behind the shown adapter are not changed while it uses them.
		final ArrayList<Object> items = new ArrayList<Object>();
		final ArrayList<Integer> positions = new ArrayList<Integer>();

		@Override
		protected Boolean doInBackground(List<Company>... params) {

			CharSequence text = searchWidget.getText();
			int count = 0;
			for (int i = 0; i < params[0].size(); i++) {
				boolean isContain = true;
				// A firm is kept when there is no search text, when the text equals its letter
				// ignoring case, or when its name contains the text, with case counting.
				if (TextUtils.isEmpty(text)) {

				} else if (text.toString().equalsIgnoreCase(
						params[0].get(i).getLetter())) {
					isContain = true;

				} else if (params[0].get(i).getFirmName()
						.contains(text.toString())) {
					isContain = true;
				} else {
					isContain = false;

				}
				// count is the number of kept firms in the current section, and it resets when the
				// letter changes, so a header is added only before the first kept firm of a
				// section. For example, with A:x, A:y, B:z and text "y", x is dropped and y gets
				// header "A" at position 0. z is dropped with no "B" header, giving items ["A", y]
				// and positions [0].
				if (i > 0
						&& !params[0].get(i).getLetter()
								.equalsIgnoreCase(params[0].get(i - 1).getLetter())) {
					count = 0;
				}
				if (isContain) {
					if (count == 0) {
						// Records the header's index in items before the header itself is added.
						positions.add(items.size());
						items.add(params[0].get(i).getLetter());
					}
					items.add(params[0].get(i));
					count++;
				}
			}

			return true;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean result) {
			displayItems = items;
			sectionPositions = positions;
			setupListAdapter();
		}

	}

}
