package com.synera.tong.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.synera.tong.R;

/**
 * The loading state is static, so only one overlay is tracked across all activities.
 */
public class LoadingHelper {
    private static View loadingView;
    private static boolean showing = false;
    public static int loadingCount = 0;

    /**
     * Dismiss hides the view and takes it out of its activity. The next show inflates and adds a
     * new one.
     */
    public static void dismiss() {
        if (showing) {
            loadingView.setVisibility(View.GONE);
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            loadingView = null;
            showing = false;
        }
    }

    /**
     * While showing is true, further calls do nothing unless the activity that holds the overlay
     * is finishing. The overlay fills the content area, and its touch listener keeps touches from
     * reaching the views underneath.
     */
    public static void show(Activity activity) {
        if (!showing || ((Activity) loadingView.getContext()).isFinishing()) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            loadingView = inflater.inflate(R.layout.framework_loading_layout, null);
            View layout = loadingView.findViewById(R.id.framework_loding_layout);
            layout.setOnTouchListener(new ConsumeTouchListener());
            activity.addContentView(loadingView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            showing = true;
        }
    }

    public static void showShortToast(Context context, String msg) {
        // The toast is created with empty text, and the message is set afterwards.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        toast.setText(msg);
        toast.show();
    }

    /**
     * Returns the same array unchanged.
     */
    public static byte[] process(byte[] data) {
        return data;
    }

}
