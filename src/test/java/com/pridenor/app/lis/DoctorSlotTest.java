/*
 * Tests the appointment booking flow on Robolectric-built activities, against the server object
 * that AppRun.server() returns. One test walks every screen in turn: the radiology button, centre
 * choice, the doctor list, the calendar, the slot grid, the member form and the appointment
 * history. Each screen is started from the intent that the previous screen issued. The other tests
 * open the slot grid, the calendar or the centre selector directly with extras or preferences.
 * They check empty schedules, slot spacing, month paging, the centre id that submit sends, and
 * late-loading centres. Each test calls AppRun.server() before opening any screen. Bookings are
 * counted by comparing the size of the server's bookings list before and after an action.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenor.app.lis.calendar.CalendarDays;
import com.pridenor.app.lis.calendar.SelectAppointmentActivity;
import com.pridenor.app.lis.calendar.TimeAvailable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorSlotTest {

    /**
     * The intent must carry an explicit component, and its class name must equal type. A screen
     * that launched the wrong activity therefore fails here instead of being built as the wrong
     * class. setup() runs the activity through create, start and resume, then AppRun.settle(1500)
     * is called before the activity is handed back.
     */
    private static <T extends Activity> T start(Intent i, Class<T> type) throws Exception {
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        AppRun.settle(1500);
        return a;
    }

    /**
     * Takes the most recent intent recorded on the from activity's shadow. If from started
     * nothing, that intent is null and start fails at getComponent().
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return start(shadowOf(from).getNextStartedActivity(), type);
    }

    /** First Green day after today in the shown month (today's slots depend on the clock), or -1. */
    private static int greenDay(CalendarActivity cal) {
        // Returns an adapter position, not a day number. In a month other than the current one,
        // any Green cell counts. In the current month, only days after today count. Example: today
        // is the 10th and Green cells hold days 8 and 12, so the position of day 12 is returned.
        Calendar now = Calendar.getInstance();
        for (int p = 0; p < cal.adapter.getCount(); p++) {
            CalendarDays d = (CalendarDays) cal.adapter.getItem(p);
            // The month check comes first, so the day is only compared against today while the
            // current month is shown.
            if ("Green".equals(d.getStatus()) && (cal.month.get(Calendar.MONTH) != now.get(Calendar.MONTH)
                    || Integer.parseInt(d.getDay()) > now.get(Calendar.DAY_OF_MONTH))) return p;
        }
        // A result of -1 tells the caller to page forward a month and look again.
        return -1;
    }

    /** Slots at centre 1 on the next date after today falling on weekday. */
    private static SelectAppointmentActivity slots(int weekday) throws Exception {
        // The server is prepared here, so tests that only call slots need nothing else first.
        AppRun.server();
        Calendar c = Calendar.getInstance();
        // The do-while adds at least one day before testing, so today is never picked. For
        // example, asking for THURSDAY on a Thursday gives next week's Thursday.
        do c.add(Calendar.DATE, 1); while (c.get(Calendar.DAY_OF_WEEK) != weekday);
        // The day extra is the first two characters of the dd-MM-yyyy string, so it stays
        // zero-padded. A date on the 7th sends "07".
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.getTime());
        return start(new Intent(RuntimeEnvironment.getApplication(), SelectAppointmentActivity.class)
                .putExtra("Cnter_id", "1").putExtra("appDate", date).putExtra("day", date.substring(0, 2)),
                SelectAppointmentActivity.class);
    }

    /**
     * Returns null when the grid has no adapter set; the no-doctor test relies on that.
     */
    private static Adapter grid(Activity a) {
        return ((AdapterView<?>) a.findViewById(R.id.gridview)).getAdapter();
    }

    @Test
    public void centreToBookedSlotShowsInHistory() throws Exception {
        // The server handle is kept so booking counts can be read directly after submit.
        standin.LabServer server = AppRun.server();
        // Stores a record through HotNess whose mobile matches the one typed into the form later.
        // The booking's pname is then expected to be the name stored here.
        HotNess db = new HotNess(RuntimeEnvironment.getApplication()).open();
        db.putValues("Asha Rao", "01-Jan-1990", "9811122233", "5 Park St", "Jaipur", "asha@example.com");
        db.close();

        BothClass both = Robolectric.buildActivity(BothClass.class).setup().get();
        // The rediology button must start FindDoctorActivity, which next() checks.
        both.findViewById(R.id.rediology).performClick();
        FindDoctorActivity find = next(both, FindDoctorActivity.class);
        // Row 1 of the dialog list is the first real centre; row 0 is the placeholder, as
        // submitSendsThePickedCentreOnly shows.
        find.findViewById(R.id.specialityParent).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(null, 1, 1);
        assertEquals("Jaipur Central Lab", ((TextView) find.findViewById(R.id.specialityText)).getText().toString());
        find.findViewById(R.id.submitButton).performClick();

        // The first doctor in the list is the one whose department and id (31) are checked on the
        // booking.
        AllDoctorsActivity doctors = next(find, AllDoctorsActivity.class);
        assertEquals("Dr. Mehta - Cardiology", doctors.doctorList.get(0).getDepartment());
        doctors.listView.performItemClick(null, 0, 0);

        CalendarActivity cal = next(doctors, CalendarActivity.class);
        // When no bookable day after today remains this month, the calendar is paged forward once.
        // The next month is then assumed to contain a Green day, because p is used without another
        // check.
        if (greenDay(cal) < 0) {
            cal.next.performClick();
            AppRun.settle(1500);
        }
        int p = greenDay(cal);
        // getView builds a new cell for position p and clicks it directly, without touching the
        // on-screen grid.
        cal.adapter.getView(p, null, cal.gridview).performClick();
        SelectAppointmentActivity select = next(cal, SelectAppointmentActivity.class);
        // Clicks the first slot of the day, whatever its time.
        grid(select).getView(0, null, null).performClick();

        AddMemberActivity form = next(select, AddMemberActivity.class);
        // The checkbox is clicked before the mobile is typed, and the mobile equals the one stored
        // above.
        form.checkBox.performClick();
        form.etmobile.setText("9811122233");
        // The size is read before submit, so exactly one new entry can be checked and then read at
        // index before.
        int before = server.bookings.size();
        form.submit.performClick();
        AppRun.settle(1500);
        assertEquals("Member added successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.bookings.size());
        Map<String, String> b = server.bookings.get(before);
        // Joining the three fields with "|" makes one assertion report all of them on failure.
        assertEquals("Dr. Mehta - Cardiology|31|Asha Rao", b.get("deptname") + "|" + b.get("deptid") + "|" + b.get("pname"));
        String day = ((CalendarDays) cal.adapter.getItem(p)).getDay();
        // The booked date must start with the chosen cell's day padded to two digits. Day "5" must
        // give "05-".
        assertTrue(b.get("App_Date"), b.get("App_Date").startsWith(String.format("%02d-", Integer.parseInt(day))));

        AppointHistory history = Robolectric.buildActivity(AppointHistory.class).setup().get();
        AppRun.settle(1500);
        // The history's first row must carry the same App_Date as the booking just made.
        assertEquals(b.get("App_Date"), history.appointHistoryArrayList.get(0).getApp_Date());
    }

    @Test
    public void dayWithoutDoctorShowsRecordNotFoundAndBooksNothing() throws Exception {
        int before = AppRun.server().bookings.size();
        // At centre 1 the next Friday after today has no doctor schedule.
        SelectAppointmentActivity a = slots(Calendar.FRIDAY);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Record not found for selected doctor.", shadowOf(alert).getMessage().toString());
        // No adapter is set on the slot grid when the record is missing.
        assertNull(grid(a));
        // Pressing OK on the alert must finish the slot screen without creating any booking.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(0);
        assertTrue(a.isFinishing());
        assertEquals(before, AppRun.server().bookings.size());
    }

    @Test
    public void slotsRunFromStartToEndByAverageTime() throws Exception {
        // Three 20-minute slots fill one hour: 60 / 20 = 3.
        Adapter slots = grid(slots(Calendar.THURSDAY)); // 16:00-17:00 every 20 minutes
        assertEquals(3, slots.getCount());
        // Each slot ends where the next one starts, so four boundaries describe three slots. Slot
        // i is checked against starts[i] and starts[i + 1].
        String[] starts = {"04:00 PM", "04:20 PM", "04:40 PM", "05:00 PM"};
        for (int i = 0; i < 3; i++) {
            TimeAvailable t = (TimeAvailable) slots.getItem(i);
            assertEquals(starts[i] + " " + starts[i + 1] + " Available", t.getStartTime() + " " + t.getEndTime() + " " + t.getStatus());
        }
    }

    /**
     * The qualifiers give a phone-sized screen, so the grid lays out cells with real sizes for the
     * touch below.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void nextAndPreviousMonthChangeTitleAndDays() throws Exception {
        AppRun.server();
        // The calendar is opened directly with only the department extra, so the centre id and
        // name are written to the storedata preferences beforehand.
        RuntimeEnvironment.getApplication().getSharedPreferences("storedata", 0).edit()
                .putString("Center_idd", "1").putString("Centername", "Jaipur Central Lab").commit();
        CalendarActivity cal = start(new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("departmrnt_id", "31"), CalendarActivity.class);
        TextView title = cal.findViewById(R.id.title);
        SimpleDateFormat f = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        // The title is compared against this month's "MMMM yyyy" text, in English.
        Calendar c = Calendar.getInstance();
        String thisMonth = f.format(c.getTime());
        assertEquals(thisMonth, title.getText().toString());

        cal.next.performClick();
        AppRun.settle(1500);
        // c is moved to the first of next month. The weekday loop below sets each shown day on it.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        assertEquals(f.format(c.getTime()), title.getText().toString());
        // After one step forward the next button is GONE; stepping back makes it VISIBLE again.
        assertEquals(View.GONE, cal.next.getVisibility());
        // The month's last bookable day is laid out on a phone-sized screen and opens its slots.
        int last = cal.adapter.getCount() - 1;
        while (!"Green".equals(((CalendarDays) cal.adapter.getItem(last)).getStatus())) last--;
        // GridView keeps children only for visible positions, so the child index is the adapter
        // position minus the first visible position. The loop before this line assumes the month
        // has at least one Green cell.
        View cell = cal.gridview.getChildAt(last - cal.gridview.getFirstVisiblePosition());
        // The cell must be measured and end inside the grid, so that a real touch lands on it.
        assertTrue(cell.getHeight() > 0 && cell.getBottom() <= cal.gridview.getHeight());
        AppRun.touch(cell);
        // The touched cell must start SelectAppointmentActivity with that cell's day as the day
        // extra.
        assertEquals(((CalendarDays) cal.adapter.getItem(last)).getDay(), shadowOf(cal).getNextStartedActivity().getStringExtra("day"));
        assertTrue(cal.findViewById(R.id.name).getWidth() > 0);
        for (int p = 0; p < cal.adapter.getCount(); p++) { // Mondays and Thursdays are bookable
            CalendarDays d = (CalendarDays) cal.adapter.getItem(p);
            // Cells with an empty day are the blank cells laid out before the first of the month,
            // and they are skipped.
            if (d.getDay().isEmpty()) continue;
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(d.getDay()));
            int wd = c.get(Calendar.DAY_OF_WEEK);
            // A cell must be Green exactly when its weekday is Monday or Thursday. The day string
            // is the failure message.
            assertEquals(d.getDay(), wd == Calendar.MONDAY || wd == Calendar.THURSDAY, "Green".equals(d.getStatus()));
        }

        cal.previous.performClick();
        AppRun.settle(1500);
        assertEquals(thisMonth, title.getText().toString());
        assertEquals(View.VISIBLE, cal.next.getVisibility());
    }

    /** The centre ID that submit sends after picking row pick of the centre selector. */
    private static String centreSent(FindDoctorActivity find, int pick) {
        // Each call opens the selector again, so several picks can be checked on one activity.
        find.findViewById(R.id.specialityParent).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(null, pick, pick);
        find.findViewById(R.id.submitButton).performClick();
        // Reads Center_id from the intent that submit just started.
        return shadowOf(find).getNextStartedActivity().getStringExtra("Center_id");
    }

    @Test
    public void submitSendsThePickedCentreOnly() throws Exception {
        AppRun.server();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FindDoctorActivity.class);
        FindDoctorActivity find = start(open, FindDoctorActivity.class);
        // Row 3 still sends id "3" although its name has trailing spaces.
        assertEquals("3", centreSent(find, 3)); // its name comes with trailing spaces
        assertEquals("", centreSent(find, 0)); // the placeholder
        assertEquals("1", centreSent(find, 1));
        // A new activity built from the same intent. Submitting it with no pick sends an empty id,
        // the same as picking the placeholder.
        FindDoctorActivity again = start(open, FindDoctorActivity.class);
        again.findViewById(R.id.submitButton).performClick();
        assertEquals("", shadowOf(again).getNextStartedActivity().getStringExtra("Center_id"));
    }

    @Test
    public void centresLoadedAfterAnEarlyTapShowInTheSelector() throws Exception {
        AppRun.server();
        // With the paused executor, AsyncTask work stays queued until runAll, so the first tap
        // opens the selector before any centre has loaded.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        FindDoctorActivity find = Robolectric.buildActivity(FindDoctorActivity.class).setup().get();
        find.findViewById(R.id.specialityParent).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        assertEquals(0, list.getCount());
        ShadowDialog.getLatestDialog().cancel();
        // runAll repeats until nothing is queued, which also covers tasks queued by tasks that
        // just ran.
        while (background.hasQueuedTasks()) {
            background.runAll();
            AppRun.settle(0);
        }
        find.findViewById(R.id.specialityParent).performClick();
        // list comes from the first dialog, so this count of 4 (the placeholder row plus three
        // centres) also requires the selector to reuse that ListView.
        assertEquals(4, list.getCount());
    }

    @Test
    public void centreNameListsDepartmentsFromServer() throws Exception {
        AppRun.server();
        CentreName c = Robolectric.buildActivity(CentreName.class).setup().get();
        AppRun.settle(1500);
        // The placeholder comes first, followed by the server's three doctors in order.
        assertArrayEquals(new String[]{"SELECT SPECIALITY", "Dr. Mehta - Cardiology", "Dr. Sharma - Orthopaedics",
                "Dr. Verma - Gynaecology"}, c.listContent);
    }

    @Test
    public void departmentWithoutAScheduleShowsAMonthWithNoBookableDay() throws Exception {
        AppRun.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("storedata", 0).edit()
                .putString("Center_idd", "1").putString("Centername", "Jaipur Central Lab").commit();
        CalendarActivity cal = start(new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("departmrnt_id", "33"), CalendarActivity.class); // Gynaecology sits at another centre
        // At least 28 cells, the length of the shortest month.
        assertTrue(cal.adapter.getCount() >= 28);
        for (int p = 0; p < cal.adapter.getCount(); p++) {
            assertEquals("Grey", ((CalendarDays) cal.adapter.getItem(p)).getStatus());
        }
    }
}
