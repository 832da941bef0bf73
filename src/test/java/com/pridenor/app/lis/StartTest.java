/*
 * Robolectric tests that cover how the splash chooses its next screen, one drawer item, one
 * dashboard tile and the register form. Routing depends on whether HotNess holds a user: the first
 * test checks the splash once with no user and once after storing one. userData reads back what
 * HotNess holds, so a test can check what a click stored. The drawer test calls AppRun.server()
 * before building the activity, so the centre list has a server to load from.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The first assertNull requires the splash not to start anything at once; the start must come
     * from a delayed post that runs within the 2000 ms the clock is then advanced by.
     */
    private static String afterSplash() {
        New_MainActivity splash = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens HotNess for a single read and closes it again, so each call sees the current stored
     * rows; an empty list means nothing was stored.
     */
    private static List<String> userData(Activity a) {
        HotNess h = new HotNess(a);
        h.open();
        List<String> data = h.getData();
        h.close();
        return data;
    }

    @Test
    public void splashGoesToDrawerWithoutUserAndToDashboardWithOne() {
        assertEquals(Drawer_main.class.getName(), afterSplash());
        // The activity is only built, not set up, so it serves just as a Context for HotNess and
        // none of its lifecycle runs.
        HotNess h = new HotNess(Robolectric.buildActivity(Register.class).get());
        h.open();
        // The third argument is the mobile number, which the register test later expects at index
        // 2 of getData.
        h.putValues("Ravi Kumar", "01-01-1990", "9876543210", "12 MI Road", "Jaipur", "ravi@example.com");
        h.close();
        assertEquals(DashBoard_home.class.getName(), afterSplash());
    }

    @Test
    public void drawerCentresItemShowsServerCentres() throws Exception {
        AppRun.server();
        Drawer_main drawer = Robolectric.buildActivity(Drawer_main.class).setup().get();
        ListView items = (ListView) drawer.findViewById(R.id.drawer_list);
        // Position 6 is the seventh drawer row, which this test expects to be the centres item; if
        // the drawer list is reordered, this index must follow it.
        items.performItemClick(null, 6, 6);
        AppRun.settle(1500);
        assertTrue(drawer.getFragmentManager().findFragmentById(R.id.container) instanceof Fragment_Blal_Center);
        // The check passes only if this centre name is among the texts on screen once the list has
        // loaded from the server.
        assertTrue(AppRun.texts(drawer.getWindow().getDecorView()).contains("Bhilwara Collection Centre"));
    }

    @Test
    public void dashboardTileOpensItsScreen() {
        DashBoard_home home = Robolectric.buildActivity(DashBoard_home.class).setup().get();
        home.findViewById(R.id.btn_report).performClick();
        assertEquals(Report.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesEmptyNameAndStoresTheUser() {
        Register reg = Robolectric.buildActivity(Register.class).setup().get();
        ((EditText) reg.findViewById(R.id.reg_mobile)).setText("9876543210");
        // The first click has a mobile number but no name, and must neither navigate nor store a
        // row.
        reg.findViewById(R.id.btn_register).performClick();
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertTrue(userData(reg).isEmpty());

        ((EditText) reg.findViewById(R.id.reg_name)).setText("Ravi Kumar");
        reg.findViewById(R.id.btn_register).performClick();
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(DashBoard_home.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", userData(reg).get(2));
        // Registration must also save the mobile number under "Mobile" in the private ("Detail",
        // mode 0) preferences, not only through HotNess.
        assertEquals("9876543210", reg.getSharedPreferences("Detail", 0).getString("Mobile", null));
    }
}
