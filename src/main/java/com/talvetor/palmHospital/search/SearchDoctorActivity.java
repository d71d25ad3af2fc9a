/*
 * Doctor search screen built on PagedListActivity, with a second list that shows either saved
 * search keywords or server suggestions. Typing calls loadSuggestions, which fills that list
 * through DoctorSearchTask. Enter, a tapped row or a paging request ends in startSearch, which
 * hides the list, runs DoctorSearchTask2 and saves the keyword. Saved keywords live in one
 * SharedPreferences string joined by "#", newest first; initViews reads it and saveHistory,
 * removeHistoryItem and clearHistory rewrite it. historyMode tells the history adapter which of
 * the two contents it shows.
 */
package com.talvetor.palmHospital.search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ClinicEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_search_doctor)
public class SearchDoctorActivity extends PagedListActivity<ClinicEntity>
        implements View.OnClickListener {
    @InjectView(R.id.btnCancle)
    private TextView cancelView;

    @InjectView(R.id.listview_history)
    ListView historyList;

    /**
     * The clear-history footer of the history list; DoctorSearchTask removes it when it shows
     * suggestions.
     */
    View footerView2;
    private Button clearButton; //清空历史记录
    private EditText searchEdit;

    private final String prefsName = "com.talvetor.palmHospital.search.SearchActivity.SHARE_NAME";
    private final String prefsKey = "com.talvetor.palmHospital.search.SearchActivity.SHARE_KEY";
    /**
     * Caps stored history when a new keyword is added: the keyword plus at most three older ones.
     */
    private final int maxHistory = 4;
    List<String> historyKeywords;
    /**
     * 1 while saved history is shown, 2 while suggestions are; SearchHistoryAdapter shows delete
     * icons only in mode 1.
     */
    int historyMode;
    SearchHistoryAdapter historyAdapter;
    @Inject
    ServerStub mStub;

    TextView recordNumView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate already calls loadData for the first page, but searchEdit is still null
        // then, so that call does nothing.
        super.onCreate(savedInstanceState);
        searchEdit = (EditText) findViewById(R.id.editSearch);
        initHistory();
        bindListeners();
    }

    private void initHistory() {
        footerView2 = LayoutInflater.from(this).inflate(R.layout.search_history_clear_foot, null);
        historyList.addFooterView(footerView2);
        clearButton = (Button) footerView2.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        historyKeywords = new ArrayList<String>();
        // The adapter holds historyKeywords itself, so every later clear and refill of that list
        // shows after a notify.
        historyAdapter = new SearchHistoryAdapter(this, this, historyKeywords);
        historyList.setAdapter(historyAdapter);
        // Loads saved history into the list; it runs after searchEdit is set because it reads the
        // current text.
        initViews();
    }


    private void bindListeners() {

        // 软键盘搜索
        searchEdit.setOnKeyListener(new SearchKeyListener(this));

        // 搜索框输入事件
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // 取消按钮
        cancelView.setOnClickListener(this);

        // 历史记录项中的一个点击事件
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    protected void loadSuggestions(String keyword) {
        new DoctorSearchTask(this, this, false, keyword).execute();
    }

    final void startSearch(String keyword) {
        // An empty keyword starts nothing and is not saved.
        if (keyword.length() > 0) {
            historyList.setVisibility(View.GONE);
            new DoctorSearchTask2(this, this, keyword).execute();
            saveHistory(keyword);
        }
    }

    @Override
    protected View createHeaderView() {
        View v = LayoutInflater.from(this).inflate(R.layout.search_doct_list_head, null);
        recordNumView = (TextView) v.findViewById(R.id.tv_search_record_num);
        return v;
    }

    @Override
    protected void onListItemClick(ListView list, View v, int position, long id) {
        // -1是因为headView
        ClinicEntity doctor = items.get(position - 1);
        startActivity(DoctHomeActivity.createIntent(this, doctor.getName(), doctor.getZipCode(), 0));

    }

    @Override
    protected GenericListAdapter<ClinicEntity> createAdapter(
            List<ClinicEntity> items) {
        return new DoctorListAdapter(this, items);
    }

    @Override
    protected void loadData(Activity activity) {
        // Every load, whether first page, next page, refresh or the Enter key, searches again with
        // the trimmed text now in the box.
        if (searchEdit != null)
            startSearch(searchEdit.getText().toString().trim());
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.doctor_null);
    }

    protected void removeHistoryItem(int position) {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        historyKeywords.remove(position);
        String newHistory = "";
        // Each keyword is written after a "#", so the stored string starts with one; readers skip
        // the empty first piece.
        for (String keyword : historyKeywords) {
            newHistory += "#" + keyword;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefsKey, newHistory);
        editor.commit();
        historyAdapter.notifyDataSetChanged();
    }

    // 清除历史记录
    private void clearHistory() {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Clears every entry in this preferences file, not just the history key.
        editor.clear();
        editor.commit();
        historyKeywords.clear();
        historyAdapter.notifyDataSetChanged();
        historyList.setVisibility(View.GONE);
    }

    protected void initViews() {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        List<String> history = Arrays.asList(preferences
                .getString(prefsKey, "").split("#"));
        String keyword = searchEdit.getEditableText().toString().trim();
        List<String> newHistory = new ArrayList<String>();
        boolean hasKeyword = false;
        for (String word : history) {
            // Skips the empty pieces left by a leading "#".
            if (!word.equals("")) {
                newHistory.add(word);
                if (keyword.equals(word))
                    hasKeyword = true;
            }
        }
        // The current search text is added at the end if it is not already saved.
        if (!hasKeyword && keyword.length() != 0) {
            newHistory.add(keyword);
        }
        if (newHistory.size() > 0) {
            historyMode = 1;
            historyKeywords.clear();
            historyKeywords.addAll(newHistory);
            historyAdapter.notifyDataSetChanged();
            historyList.setVisibility(View.VISIBLE);
        }
    }

    private void saveHistory(String keyword) {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        List<String> history = Arrays.asList(preferences
                .getString(prefsKey, "").split("#"));
        String newHistory = "";
        // A keyword already present moves to the front with all others kept; e.g. "a#b#c#d" and
        // "b" give "b#a#c#d".
        if (history.contains(keyword)) {
            for (int i = 0; i < history.size(); i++) {
                String str = history.get(i);
                if (!str.equals(keyword)) {
                    newHistory += "#" + str;
                }
            }
        } else {
            int kept = 0;
            // A new keyword keeps at most maxHistory - 1 = 3 older non-empty entries; e.g.
            // "a#b#c#d" and "x" give "x#a#b#c".
            for (int i = 0; i < history.size() && kept < maxHistory - 1; i++) {
                String str = history.get(i);
                if (!str.equals("") && !str.equals(keyword)) {
                    newHistory += "#" + str;
                    kept++;
                }
            }
        }
        newHistory = keyword + newHistory;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefsKey, newHistory);
        editor.commit();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnCancle:
                SearchDoctorActivity.this.finish();
                break;
            case R.id.btn_clear:
                clearHistory();
                break;
        }
    }
}
