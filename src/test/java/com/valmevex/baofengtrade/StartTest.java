/*
 * Checks start-up for a signed-in user: the splash screen hands over to MainActivity, whose trade
 * screen requests its products, and each of the other tabs puts its fragment into the shared
 * fly4fragment container. A second test checks that a signed-out user who taps Mine is sent to the
 * login screen.
 */
package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.InitialActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.MyTeamLevel2Fragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.PersonalCenterFragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.TradeFragment;
import com.valmevex.baofengtrade.baofengtrade.task.ui.TaskFragment;
import com.valmevex.baofengtrade.baofengtrade.user.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher leads to the trading hall, and the four tabs show their screens. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTradingHallAndTabsShowTheirScreens() {
        signIn();
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        waitFor("the splash to pass", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        // The trade screen has its own container, fly4Trade, separate from the fly4fragment
        // container the other tabs share.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fly4Trade) instanceof TradeFragment);
        waitFor("the products", () -> server.calls.contains("getHistoryQuotes"));
        assertTrue(server.calls.contains("requestCode3"));

        assertTab(main, R.id.btnMine, PersonalCenterFragment.class);
        assertTab(main, R.id.btnMyTeam, MyTeamLevel2Fragment.class);
        assertTab(main, R.id.btnInvitation, TaskFragment.class);
        main.findViewById(R.id.btnTrade).performClick();
        // Going back to Trade hides the shared container instead of replacing its fragment.
        assertEquals(View.GONE, main.findViewById(R.id.fly4fragment).getVisibility());
    }

    @Test
    public void loggedOutMineTabOpensLogin() {
        // No signIn is done here, so the Mine tap must start LoginNewActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMine).performClick();
        next(main, LoginNewActivity.class);
    }

    /**
     * Fragment changes finish asynchronously, so assertTab waits for the fragment type before
     * checking that the container is visible.
     */
    private void assertTab(MainActivity main, int tab, Class<? extends Fragment> screen) {
        main.findViewById(tab).performClick();
        waitFor(screen.getSimpleName(), () -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fly4fragment)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fly4fragment).getVisibility());
    }
}
