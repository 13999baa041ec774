/*
 * Base screen for the app's activities. It removes the title, attaches a swipe-back container,
 * tints the system bars on KitKat and later, and adds slide animations to starting a screen and to
 * back. As the network callback, it toasts failures by error code and turns a successful settings
 * request (code 0x10E17) into a broadcast. onResume starts that request once more than an hour has
 * passed since the last create or pause. When onPause or onStop has found the process out of the
 * foreground, the next resume shows a full-screen ad popup built from stored preferences, and a
 * delayed handler message closes it.
 */
package com.pritalor.cn;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pritalor.android.R;

import com.pritalor.cn.internet.InterfaceCallback;
import com.pritalor.cn.service.MainChannelService;
import com.pritalor.cn.utils.SpHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.zpq.test.SwipeBackLayout;
import net.tsz.afinal.FinalBitmapTools;
import net.tsz.afinal.http.AjaxParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BaseActivity extends FragmentActivity implements InterfaceCallback {
    protected SwipeBackLayout layout;
    /**
     * Milliseconds of the last onCreate or onPause; the start of the one-hour refresh window.
     */
    private long backDate;
    /**
     * Starts true and goes false once a pause or stop finds the process out of the foreground. It
     * is set back to true only after an ad popup is shown, so later resumes keep trying until one
     * appears.
     */
    public boolean isForeground = true;
    /**
     * The ad popup. It is closed by the handler message, by a tap on its text, or in onDestroy.
     */
    private PopupWindow window;
    private SpHelper spHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and the swipe-back attach.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        spHelper = new SpHelper(this);
        // Inflated with no parent, then attached to the activity as its swipe-back container.
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Create your own custom the status bar
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor("#00ffFF"));
            tintManager.setNavigationBarTintResource(R.drawable.ic_bg);
        }
        // Starting the window at creation time means the first resume never triggers the settings
        // request.
        backDate = System.currentTimeMillis();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start goes through here, including the ad's link intent, so each one slides in
        // from the right.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity, so this exit animation replaces the default
        // one.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    protected void Toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg, int requestCode) {
        // Error codes other than -1, 0 and 1 produce no message.
        switch (errorNo) {
            case -1:
                Toast("未知错误");
                break;
            case 0:
                Toast("无错误代码");
                break;
            case 1:
                Toast("参数为空或不存在");
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        switch (requestCode) {
            // Matches the settings request made in onResume. Success only sends a broadcast with
            // this action string, and obj is ignored.
            case 0x10E17:
                Intent intent = new Intent();
                intent.setAction("主页面广播接收");
                sendBroadcast(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 60*60*1000 = 3,600,000 ms, which fits in an int. A resume 3,600,001 ms after the last
        // pause sends the request; one at exactly 3,600,000 ms does not.
        if (backDate + 60 * 60 * 1000 < System.currentTimeMillis()) {
            MainChannelService mainChannelService = new MainChannelService(this);
            mainChannelService.requestGet(0x10E17, new AjaxParams(),
                    "https://c.news.example/api/api_settings.php", this);
        }
        if (!isForeground) {

            // Prevents a second popup from stacking on one that is still showing.
            if (window == null || !window.isShowing()) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.ad_image, null);
                final ImageView ad_image = (ImageView) layout.findViewById(R.id.ad_image);
                TextView ad_text = (TextView) layout.findViewById(R.id.ad_text);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                // A tap on the text closes the ad before its timer.
                ad_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                    }
                });
                try {
                    // Both stored dates are parsed as yyyy-MM-dd midnights, and now must be
                    // strictly between them. On the end date itself, now is already past that
                    // midnight, so no ad shows. An unparsable value throws into the catch below
                    // and skips the ad.
                    if (date.after(format.parse(spHelper.get("begin_date")))
                            && date.before(format.parse(spHelper.get("end_date")))) {
                        // The image address is stored under the key "1080,1920".
                        if (spHelper.get("1080,1920") != null) {
                            FinalBitmapTools.getInstance(this).display(ad_image, spHelper.get("1080,1920"));
                            ad_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only a non-empty stored web_url opens, as a VIEW intent
                                    // through the overridden startActivity.
                                    if (spHelper.get("web_url") != null && !"".equals(spHelper.get("web_url"))) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(spHelper.get("web_url"));
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // A focusable popup that fills the screen, drawn at 0,0 over the
                            // content view.
                            window = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
                            window.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
                            int time;
                            // Clamps ad_time to 3–15 seconds and converts it to ms: "1" gives
                            // 3000, "8" gives 8000, "20" gives 15000. A non-numeric value throws
                            // into the catch after the popup is already showing, so no dismissal
                            // is scheduled and isForeground stays false.
                            if (Integer.valueOf(spHelper.get("ad_time")) < 3) {
                                time = 3000;
                            } else if (Integer.valueOf(spHelper.get("ad_time")) > 15) {
                                time = 15000;
                            } else {
                                time = Integer.valueOf(spHelper.get("ad_time")) * 1000;
                            }
                            handler.sendEmptyMessageDelayed(1, time);
                            isForeground = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Any message closes the popup. Only what=1 is sent, from onResume, and onDestroy removes
     * pending ones.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            window.dismiss();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that finds the process out of foreground importance clears the flag.
        if (!isAppOnForeground()) {
            isForeground = false;
        }
        // Each pause restarts the one-hour window.
        backDate = System.currentTimeMillis();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending dismissal so it cannot run after the activity is gone.
        handler.removeMessages(1);
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the pause check at stop, so a process that leaves the foreground after onPause
        // is still caught.
        if (!isAppOnForeground()) {
            isForeground = false;
        }
    }

    /**
     * True only when a running process whose name equals the package name exactly has foreground
     * importance. A null list or no match gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
