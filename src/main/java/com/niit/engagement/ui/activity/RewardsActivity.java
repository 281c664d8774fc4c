/*
 * Shows a reward screen with a tier name and icon, then plays a bounce on the icon together with
 * confetti and a GIF. onCreate binds the views first, because setReward and setAnimation both use
 * them. setReward is called with level 1, so the gold tier is what appears. The toolbar's back
 * arrow closes the screen.
 */
package com.niit.engagement.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.niit.engagement.R;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import pl.droidsonroids.gif.GifImageView;

public class RewardsActivity extends BaseActivity {

    private Toolbar toolbar;
    private GifImageView gifView;
    private ImageView ivRewardIcon;
    private TextView tvRewardType, tvRewardValue;
    private KonfettiView viewKonfetti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        getViewIds();
        initToolBar();
        setReward(1);
        setAnimation();
    }

    /**
     * The bounce runs on the reward icon. Its listener starts the confetti when the bounce begins
     * and reveals the GIF view when the bounce ends.
     */
    private void setAnimation() {
        // Load the animation like this
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        ivRewardIcon.startAnimation(myAnim);
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Confetti in six colours, as rectangles and circles, starts from a strip along
                // the top edge that reaches 50 px past each side of the view. It flies in any
                // direction, each piece fades out over its 2000 ms life, and the stream lasts 5000
                // ms.
                viewKonfetti.build()
                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED, Color.CYAN, Color.BLUE)
                        .setDirection(0.0, 359.0)
                        .setSpeed(1f, 5f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(2000L)
                        .addShapes(Shape.RECT, Shape.CIRCLE)
                        .addSizes(new Size(12, 5f))
                        .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                        .stream(50, 5000L);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The GIF view appears only once the bounce has finished.
                gifView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Maps a level to a tier name and icon: 1 is gold, 2 silver, 3 platinum and 4 bronze. Any
     * other level leaves both views as the layout set them.
     */
    private void setReward(int level) {
        switch (level) {
            case 1:
                tvRewardType.setText(getString(R.string.gold));
                ivRewardIcon.setImageResource(R.drawable.reward_gold);
                break;
            case 2:
                tvRewardType.setText(getString(R.string.silver));
                ivRewardIcon.setImageResource(R.drawable.reward_silver);
                break;
            case 3:
                tvRewardType.setText(getString(R.string.platinum));
                ivRewardIcon.setImageResource(R.drawable.reward_platinum);
                break;
            case 4:
                tvRewardType.setText(getString(R.string.bronze));
                ivRewardIcon.setImageResource(R.drawable.reward_bronze);
                break;
        }
    }

    @Override
    public void getViewIds() {
        gifView = findViewById(R.id.gifView);
        tvRewardType = findViewById(R.id.tvRewardType);
        tvRewardValue = findViewById(R.id.tvRewardValue);
        ivRewardIcon = findViewById(R.id.ivRewardIcon);
        viewKonfetti = findViewById(R.id.viewKonfetti);
    }

    @Override
    public void setListeners() {

    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.reward);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow is added to the toolbar here and calls onBackPressed, just like the
        // system back key.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
