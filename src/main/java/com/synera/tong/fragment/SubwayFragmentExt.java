/*
 * A simpler subway-map fragment. It reads beijing.svg from the app assets as UTF-8 text, parses it
 * with SVGBuilder and shows the resulting drawable in a GestureImageView, doing all the reading
 * and parsing inside onCreateView.
 */
package com.synera.tong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.svgandroid.SVG;
import com.synera.tong.svgandroid.SVGBuilder;
import com.synera.tong.widget.view.GestureImageView;

import java.io.DataInputStream;
import java.io.InputStream;

public class SubwayFragmentExt extends Fragment {

	private GestureImageView mGestureImageView;

	private SVG mSvg;
	private ListView mListView;
	private TextView mTextView;

	private MetroParameter metroParameter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_subway, container, false);

		mGestureImageView = view.findViewById(R.id.image);

		// A failed read yields an empty string, which is still handed to the parser.
		String str = getTxtFromAssets();
		mSvg = new SVGBuilder().readFromString(str).build();

		mGestureImageView.setImageDrawable(mSvg.getDrawable());

		mGestureImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		return view;
	}

	private String getTxtFromAssets() {
		String result = "";
		// try-with-resources closes the asset stream on both success and failure.
		try (InputStream is = getActivity().getAssets()
					.open("beijing.svg")) {
			// available() is taken as the whole file size. readFully then fills exactly that many
			// bytes or throws EOFException, which the catch turns into an empty result.
			byte[] buffer = new byte[is.available()];
			new DataInputStream(is).readFully(buffer);
			result = new String(buffer, "utf8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
