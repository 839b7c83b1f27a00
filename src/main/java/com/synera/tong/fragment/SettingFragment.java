/*
 * Settings tab of the home activity. Each row inflated from fragment_settings is a click target
 * that onClick matches by view id, opening the city picker, feedback, about, compatibility,
 * quality or info pages, or the app-store listing. Switching city uses startActivityForResult, and
 * a RESULT_OK return sends the home activity to its first tab and reloads its SVG map. onResume
 * compares the stored HIGH_QUALITY_MODE flag with the value this fragment remembers, reloads the
 * SVG when they differ, and refreshes both status labels. mHomepageActivity is set in onCreate,
 * and every handler uses it.
 */
package com.synera.tong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.synera.tong.Info;
import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.activity.AboutActivity;
import com.synera.tong.activity.CompatibleActivity;
import com.synera.tong.activity.FeedBackActivity;
import com.synera.tong.activity.HighQualityActivity;
import com.synera.tong.activity.HomepageActivity;
import com.synera.tong.activity.SelectCityActivity;

public class SettingFragment extends Fragment implements View.OnClickListener {

	/**
	 * Host activity, set by the cast in onCreate; package-visible.
	 */
	HomepageActivity mHomepageActivity;

	private LinearLayout lL_switchcity;

	private LinearLayout lL_checkversion;

	private LinearLayout lL_feedback;

	private LinearLayout lL_about;

	private LinearLayout lL_update_map;

	private LinearLayout lL_stars;

	private LinearLayout lL_yinsi;

	private LinearLayout lL_yonghu;

	private RelativeLayout rL_compatible;

	private RelativeLayout rL_high_quality;

	private TextView tv_quality_status;

	private TextView tv_compatible_status;

	private MetroParameter mp;

	/**
	 * One Intent object is reused for most rows. setClass changes only its target, so extras put
	 * for one row, such as from or key, stay on it for later launches.
	 */
	Intent intent = new Intent();

	/**
	 * The quality flag remembered between resumes; onResume updates it whenever the stored value
	 * differs.
	 */
	private boolean highQualityMode = MetroParameter.getInstance(
			mHomepageActivity).getBoolean("HIGH_QUALITY_MODE", false);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked; the city picker, started with code 0, is the only
		// activity launched for a result here.
		if (resultCode == Activity.RESULT_OK) {

			// The first tab is shown, then the map for the newly chosen city is reloaded.
			mHomepageActivity.changeToFirstTab(0);
			mHomepageActivity.reloadSvg();
		}
	}

	@Override
	public void onClick(View v) {

		// Rows are told apart by comparing view ids, so each row's layout id must be distinct.
		if (v.getId() == lL_switchcity.getId()) {
			intent.setClass(mHomepageActivity, SelectCityActivity.class);
			// Marks this launch of SelectCityActivity as coming from SettingsActivity.
			intent.putExtra("from", "SettingsActivity");
			startActivityForResult(intent, 0);
		} else if (v.getId() == lL_checkversion.getId()) {
			// Shows a fixed "already latest" toast without checking anything.
			Toast.makeText(getActivity(), "已经是最新版", Toast.LENGTH_SHORT).show();
		} else if (v.getId() == lL_feedback.getId()) {
			intent.setClass(mHomepageActivity, FeedBackActivity.class);
			startActivity(intent);

		} else if (v.getId() == lL_about.getId()) {
			intent.setClass(mHomepageActivity, AboutActivity.class);
			startActivity(intent);
		} else if (v.getId() == rL_compatible.getId()) {
            intent.setClass(mHomepageActivity, CompatibleActivity.class);
            startActivity(intent);
        } else if (v.getId() == rL_high_quality.getId()) {
            intent.setClass(mHomepageActivity, HighQualityActivity.class);
            startActivity(intent);
        } else if (v.getId() == lL_stars.getId()) {
			// A new local Intent shadows the shared field, so the market link leaves the field's
			// target and extras untouched.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ mHomepageActivity.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v.getId() == lL_yinsi.getId()) {
			// The two info rows open the same activity and differ only in the key extra, yinsi or
			// yonghu.
			intent.setClass(mHomepageActivity, Info.class);
			intent.putExtra("key", "yinsi");
			startActivity(intent);
		} else if (v.getId() == lL_yonghu.getId()) {
			intent.setClass(mHomepageActivity, Info.class);
			intent.putExtra("key", "yonghu");
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast requires the host to be a HomepageActivity; any other host throws
		// ClassCastException here.
		mHomepageActivity = (HomepageActivity) getActivity();
		mp = MetroParameter.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with a null parent, so the root element's layout_ attributes are
		// not resolved against the container.
		View mainView = inflater.inflate(R.layout.fragment_settings, null);

		lL_switchcity = mainView
				.findViewById(R.id.layout_settings_switchcity);
		lL_checkversion = mainView
				.findViewById(R.id.layout_settings_checkversion);
		lL_feedback = mainView
				.findViewById(R.id.layout_settings_feedback);
		lL_about = mainView
				.findViewById(R.id.layout_settings_about);
		lL_update_map = mainView
				.findViewById(R.id.layout_settings_update_map);
		lL_stars = mainView
				.findViewById(R.id.layout_settings_stars);
		lL_yinsi = mainView
				.findViewById(R.id.layout_settings_yinsi);
		lL_yonghu = mainView
				.findViewById(R.id.layout_settings_yonghu);
        rL_compatible = mainView.findViewById(R.id.layout_settings_compatible);
        rL_high_quality = mainView.findViewById(R.id.layout_settings_high_quality);
        tv_quality_status = mainView.findViewById(R.id.text_settings_high_quality_status);
        tv_compatible_status = mainView.findViewById(R.id.text_settings_compatible_status);

		// Each row shares this fragment as its listener, and onClick separates them by id.
		lL_switchcity.setOnClickListener(this);
		lL_checkversion.setOnClickListener(this);
		lL_feedback.setOnClickListener(this);
		lL_about.setOnClickListener(this);
		lL_update_map.setOnClickListener(this);
        rL_compatible.setOnClickListener(this);
        rL_high_quality.setOnClickListener(this);
        lL_stars.setOnClickListener(this);
		lL_yinsi.setOnClickListener(this);
		lL_yonghu.setOnClickListener(this);

		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();

        boolean flag = MetroParameter.getInstance(mHomepageActivity).getBoolean("HIGH_QUALITY_MODE", false);
        // For example, stored true against remembered false causes one reload and records true, so
        // returning again without a change does not reload.
        if (flag != highQualityMode) {
            highQualityMode = flag;
            mHomepageActivity.reloadSvg();
        }

        // The stored flags are read again for the labels: 已开启 means on and 已关闭 means off.
        if(MetroParameter.getInstance(mHomepageActivity).getBoolean("HIGH_QUALITY_MODE", false)){
            tv_quality_status.setText("已开启");
        } else {
            tv_quality_status.setText("已关闭");
        }

        if(MetroParameter.getInstance(mHomepageActivity).getBoolean("COMPATIBILITY_MODE", false)){
            tv_compatible_status.setText("已开启");
        } else {
            tv_compatible_status.setText("已关闭");
        }
	}
}
