package com.xq.qyad.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nnjj.ttyz.R;

public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading);
    }
}
