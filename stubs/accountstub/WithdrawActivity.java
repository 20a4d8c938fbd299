// Stand-in for the withdrawal service (outside payment service, not rebuilt): a plain screen that shows the
// balance RewardConfig holds (the coins counted and the new-user award claimed) and goes back.
package accountstub;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.base.util.tool.RewardConfig;

public class WithdrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("提现（替身）：" + (RewardConfig.getInstance().getCurrentAmount() + RewardConfig.getInstance().prefs().getInt("xs_award", 0)) + "金币");
        Button button = new Button(this);
        button.setText("返回");
        button.setOnClickListener(v -> finish());
        root.addView(text);
        root.addView(button);
        setContentView(root);
    }
}
