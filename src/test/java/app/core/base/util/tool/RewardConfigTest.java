/*
 * Checks that RewardConfig keeps its data across a restart, which the test stands in for by
 * clearing the singleton and building it again. The login and the counts set before saveData come
 * back. The 70 coins added after saveData do not, so the restarted amount is 500, not 570. Tips
 * written straight into its preferences are read back too.
 */
package app.core.base.util.tool;

import static org.junit.Assert.assertEquals;

import com.xq.qyad.bean.home.MLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardConfigTest {

    @Test
    public void loginCoinsAndTipsOutliveARestart() {
        RewardConfig.instance = null;
        RewardConfig config = RewardConfig.getInstance();
        MLogin login = new MLogin();
        login.setXs_award(30000);
        login.setIs_wx_bind(1);
        config.setLogin(login);
        config.addCoin(500);
        config.addTxq(2);
        config.saveData();
        config.addCoin(70);
        // Tips as an earlier run kept them.
        config.prefs().edit().putString("tx_tips", "{\"list\":[{\"nickname\":\"Li\",\"title\":\" withdrew 3 yuan\"}]}").apply();

        RewardConfig.instance = null;
        RewardConfig restarted = RewardConfig.getInstance();
        assertEquals(30000, restarted.getLogin().getXs_award());
        assertEquals(1, restarted.getLogin().getIs_wx_bind());
        assertEquals(500, restarted.getCurrentAmount());
        assertEquals(2, restarted.txq);
        assertEquals("Li", restarted.getTxTips().get(0).getNickname());
    }
}
