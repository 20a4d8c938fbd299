/*
 * Shows the app's notification and checks it. It has id 1 and channel rsl_ttyz_bd, it is ongoing,
 * and tapping it starts LoadingActivity. Turning notifications off in the system manager makes
 * NotificationUtils.isNotificationEnabled report false.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.xq.qyad.ui.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void ongoingNotificationOpensTheLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(NotificationUtils.isNotificationEnabled(context));

        NotificationHelper.showNotification(context, "T", "C");

        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("rsl_ttyz_bd", notification.getChannelId());
        // FLAG_ONGOING_EVENT is a bit in flags, so it is masked out and not compared whole.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Sending the content intent acts as a tap; the system then records the activity it
        // started.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());

        // The enabled check follows the manager's setting, so it turns false here after being true
        // above.
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(NotificationUtils.isNotificationEnabled(context));
    }
}
