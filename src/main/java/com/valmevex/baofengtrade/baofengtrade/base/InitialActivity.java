/*
 * Splash screen that shows a cached image when one is stored and valid, and counts down two
 * seconds on a timer. It then opens MainActivity and finishes itself. A Timer thread posts tick
 * messages to a Handler on the main thread, and the Handler updates the skip text and finally
 * triggers navigation. onDestroy cancels the timer and clears pending messages so no navigation
 * happens after the activity is gone.
 */
package com.valmevex.baofengtrade.baofengtrade.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Utils.ApkUtils;
import com.valmevex.baofengtrade.model.Utils.FileUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class InitialActivity extends Activity{
    private TextView skipTimeView;
    private Timer    timer;
    private ImageView adImageView ;
    /**
     * Message 4 is a countdown tick, while messages 1 and 3 both start MainActivity and finish
     * this activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1、3: 进入主页；4: 倒计时
            switch(msg.what) {
                case 1:
                case 3:
                    Intent intent = new Intent(InitialActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 4:
                    // Starting from 2: the first tick at 1 s shows 1, and the second at 2 s
                    // reaches 0. At 0 the count resets to 2, navigateNext posts a launch message,
                    // and the timer is cancelled.
                    if(countdown!=0){
                        countdown--;
                    }
                    skipTimeView.setText(countdown+getString(R.string.yd_skip));
                    if(countdown==0){
                        countdown = 2;
                        navigateNext();
                        skipTimeView.setText(getString(R.string.yd_the_jump_in));
                        timer.cancel();
                    }
                    super.handleMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };
    private int          countdown                 = 2;

    private void startCountdown() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            }
        };
        // The first tick comes after one second and then one arrives every second until the timer
        // is cancelled.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Decodes only the image bounds to test the cached file. A failed decode leaves outWidth and
     * outHeight at -1, and only a file that decodes is shown. The "isDownload" flag records
     * whether a usable cached image was found.
     */
    private void loadAdImage(String fileUrl, String fileString){
        File fileStore = FileUtils.getStorageDir(this);
        String fileId  = "guanggao";
        File   file    = new File(fileStore, fileId + ".jpg");
        if(file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if(!options.mCancel&&options.outWidth  != -1&&options.outHeight != -1) {
                LogUtils.debug("download",getString(R.string.yd_pictures_are_not_damaged));
                SharedPreferencesUserMgr.putBoolean3("isDownload", true);
                Picasso.with(this).load(file).into(adImageView);
                return;
            } else {
                LogUtils.debug("download",getString(R.string.yd_picture_has_been_damaged));
            }
        }

        SharedPreferencesUserMgr.putBoolean3("isDownload", false);
    }

    private void navigateNext() {
        // "isFirst" defaults to true and is cleared by LinkPageActivity. Both branches post a
        // message that the handler turns into a MainActivity launch.
        if(SharedPreferencesTradeMgr.getBoolean("isFirst", true)) {
            handler.sendEmptyMessageDelayed(3, 0);
        } else {
            handler.sendEmptyMessageDelayed(1, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        adImageView = (ImageView) findViewById(R.id.ivInitial);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.activity_initial);
        skipTimeView = (TextView) findViewById(R.id.tvSkipTime);


        TextView versionView = (TextView) findViewById(R.id.versionName);
        versionView.setText("V " + ApkUtils.getVersionName(this)+"c75");
        /*
         * 如果缓存的文件不为空 则进行显示
         * */
        String      fileName = SharedPreferencesUserMgr.getString("AdverImgUrl", "");
        // The ad image is loaded only when an "AdverImgUrl" value has been stored. Otherwise the
        // image view keeps its layout content.
        if(!fileName.equals("")) {
            loadAdImage("", fileName);
        }
        // Fades the image from 10% to full opacity over the same two seconds the countdown takes.
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.1F, 1.0F);
        localAlphaAnimation.setDuration(2000L);
        adImageView.setAnimation(localAlphaAnimation);
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // timer is non-null here because onCreate always starts the countdown.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
