/*
 * Base activity for the app's screens. It lays a full-screen loading overlay over the content set
 * by each setContentView overload, and it offers toast helpers that reuse two Toast instances. It
 * also fills in a shared title bar. The destroyed flag is cleared in onCreate and set in
 * onDestroy, and the toast helpers check it so nothing is shown once the activity is gone. Every
 * toast helper starts hiding the soft keyboard before it shows its message.
 */
package com.synera.tong.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.synera.tong.R;

public class MyFragmentActivity extends FragmentActivity {

    /**
     * False from onCreate until onDestroy; showToast, showMessageToast, showCenteredToast and
     * showCustomToast do nothing while it is true.
     */
    public boolean destroyed=false;

    /**
     * Null until a setContentView overload runs initLoadingView. hideLoadingView, showLoading and
     * hideLoading use it directly, so they must be called only after setContentView.
     */
    public View loadingView;
    public TextView loadingMessage;

    /**
     * Shared by showToast, showMessageToast and showCenteredToast. It is created on first use, so
     * a new message replaces the old text instead of queueing another toast.
     */
    public Toast toast;
    /**
     * Separate from toast because it uses a custom view inflated from framework_messege rather
     * than the default toast layout.
     */
    public Toast customToast;

    /*定义loading组件*/
    public void initLoadingView(){
        /*获得loading布局*/
        loadingView = LayoutInflater.from(MyFragmentActivity.this).inflate(R.layout.framework_loading_layout, null);
        /*loading文本信息*/
        loadingMessage = loadingView.findViewById(R.id.framework_loading_message);
        /*拦截其它触摸事件*/
        loadingView.findViewById(R.id.framework_loding_layout).setOnTouchListener(new ViewListener(MyFragmentActivity.this));

        /*初始化隐藏*/
        hideLoadingView();
        /*增加进Loading界面*/
        addContentView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

    }

    /*隐藏loading框*/
    public void hideLoadingView(){
        // GONE also removes the overlay from hit testing, so touches reach the content underneath
        // again.
        loadingView.setVisibility(View.GONE);
    }
    /*显示加载中*/
    public final void showLoading(){
        /*启动线程*/
        hideSoftKeyboard();
        /*设置显示内容*/
        loadingMessage.setText("加载中...");
        /*推送信息至界面*/
        loadingView.setVisibility(View.VISIBLE);
    }

    /*显示toast信息*/
    public final void showToast(final String str){
        if(destroyed == false) {
            hideSoftKeyboard();
            // Created with empty text and Toast.LENGTH_SHORT; each call then replaces the text on
            // the same object.
            if (toast == null) {
                toast = Toast.makeText(MyFragmentActivity.this, "", Toast.LENGTH_SHORT);
            }
            toast.setText(str);
            toast.show();
        }
    }

    /**
     * Each call starts a new thread running HideKeyboardRunnable and returns at once, without
     * waiting for the keyboard to close.
     */
    public final void hideSoftKeyboard() {
        new Thread(new HideKeyboardRunnable(this)).start();
    }

    /*显示Toast消息*/
    public final void showMessageToast(final String str){
        if(destroyed == false) {
            hideSoftKeyboard();
            if (toast == null) {
                toast = Toast.makeText(MyFragmentActivity.this, "", Toast.LENGTH_SHORT);
            }
            toast.setText(str);
            toast.show();
        }
    }
    /*关闭提示信息*/
    public final void hideLoading(){
        /*隐藏loading提示*/
        hideLoadingView();
    }
    /*显示Toast消息(居中)*/
    public final void showCenteredToast(final String str){
        if(destroyed == false) {
            hideSoftKeyboard();
            if (toast == null) {
                toast = Toast.makeText(MyFragmentActivity.this, "", Toast.LENGTH_SHORT);
            }
            // The gravity stays on the shared toast, so after one centered toast, later showToast
            // and showMessageToast calls also appear centered.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(str);
            toast.show();
        }
    }

    /*显示Toast消息(自定义布局，居中)*/
    public final void showCustomToast(final String str){
        if(destroyed == false) {
            hideSoftKeyboard();
            // Built only once: view, duration and centered gravity are fixed here. Later calls
            // only swap the text in framework_messege_tv.
            if (customToast == null) {
                customToast = new Toast(MyFragmentActivity.this);
                customToast.setView(LayoutInflater.from(MyFragmentActivity.this).inflate(R.layout.framework_messege, null));
                customToast.setDuration(Toast.LENGTH_SHORT);
                customToast.setGravity(Gravity.CENTER, 0, 0);
            }
            ((TextView) customToast.getView().findViewById(R.id.framework_messege_tv)).setText(str);
            customToast.show();
        }
    }


    /*设置头文本*/
    public final void navText(String navText) {
        /*获得头文本*/
        TextView textNavi = findViewById(R.id.text_navi_title);
        // The current layout must contain text_navi_title and image_navi_back; otherwise
        // findViewById returns null and these calls throw.
        textNavi.setText(navText);
        /*获得关闭按钮*/
        ImageView imageNavi = findViewById(R.id.image_navi_back);
        imageNavi.setVisibility(View.VISIBLE);
        // The back image is hidden by default in some layouts, so it is made visible here before
        // its click listener is attached.
        imageNavi.setOnClickListener(new BackClickListener(MyFragmentActivity.this));
    }


  @Override
  public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the system choose the orientation, with no lock requested by the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getLayoutInflater();
      // Cleared again in case the flag was left true.
      destroyed=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed=true;
        // Cancels any message the shared toast is still showing so it does not outlive the screen.
        if(toast!=null) toast.cancel();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each overload runs initLoadingView after super, so the overlay is added on top of the
     * content just set. Calling setContentView again adds another overlay and points loadingView
     * at the newest one.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        initLoadingView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initLoadingView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initLoadingView();
    }
}
