/*
 * Sets up the route search screen. onCreateView inflates the search layout, reads an optional
 * start station name and the station name array from the host activity's intent, and hides two
 * HomepageActivity panels. buildSearchIndex turns station names into lookup entries for matching
 * typed input.
 */
package com.synera.tong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SearchActivity;
import com.packageutil.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchFragment extends Fragment {
    private Button btn_Search;
    private ImageView iv_Clearstart;
    private ImageView iv_Clearend;

    public AutoCompleteTextView autoStartView;
    public AutoCompleteTextView autoEndView;

    /**
     * Static and reassigned on every onCreateView, so it always refers to the most recent host.
     */
    public static HomepageActivity homepageActivity;

    public String[] stationArr;
    public Set<String> stationNames;
    public List<Map<String, Object>> historyItems = new ArrayList<>();

    /**
     * Returns one map per station, in input order, holding "stationName" and "searchText".
     * searchText joins the PackageUtils.toPinyinList strings with spaces, then appends each
     * toPinyinInitialsList string after a leading space; for example, lists [a, b] and [x, y] give
     * "a b x y". An empty array gives an empty list.
     */
    public static List buildSearchIndex(SearchActivity searchActivity, String[] stationArr) {
        List<Map<String, Object>> searchIndex = new ArrayList<>();
        for (int i = 0; i < stationArr.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("stationName", stationArr[i]);
            List<String> pinyinList = PackageUtils.toPinyinList(stationArr[i]);
            StringBuffer searchText = new StringBuffer();
            for (int j = 0; j < pinyinList.size(); j++) {
                if (j > 0) {
                    searchText.append(" ");
                }
                searchText.append(pinyinList.get(j));
            }
            List<String> pinyinInitialsList = PackageUtils.toPinyinInitialsList(stationArr[i]);
            for (int j = 0; j < pinyinInitialsList.size(); j++) {
                // Each initial carries its own leading space, so the text starts with a space when
                // the pinyin list is empty.
                searchText.append(" " + pinyinInitialsList.get(j));
            }
            map.put("searchText", searchText.toString());
            searchIndex.add(map);
        }
        return searchIndex;
    }

    public String mStart;

    LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_search, null);

        MetroParameter.getInstance(getActivity());

        mStart = getActivity().getIntent().getStringExtra("start");
        autoStartView = view.findViewById(R.id.edit_main_input_start);
        autoEndView = view.findViewById(R.id.edit_main_input_end);
        // A start name only becomes the hint; the field's text stays empty.
        if (!TextUtils.isEmpty(mStart)) {
            autoStartView.setHint(mStart);
        }

        btn_Search = view.findViewById(R.id.btn_main_search_line);
        iv_Clearstart = view.findViewById(R.id.image_main_clearstart);
        iv_Clearend = view.findViewById(R.id.image_main_clearend);

        // This is null when the intent carries no "stationArr" extra.
        stationArr = getActivity().getIntent().getStringArrayExtra("stationArr");

        stationNames = new HashSet<>();
        layoutInflater = getLayoutInflater();

        ListView historyListView = view.findViewById(R.id.list_history);

        homepageActivity =(HomepageActivity) getActivity();
        // The host must be a HomepageActivity, because this cast throws otherwise.
        homepageActivity.hideSearchRouterLayout();
        homepageActivity.hideGeneralStationInfoLayout();


        return view;
    }
}
