/*
 * Doctor search screen that pages results in an XListView with pull to refresh and pull to load
 * more, above a list of saved search keywords. onRefresh and onLoadMore set page, pageCount and
 * refreshing. loadNextPage then decides whether startSearch may run DoctorPageTask with the
 * trimmed search text, and finishLoading ends the list's spinners. Saved keywords use the same
 * preferences file and key as SearchDoctorActivity, newest first and joined by "#". A "keyword"
 * extra on the launching intent starts a search right away.
 */
package com.talvetor.palmHospital.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.StringUtils;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.myView.XListView;
import com.talvetor.palmHospital.myView.XListViewListener;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ClinicEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 查找指定关键词的医生
 */
@ContentView(R.layout.activity_search_doctor2)
public class SearchDoctorActivity2 extends TrackedActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, XListViewListener {

    @InjectView(R.id.btnCancle)
    private TextView cancelView;

    @InjectView(R.id.editSearch)
    EditText searchEdit;

    @InjectView(R.id.search_doct_num_ll)
    LinearLayout countLayout;

    @InjectView(R.id.tv_search_record_num)
    TextView recordNumView;

    @InjectView(R.id.xlistview_search_doct)
    XListView resultList;

    @InjectView(R.id.listview_history)
    ListView historyList;

    @InjectView(R.id.tv_empty)
    TextView emptyView;


    SearchHistoryAdapter2 historyAdapter;
    View footerView;
    private Button clearButton; //清空历史记录
    List<String> historyKeywords;

    @Inject
    ServerStub mStub;

    int historyMode;

    DoctorListAdapter resultAdapter;

    /**
     * True from startup and after each pull to refresh, false after a load more; while true,
     * loadNextPage searches regardless of page and pageCount.
     */
    boolean refreshing = true;
    /**
     * Cleared only while onCreate puts the intent's keyword into the box.
     */
    boolean loadEnabled = true;

    private final String prefsName = "com.talvetor.palmHospital.search.SearchActivity.SHARE_NAME";
    private final String prefsKey = "com.talvetor.palmHospital.search.SearchActivity.SHARE_KEY";

    /**
     * onItemClick looks up doctors here by row.
     */
    ArrayList<ClinicEntity> results = null;


    /**
     * Page of the next request, starting at 1; pageCount 0 means the total is not known yet.
     */
    int page = 1;
    int pageSize = 10;
    int pageCount = 0;

