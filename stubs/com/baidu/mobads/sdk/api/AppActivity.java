// Stand-in for the Baidu ad SDK's AppActivity (an ad platform, not rebuilt): the SDK's own ad page. getActivity()
// answers the one that is open, or null; the stand-in opens none.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

    private static Activity current;

    public static Activity getActivity() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        current = null;
        super.onDestroy();
    }
}
