/*
 * First-launch consent gate. When the "userTag" in "first_pref" is non-zero, it goes straight to
 * SplashActivity. Otherwise it shows an AppUserDialog that cannot be dismissed, whose text is
 * built from string resources and holds two tappable links that open Info. Agreeing increments and
 * saves the tag, initialises the SDKs through App.initSDK and opens SplashActivity. Declining only
 * finishes this activity. App.onCreate reads the same key on later launches.
 */
package com.synera.tong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.synera.tong.App;
import com.synera.tong.AppUserDialog;
import com.synera.tong.Info;
import com.synera.tong.R;

public class DiyiActivity extends Activity{

    /**
     * Static copy of the stored flag, reloaded from preferences at the start of every onCreate.
     */
    public static int userTag=0;//用户同意协议标志（大于0表示同意）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences preferences= getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        userTag = preferences.getInt("userTag", 0);
        final SharedPreferences.Editor editor = preferences.edit();
        // Any non-zero value skips the dialog here, while App.onCreate counts only values above 0
        // as agreement.
        if(userTag!=0){
            startActivity(new Intent(this,SplashActivity.class));
            finish();//关闭当前的界面
        }else{
            setContentView(R.layout.activity_diyi);
            final AppUserDialog userDialog = new AppUserDialog(this);
            userDialog.setCanceledOnTouchOutside(false);//点击其他部分不消失
            // Returning true consumes every key, back included, so the dialog stays open until one
            // of its buttons is pressed.
            userDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            userDialog.show();
            TextView tishi_detail=userDialog.findViewById(R.id.tishi_detail);
            // Each link string is wrapped whole, from 0 to its length, in a ClickableSpan. The two
            // spans differ only in the "key" extra they pass to Info.
            SpannableString privacyLink = new SpannableString(getString(R.string.pro_des1));
            SpannableString userAgreementLink = new SpannableString(getString(R.string.pro_des3));
            privacyLink.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(DiyiActivity.this, Info.class);
                    intent.putExtra("key","yinsi");
                    startActivity(intent);
                }
            }, 0, privacyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userAgreementLink.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(DiyiActivity.this, Info.class);
                    intent.putExtra("key","yonghu");
                    startActivity(intent);
                }
            }, 0, userAgreementLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The text is built in order: pro_des, privacy link, pro_des2, agreement link,
            // pro_des4. LinkMovementMethod is what lets the spans receive taps.
            tishi_detail.setText(R.string.pro_des);
            tishi_detail.append(privacyLink);
            tishi_detail.append(getString(R.string.pro_des2));
            tishi_detail.append(userAgreementLink);
            tishi_detail.append(getString(R.string.pro_des4));
            tishi_detail.setMovementMethod(LinkMovementMethod.getInstance());
            Button btn_agree=userDialog.findViewById(R.id.btn_agree);
            Button btn_exitapp=userDialog.findViewById(R.id.btn_exitapp);
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pre-increment turns the stored 0 into 1, which App.onCreate later reads
                    // as agreed; apply writes asynchronously.
                    editor.putInt("userTag",++userTag);
                    editor.apply();
                    // App.onCreate skipped SDK setup in this process because no consent was stored
                    // yet, so it is done here.
                    App.initSDK(true);
                    startActivity(new Intent(DiyiActivity.this,SplashActivity.class));
                    userDialog.dismiss();
                    DiyiActivity.this.finish();//关闭当前的界面
                }
            });

            // Finishes without saving anything, so the dialog appears again on the next launch.
            btn_exitapp.setOnClickListener(v -> finish());

        }
    }





}
