/*
 * Steps the user through five guide panels on one screen. initViews looks up the panels and
 * buttons, starts a scale animation on the guide image, and routes every next button to onClick.
 * Each click hides the current panel and reveals the next one, so a panel is only revealed by the
 * button of the panel before it. The fifth button closes the activity.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layoutGuide1, layoutGuide3, layoutGuide4;
    private RelativeLayout layoutGuide2;
    private ConstraintLayout layoutGuide5;
    private ImageView guideImage;
    /**
     * onClick compares these by reference, so they must hold the exact button instances that were
     * given this listener.
     */
    private Button nextButton1, nextButton2, nextButton3, nextButton4, nextButton5;

    @Override
    public void onClick(View view){
        // Button 1 swaps panel 1 for panel 2, and each later branch repeats the pattern one step
        // further on.
        if (view == nextButton1){
            layoutGuide1.setVisibility(View.GONE);
            layoutGuide2.setVisibility(View.VISIBLE);
        }else if (view == nextButton2){
            layoutGuide2.setVisibility(View.GONE);
            layoutGuide3.setVisibility(View.VISIBLE);
        }else if (view == nextButton3){
            layoutGuide3.setVisibility(View.GONE);
            layoutGuide4.setVisibility(View.VISIBLE);
        }else if (view == nextButton4){
            layoutGuide4.setVisibility(View.GONE);
            layoutGuide5.setVisibility(View.VISIBLE);
        }else if (view == nextButton5){
            // The last panel has no successor, so its button ends the guide instead of swapping
            // panels.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
    }

    protected void initViews() {
        layoutGuide1 = findViewById(R.id.layoutGuide1);
        layoutGuide2 = findViewById(R.id.layoutGuide2);
        layoutGuide3 = findViewById(R.id.layoutGuide3);
        layoutGuide4 = findViewById(R.id.layoutGuide4);
        layoutGuide5 = findViewById(R.id.layoutGuide5);
        guideImage = findViewById(R.id.imageView);
        Animation animation = AnimationUtils.loadAnimation(GuideActivity.this, R.anim.guide_anim_scale);
        // This interpolator replaces any interpolator declared in the animation resource, so the
        // scale runs at a constant rate.
        animation.setInterpolator(new LinearInterpolator ());
        guideImage.startAnimation(animation);
        // Buttons are looked up only here, so onClick can match them only after initViews has run
        // from onCreate.
        nextButton1 = findViewById(R.id.btnNext1);
        nextButton2 = findViewById(R.id.btnNext2);
        nextButton3 = findViewById(R.id.btnNext3);
        nextButton4 = findViewById(R.id.btnNext4);
        nextButton5 = findViewById(R.id.btnNext5);
        nextButton1.setOnClickListener(this);
        nextButton2.setOnClickListener(this);
        nextButton3.setOnClickListener(this);
        nextButton4.setOnClickListener(this);
        nextButton5.setOnClickListener(this);
    }
}
