package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.xq.qyad.databinding.QyActRewardFullBinding;
import com.xq.qyad.ui.BaseActivity;

/**
 * Full-screen page that shows the coins and txq a doubled reward brought. It answers the page that
 * opened it (request 10086) with RESULT_OK, the scene, and "again" when the user asks for one more
 * video; notShowAgain hides that choice.
 */
public class RewardAdFullActivity extends BaseActivity {

    public QyActRewardFullBinding binding;
    public int scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QyActRewardFullBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scene = getIntent().getIntExtra("scene", 999);
        binding.rewardCoin.setText("+" + getIntent().getStringExtra("coin") + "金币");
        binding.rewardTxq.setText("+" + getIntent().getStringExtra("txq") + "提现券");
        if (getIntent().getBooleanExtra("notShowAgain", false)) {
            binding.rewardAgain.setVisibility(View.GONE);
        }
        binding.rewardAgain.setOnClickListener(v -> answer(true));
        binding.rewardClose.setOnClickListener(v -> answer(false));
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    public final void answer(boolean again) {
        Intent data = new Intent();
        data.putExtra("scene", scene);
        data.putExtra("again", again);
        setResult(RESULT_OK, data);
        finish();
    }
}
