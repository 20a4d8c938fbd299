package app.shared.core.util.helper;

import android.app.Activity;
import android.content.Intent;

import accountstub.SignInActivity;
import accountstub.WithdrawActivity;

/**
 * Opens WeChat sign-in and withdrawal, which outside services run (stand-in screens here).
 */
public class LoginNavigator {

    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, SignInActivity.class));
    }

    public static void startWithdraw(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawActivity.class));
    }
}
