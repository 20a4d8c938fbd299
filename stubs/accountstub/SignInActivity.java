// Stand-in for the WeChat sign-in (an outside sign-in service, not rebuilt): a plain screen whose one button
// signs the user in as bound to WeChat, keeping that login in RewardConfig, and goes back.
package accountstub;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xq.qyad.bean.home.MLogin;

import app.core.base.util.tool.RewardConfig;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("微信登录（替身）");
        Button button = new Button(this);
        button.setText("登录");
        button.setOnClickListener(v -> {
            MLogin login = RewardConfig.getInstance().getLogin();
            if (login == null) {
                login = new MLogin();
            }
            login.setIs_wx_bind(1);
            RewardConfig.getInstance().setLogin(login);
            finish();
        });
        root.addView(text);
        root.addView(button);
        setContentView(root);
    }
}
