/*
 * Tests the information screens against the server prepared by AppRun.server() before each test.
 * These cover centres, radiology search, health tips, BMI, offers, help, feedback and the home
 * collection request. Screens are built with Robolectric, and the app is driven through clicks,
 * typed text and real touch events on RecyclerView rows. Outcomes are read from started intents,
 * shown texts, toasts, dialogs and the entries the server records. tapRow lays the window out at a
 * fixed size before touching, because RecyclerView rows have no position until a layout pass has
 * run.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridenor.app.lis.activity.ActivityHealthOffer;
import com.pridenor.app.lis.adapter.ActivityBMI;
import com.pridenor.app.lis.preference.Center_Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Centres, radiology, tips, BMI, offers, help, feedback and the home collection request. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Before
    public void server() throws Exception {
        AppRun.server();
    }

    /** Lays the screen out and taps one row of a RecyclerView. */
    static void tapRow(Activity a, int list, int row) {
        // Measures and lays out the whole window at exactly 480 by 1600, so the RecyclerView
        // places its children. Only rows that fit in that height can be tapped.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        // row is a child index among the laid-out rows, not an adapter position.
        View child = rv.getChildAt(row);
        // The touch lands 5 pixels inside the row's top-left corner.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 50 ms later at the same point forms a tap, which the row's
        // click handling receives.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static boolean shows(Activity a, String text) {
        // contains compares whole strings, so text must match one view's text exactly, not part of
        // it.
        return AppRun.texts(a.getWindow().getDecorView()).contains(text);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void centresListedCachedAndOpened() throws Exception {
        CentreActivity a = Robolectric.buildActivity(CentreActivity.class).setup().get();
        AppRun.settle(1500);
        // Row 1 must open ViewCenter showing the Bhilwara address.
        tapRow(a, R.id.recycler_view1, 1);
        ViewCenter v = Robolectric.buildActivity(ViewCenter.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(shows(v, "4 Station Road, Bhilwara"));
        // Once the flag is off, the drawer's centre list comes from what CentreActivity cached.
        new Center_Preferences(a).setSearchRunOneTime(false);
        Drawer_main drawer = Robolectric.buildActivity(Drawer_main.class).setup().get();
        ((ListView) drawer.findViewById(R.id.drawer_list)).performItemClick(null, 6, 6);
        AppRun.settle(100);
        // Row 2 of the fragment's list must open FragmentViewCenter with the Kotputali address.
        tapRow(drawer, R.id.freagment_recycler_view1, 2);
        FragmentViewCenter f = Robolectric.buildActivity(FragmentViewCenter.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        assertTrue(shows(f, "9 Bus Stand Road, Kotputali"));
        // Packages by centre, from its dashboard tile, lists the server's centres too.
        DashBoard_home dash = Robolectric.buildActivity(DashBoard_home.class).setup().get();
        dash.findViewById(R.id.btn_package_centre).performClick();
        HealthPackageCenter hc = Robolectric.buildActivity(HealthPackageCenter.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        AppRun.settle(1500);
        assertTrue(shows(hc, "Bhilwara Collection Centre"));
        // Radiology: the centre spinner is filled from LoadCentre; search hands on the chosen id.
        RediologyCentre r = Robolectric.buildActivity(RediologyCentre.class).setup().get();
        AppRun.settle(1500);
        ((Spinner) r.findViewById(R.id.spinner_center)).setSelection(1);
        AppRun.settle(100);
        r.findViewById(R.id.btn_search_center).performClick();
        assertEquals("2", shadowOf(r).getNextStartedActivity().getStringExtra("centre_group_id"));
    }

    @Test
    public void tipsOffersAndHelpListed() throws Exception {
        HelthTips tips = Robolectric.buildActivity(HelthTips.class).setup().get();
        AppRun.settle(1500);
        // Row 1 is a tip with a picture. Its intent must carry an image path and open ActivityBMI
        // showing the tip's text.
        tapRow(tips, R.id.recycler_view_helptips, 1);
        Intent bmi = shadowOf(tips).getNextStartedActivity();
        assertTrue(bmi.getStringExtra("tipsimage").endsWith("/Images/tips/walk.png"));
        assertTrue(shows(Robolectric.buildActivity(ActivityBMI.class, bmi).setup().get(), "A thirty minute walk helps the heart."));
        tapRow(tips, R.id.recycler_view_helptips, 2); // a tip without a picture opens with its text only
        bmi = shadowOf(tips).getNextStartedActivity();
        assertTrue(shows(Robolectric.buildActivity(ActivityBMI.class, bmi).setup().get(), "Seven hours of sleep help the body recover."));

        ActivityHealthOffer offers = Robolectric.buildActivity(ActivityHealthOffer.class).setup().get();
        AppRun.settle(1500);
        tapRow(offers, R.id.recycler_view_offer, 0);
        AppRun.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso batches its answers
        AppRun.settle(500);
        RecyclerView rv = (RecyclerView) offers.findViewById(R.id.recycler_view_offer);
        // Two offers arrive, and the first row's image view must end up with a drawable once the
        // image answers are processed.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertNotNull(((ImageView) rv.getChildAt(0).findViewById(R.id.offer_image)).getDrawable());

        Help help = Robolectric.buildActivity(Help.class).setup().get();
        AppRun.settle(1500);
        // Tapping help row 0 must show the question text.
        tapRow(help, R.id.new_recycler_view_help, 0);
        assertTrue(shows(help, "Where are my reports?"));
    }

    @Test
    public void bmiBandsAndEmptyFieldRefused() {
        ActivityBMI a = Robolectric.buildActivity(ActivityBMI.class).setup().get();
        EditText w = (EditText) a.findViewById(R.id.bmi_weight);
        TextView result = (TextView) a.findViewById(R.id.bmi_result);
        // The height is accepted in centimetres or metres: "170" and "1.70" both give 1.7 m. For
        // example 65 / (1.7 × 1.7) = 65 / 2.89 = 22.49, shown as 22.5 (Normal). Likewise 50 gives
        // 17.3, 80 gives 27.7 and 95 gives 32.9.
        String[][] cases = {{"170", "50", "17.3 (Underweight)"}, {"1.70", "65", "22.5 (Normal)"},
                {"170", "80", "27.7 (Overweight)"}, {"170", "95", "32.9 (Obese)"}};
        for (String[] c : cases) {
            type(a, R.id.bmi_height, c[0]);
            w.setText(c[1]);
            a.findViewById(R.id.btn_bmi_calculate).performClick();
            assertEquals("Your BMI is " + c[2], result.getText().toString());
        }
        // An empty weight sets an error on the field and leaves the previous result text
        // unchanged.
        w.setText("");
        a.findViewById(R.id.btn_bmi_calculate).performClick();
        assertEquals("Please enter your weight", String.valueOf(w.getError()));
        assertEquals("Your BMI is 32.9 (Obese)", result.getText().toString());
    }

    @Test
    public void feedbackSentFromDashboardTile() throws Exception {
        DashBoard_home a = Robolectric.buildActivity(DashBoard_home.class).setup().get();
        a.findViewById(R.id.btn_feedback).performClick();
        // The feedback form opens inside DashBoard_home, so its fields are found on the same
        // activity.
        AppRun.settle(100);
        type(a, R.id.et_name_feed, "Ravi Kumar");
        type(a, R.id.et_mobile_feed, "98765");
        type(a, R.id.et_email_feed, "ravi@example.com");
        // The address is left empty first, to trigger the fill-all-fields refusal.
        type(a, R.id.et_address_feed, "");
        ((RatingBar) a.findViewById(R.id.rat_user_feedback_ambience)).setRating(4);
        int before = AppRun.server().feedback.size();
        a.findViewById(R.id.btn_register_feed).performClick();
        assertEquals("Please fill all fields ", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_address_feed, "12 MI Road");
        a.findViewById(R.id.btn_register_feed).performClick();
        // A 5-digit mobile is refused once all fields are filled. The check after settling
        // confirms nothing reached the server.
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        AppRun.settle(500);
        assertEquals(before, AppRun.server().feedback.size());
        type(a, R.id.et_mobile_feed, "9876543210");
        a.findViewById(R.id.btn_register_feed).performClick();
        AppRun.settle(1500);
        Map<String, String> sent = AppRun.server().feedback.get(before);
        // The rating is sent as a float string, so 4 stars arrive as "4.0".
        assertEquals("Ravi Kumar 9876543210 ravi@example.com 12 MI Road 4.0", sent.get("name") + " " + sent.get("mobile")
                + " " + sent.get("email") + " " + sent.get("address") + " " + sent.get("rating"));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // The feedback fragment is gone once sending succeeds.
        assertNull(a.getFragmentManager().findFragmentByTag(Fragemt_FeedBack.TAG));
    }

    @Test
    public void homeCollectionRequestSent() throws Exception {
        RequestHomeCollection home = Robolectric.buildActivity(RequestHomeCollection.class).setup().get();
        home.findViewById(R.id.buuton_bookappoiment).performClick();
        // The booking button leads to Register; after registering, the dashboard opens.
        Register reg = Robolectric.buildActivity(Register.class, shadowOf(home).getNextStartedActivity()).setup().get();
        type(reg, R.id.reg_name, "Asha Verma");
        type(reg, R.id.reg_mobile, "9123456780");
        reg.findViewById(R.id.btn_register).performClick();
        DashBoard_home dash = Robolectric.buildActivity(DashBoard_home.class, shadowOf(reg).getNextStartedActivity()).setup().get();
        dash.findViewById(R.id.btn_make_appointment).performClick();
        Makeappointment book = Robolectric.buildActivity(Makeappointment.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        AppRun.settle(1000);
        type(book, R.id.et_username, "Asha Verma");
        type(book, R.id.edittextForDOB, "12-Jan-1990");
        type(book, R.id.et_userAddress, "4 Station Road");
        // The date is typed as dd-MM-yyyy.
        type(book, R.id.edit_appointment_date, "20-12-2030");
        type(book, R.id.txtForSetTime, "10:30AM");
        book.findViewById(R.id.btn_appointdone).performClick();
        AppRun.settle(2000);
        Map<String, String> sent = AppRun.server().bookings.get(AppRun.server().bookings.size() - 1);
        // The mobile comes from Register, not from the booking form. app_date joins the date,
        // rewritten as yyyy-MM-dd, with the typed time without its AM suffix: "20-12-2030" and
        // "10:30AM" become "2030-12-20 10:30".
        assertEquals("9123456780 4 Station Road 2030-12-20 10:30", sent.get("mobile") + " " + sent.get("address") + " " + sent.get("app_date"));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void brokenCentreAndOfferRepliesAreReported() throws Exception {
        // Adding "centre" to the server's cut set makes the centre request fail, so CentreActivity
        // must show an alert.
        AppRun.server().cut.add("centre");
        Robolectric.buildActivity(CentreActivity.class).setup();
        AppRun.settle(1500);
        assertEquals("Could not load centres", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppRun.server().cut.add("healthoffer");
        Robolectric.buildActivity(ActivityHealthOffer.class).setup();
        AppRun.settle(1500);
        // For offers the failure must close the progress dialog and show a toast instead of an
        // alert.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load offers", ShadowToast.getTextOfLatestToast());
    }
}
