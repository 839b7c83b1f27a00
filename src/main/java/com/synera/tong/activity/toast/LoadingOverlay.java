/*
 * Shows and removes one full-screen loading overlay kept in static fields, and pops short toasts.
 * show() inflates the loading layout, makes its inner layout swallow touches and adds it over the
 * activity's content; hide() detaches it and clears the shared state, so calls pair as show then
 * hide. Both methods touch views, so they belong on the UI thread. The instance fields are plain
 * holders set and read through the accessors.
 */
package com.synera.tong.activity.toast;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.synera.tong.R;

public class LoadingOverlay {

	/** 是否可用 */
	private boolean enabled;
	
	/** 加载信息 **/
	private String label;
	
	/** 加载级别 **/
	private int level;
	
	/** 显示 */
	private static boolean showing = false;
	
	/**
	 * The single overlay view shared by all activities; null whenever showing is false.
	 */
	private static View overlay = null;
	
	private String message;



	/**
	 * 隐藏加载浮层
	 */
	public static void hide() {
		// hide() makes the overlay invisible and takes it out of its activity, so the next show()
		// inflates and adds a fresh one.
		if (showing) {
			
			overlay.setVisibility(View.GONE);
			((ViewGroup) overlay.getParent()).removeView(overlay);
			overlay = null;
			showing = false;
		}
	}
	
	/**
	 * <p>显示加载浮层
	 * @param activity 承载浮层的 Activity
	 */
	public static void show(Activity activity) {
		// A showing overlay of a finishing activity does not stop a new one.
		if (!showing || ((Activity) overlay.getContext()).isFinishing()) {
			// Inflated without a root, so its size comes from the MATCH_PARENT params given to
			// addContentView below.
			overlay = LayoutInflater.from(activity).inflate(R.layout.framework_loading_layout, null);	
			
			View loadingLayout=overlay.findViewById(R.id.framework_loding_layout); 
			// Without the touch consumer, taps would pass through the overlay to the controls
			// beneath it.
			loadingLayout.setOnTouchListener(new TouchConsumer());
			
			activity.addContentView(overlay,
						new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			
			showing = true;
		}
	}
	
	public static void showToast(Context context, String message) {
		Toast t = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		t.setText(message);
		t.show();
	}
	
	public static void showMessage(Context mContext, String msg) {
		Toast t = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
		t.setText(msg);
		t.show();
	}
	
	


	public void setLevel(int level) {
		this.level = level;
	}

	public String getTitle() {

		return null;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getHint() {

		return null;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMessage() {

		return message;
	}

	public String getFooter() {

		return null;
	}

	public String getLabel() {

		return label;
	}

	public String getSubtitle() {

		return null;
	}

	public int getLevel() {
		return level;
	}

	public boolean isEnabled() {
		return enabled;
	}


	
}
