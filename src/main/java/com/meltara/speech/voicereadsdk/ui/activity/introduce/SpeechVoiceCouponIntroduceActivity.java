package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only what the page-flip transition uses of the coupon introduction page (the landing-pages work
 * brings the page itself).
 */
public class SpeechVoiceCouponIntroduceActivity extends AppCompatActivity {
}
