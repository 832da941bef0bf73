/*
 * Tests the report and appointment-history screens for a mobile number stored locally through
 * HotNess. It covers report lists and values, opening a booking's details, deleting a booking, a
 * server outage, and a number with no data. Each screen is built, settled and then laid out at
 * 1080 by 1920, so list children exist for getChildAt and for touch coordinates. Bookings are
 * created with WebService.Login, and results are read from shown texts, text colours, started
 * intents, toasts and dialogs.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenor.app.lis.Services.WebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void server() throws Exception {
        AppRun.server();
    }

    private static void register(String mobile) {
        // The reports and history screens are reached for the mobile stored here.
        HotNess db = new HotNess(RuntimeEnvironment.getApplication()).open();
        db.putValues("Ravi Kumar", "01-01-1990", mobile, "MI Road", "Jaipur", "ravi@mail.in");
        db.close();
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent) throws Exception {
        // The layout comes after the settle, so rows loaded from the server are measured and
        // positioned too.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle(1500);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return a;
    }

    /**
     * Stores a record for mobile, then opens Report with no intent.
     */
    private static Report reports(String mobile) throws Exception {
        register(mobile);
        return show(Report.class, null);
    }

    @Test
    public void reportsListedAndReadyOneOpensWithValues() throws Exception {
        Report a = reports("9876543210");
        ListView list = a.findViewById(R.id.list_report);
        List<String> t = AppRun.texts(list);
        // The first failure message lists every text found in the list.
        assertTrue(t.toString(), t.containsAll(List.of("Lab ID: L1001", "Ravi Kumar", "Complete Blood Count", "Ready", "Lipid Profile", "Not Ready")));
        // Child 0 is the header, so child 1 is the ready report and child 2 the one not ready.
        // Their status texts must differ in colour.
        TextView ready = list.getChildAt(1).findViewById(R.id.report_ready);
        TextView notReady = list.getChildAt(2).findViewById(R.id.report_ready);
        assertNotEquals(ready.getCurrentTextColor(), notReady.getCurrentTextColor());

        // Clicking the ready row must pass its lab id on to ReportProfile.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("L1001", next.getStringExtra("labid"));
        ReportProfile p = show(ReportProfile.class, next);
        ListView values = p.findViewById(R.id.report_list);
        assertTrue(AppRun.texts(values).containsAll(List.of("Complete Blood Count", "Haemoglobin", "11.2 g/dL",
                "Range: 13 - 17 g/dL", "WBC", "7200 /cumm")));
        // Child 0 of the values list is the section header. Haemoglobin at 11.2, below its 13 - 17
        // range, must be coloured differently from the WBC value.
        TextView low = values.getChildAt(1).findViewById(R.id.list_item_entry_value);
        TextView normal = values.getChildAt(2).findViewById(R.id.list_item_entry_value);
        assertNotEquals(low.getCurrentTextColor(), normal.getCurrentTextColor());
        // The progress dialog must be closed once the values are shown.
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void headerTapOpensNothing() throws Exception {
        Report a = reports("9876543210");
        ListView list = a.findViewById(R.id.list_report);
        // Position 0 is the header, and clicking it must start no activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bookingShowsInHistoryAndDetails() throws Exception {
        register("9876543210");
        // Books tests "101,201" for this mobile through WebService.Login, which must return true.
        // The details screen later shows the price 1249 for them.
        assertTrue(WebService.Login("Mr", "Ravi Kumar", "01-01-1990", "MI Road", "Male", "9876543210",
                "ravi@mail.in", "Rajasthan", "24-12-2026", "101,201", "", "", "1"));
        AppointHistory h = show(AppointHistory.class, null);
        RecyclerView rows = h.findViewById(R.id.my_recycler_view);
        List<String> t = AppRun.texts(rows);
        assertTrue(t.toString(), t.containsAll(List.of("Ravi Kumar", "24-12-2026", "Pending")));

        // The last row is tapped, 10 pixels inside its top-left corner, with a DOWN and an UP at
        // the same time.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 10, row.getTop() + 10, 0));
        }
        Intent next = shadowOf(h).getNextStartedActivity();
        DetailsAppointment d = show(DetailsAppointment.class, next);
        List<String> details = AppRun.texts(d.getWindow().getDecorView());
        assertTrue(details.toString(), details.containsAll(List.of("Ravi Kumar", "24-12-2026", "Pending")));
        // On the details screen, the value must be the text that directly follows the "Appointment
        // Date" label.
        assertEquals("24-12-2026", details.get(details.indexOf("Appointment Date") + 1));
        assertEquals("1249", ((TextView) d.findViewById(R.id.bookedprize)).getText().toString()); // 250 + 999
        assertEquals("Complete Blood Count", ((TextView) d.findViewById(R.id.bookedtest)).getText().toString().trim());
        assertEquals("Basic Health Checkup", ((TextView) d.findViewById(R.id.bookedpackages)).getText().toString().trim());

        // Home must start DashBoard_home and finish the details screen.
        d.findViewById(R.id.btn_home).performClick();
        assertEquals(DashBoard_home.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.isFinishing());
    }

    @Test
    public void deleteButtonRemovesTheBookingWithoutOpeningIt() throws Exception {
        register("9876500011");
        assertTrue(WebService.Login("Mr", "Ravi Kumar", "01-01-1990", "MI Road", "Male", "9876500011",
                "ravi@mail.in", "Rajasthan", "26-12-2026", "101", "", "", "1"));
        // Counted before the history loads, so the deletion can be checked as exactly one fewer
        // booking.
        int before = AppRun.server().bookings.size();
        AppointHistory h = show(AppointHistory.class, null);
        RecyclerView rows = h.findViewById(R.id.my_recycler_view);
        // The remove button inside row 0 is touched, not the row itself. The check below shows the
        // tap must not open the details.
        AppRun.touch(rows.getChildAt(0).findViewById(R.id.imgbtnForRemoveListItems));
        AppRun.settle(1000);
        assertNull(shadowOf(h).getNextStartedActivity());
        assertEquals(before - 1, AppRun.server().bookings.size());
        assertFalse(AppRun.texts(rows).contains("26-12-2026"));
    }

    @Test
    public void serverDownClosesTheProgressAndTellsTheUser() throws Exception {
        register("9876543210");
        // While down is set, every request fails. The finally block clears it even when an
        // assertion throws.
        AppRun.server().down = true;
        try {
            show(AppointHistory.class, null);
            // The progress dialog must be closed after the failure, not left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
            show(Report.class, null);
            assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
            // ReportProfile gets its lab id from the intent, so the read failure is tested without
            // going through the list.
            show(ReportProfile.class, new Intent(RuntimeEnvironment.getApplication(), ReportProfile.class).putExtra("labid", "L1001"));
            assertEquals("Could not read the report from the server", ShadowToast.getTextOfLatestToast());
        } finally {
            AppRun.server().down = false;
        }
    }

    @Test
    public void otherMobileHasNoReportsAndNoHistory() throws Exception {
        // A number the server holds no reports for.
        Report a = reports("9000000001");
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("There are no any reports available with this Mobile Number.", alert.getMessage().toString());
        // OK on the alert must finish the reports screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(0);
        assertTrue(a.isFinishing());

        AppointHistory h = show(AppointHistory.class, null);
        // History for the same number shows an empty list, with the progress dialog closed.
        assertEquals(0, ((RecyclerView) h.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
