package com.xq.qyad.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nnjj.ttyz.R;
import com.xq.qyad.ui.dialog.LoginDialogActivity;

public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading);
        startActivity(new Intent(this, LoginDialogActivity.class));
        finish();
    }
}