    /**
     * Builds an intent with no extras; onCreate also reads an optional "keyword" extra.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SearchDoctorActivity2.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // History loads before the result list is set up, and listeners are bound last, after both
        // adapters exist.
        initHistory();
        initResults();
        bindListeners();
        // A keyword typed on the screen that opened this one is searched at once, as the search
        // key does; as for a chosen history keyword, no suggestions are asked for it.
        String keyword = getIntent().getStringExtra("keyword");
        if (keyword != null) {
            loadEnabled = false;
            searchEdit.setText(keyword);
            loadEnabled = true;
            loadNextPage();
        }
    }

    private void initHistory() {
        footerView = LayoutInflater.from(this).inflate(R.layout.search_history_clear_foot, null);
        historyList.addFooterView(footerView);
        clearButton = (Button) footerView.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        historyKeywords = new ArrayList<String>();
        historyAdapter = new SearchHistoryAdapter2(this, this, historyKeywords);
        historyList.setAdapter(historyAdapter);
        // Loads history at startup.
        loadHistory();
    }

    private void initResults() {
        resultList.setPullLoadEnable(true);
        resultList.setPullRefreshEnable(true);
        results = new ArrayList<ClinicEntity>();
        resultAdapter = new DoctorListAdapter(this, results);
        resultList.setAdapter(resultAdapter);
        resultList.setXListViewListener(this);
        resultList.setOnItemClickListener(this);
    }

    private void bindListeners() {

        // 软键盘搜索
        searchEdit.setOnKeyListener(new SearchKeyListener2(this));

        // 搜索框输入事件
        searchEdit.addTextChangedListener(new SearchTextWatcher2(this));

        // 取消按钮
        cancelView.setOnClickListener(this);

        // 历史记录项中的一个点击事件
        historyList.setOnItemClickListener(new HistoryItemClickListener2(this));
    }

    protected void loadNextPage() {
        if (searchEdit != null) {
            // Allowed on refresh, before the page count is known, or while pages remain. For
            // example, with page 4 and pageCount 3, a further load is refused.
            if (refreshing || pageCount == 0 || page <= pageCount) {
                startSearch(searchEdit.getText().toString().trim());
            } else {
                // finishLoading is still needed so the list stops its load-more spinner.
                Toast.makeText(this, "已加载到最后", Toast.LENGTH_SHORT).show();
                finishLoading();
            }
        }
    }

    protected void fetchSuggestions(String keyword) {
        new SuggestionTask(this, this, false, keyword).execute();
    }

    final void startSearch(String keyword) {
        if (keyword.length() > 0) {
            historyList.setVisibility(View.GONE);
            // Each call searches again with the box's current text, for a refresh or a next page
            // alike, and saves it to history again.
            new DoctorPageTask(this, this, keyword).execute();
            saveHistory(keyword);
        }
    }

    protected void showEmpty(String message) {
        if (!StringUtils.isEmpty(message)) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void removeHistoryItem(int position) {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        historyKeywords.remove(position);
        // Checked after the removal, so the list is hidden once its last keyword goes.
        boolean empty = historyKeywords.size() == 0;
        String newHistory = "";
        for (String keyword : historyKeywords) {
            newHistory += "#" + keyword;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefsKey, newHistory);
        editor.commit();
        historyAdapter.notifyDataSetChanged();
        if (empty) historyList.setVisibility(View.GONE);
    }

    // 清除历史记录
    private void clearHistory() {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // An empty string is written under the history key; other values in the file stay.
        editor.putString(prefsKey, "");
        editor.commit();
        historyKeywords.clear();
        historyAdapter.notifyDataSetChanged();
        historyList.setVisibility(View.GONE);
    }

    /**
     * Reads the same stored string as SearchDoctorActivity, so both screens show one history.
     */
    protected void loadHistory() {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        // Copied into an ArrayList because the list from Arrays.asList cannot have items removed.
        List<String> history = new ArrayList<String>(Arrays.asList(preferences
                .getString(prefsKey, "").split("#")));
        // Empty pieces left by a leading "#" or an empty store are dropped.
        history.removeAll(Arrays.asList(""));
        Log.i("plq", "历史搜索记录数目：" + history.size());
        if (history.size() > 0) {
            historyMode = 1;
            historyKeywords.clear();
            historyKeywords.addAll(history);
            historyAdapter.notifyDataSetChanged();
            historyList.setVisibility(View.VISIBLE);
        }
    }

    private void saveHistory(String keyword) {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        List<String> history = Arrays.asList(preferences
                .getString(prefsKey, "").split("#"));
        boolean hasKeyword = false;
        String newHistory = "";
        // Every stored piece except the keyword is kept, with no cap on the count; e.g. "a#b#c"
        // and "b" give "#a#c", then "b#a#c".
        for (int i = 0; i < history.size(); i++) {
            String str = history.get(i);
            if (!str.equals(keyword)) {
                newHistory += "#" + str;
            } else {
                hasKeyword = true;
            }
        }
        // The keyword goes to the front with no separator, e.g. "x" plus "#a#b" becomes "x#a#b".
        if (!TextUtils.isEmpty(keyword))
            newHistory = keyword + newHistory;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefsKey, newHistory);
        editor.commit();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnCancle:
                finish();
                break;
            case R.id.btn_clear:
                clearHistory();
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Starts over from page 1 with the total unknown; refreshing set to true lets loadNextPage
        // search without checking them.
        page = 1;
        pageCount = 0;
        loadNextPage();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // page is raised before loadNextPage checks it; a refused load leaves it raised, and each
        // later pull raises it again until onRefresh resets it.
        page++;
        loadNextPage();
    }

    /**
     * Stops both the refresh and the load-more indicators, since either pull may have started the
     * load.
     */
    final void finishLoading() {
        if (resultList != null) {
            resultList.stopRefresh();
            resultList.stopLoadMore();
            // Passes the finish time to the list as yyyy-MM-dd HH:mm text.
            resultList.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of results, so row 1 opens results[0].
        ClinicEntity doctor = results.get(position - 1);
        startActivity(DoctHomeActivity.createIntent(this, doctor.getName(), doctor.getZipCode(), 0));
    }
}
