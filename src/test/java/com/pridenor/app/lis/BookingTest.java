/*
 * Robolectric tests that drive the booking, search and package screens through their views. They
 * check what reached LabServer, which toasts and dialogs appeared, and which activity each screen
 * started next. Every test begins with AppRun.server(), one server shared across the JVM. For that
 * reason, booking checks compare the size of server.bookings before and after instead of expecting
 * an empty list. The helpers open an activity and wait 1500 ms for downloads, type directly into
 * EditTexts, and read the next started Intent from the activity's shadow.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.LabServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * setup() runs create, start and resume, and the settle afterwards gives background answers
     * 1500 ms to reach the main looper before the test reads the screen.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle(1500);
        return a;
    }

    /**
     * Takes, and removes, the next started activity recorded by a's shadow, so a second call
     * returns the one after it, or null.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Sets the text directly, which fires text watchers but sends no key events or focus changes.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bookingFromACentreReachesTheServerAndShowsInHistory() throws Exception {
        LabServer server = AppRun.server();
        // Because the server is shared, only the booking this test adds is checked, found at index
        // before.
        int before = server.bookings.size();
        Intent centre = new Intent().putExtra("CentreID", "1").putExtra("Centre", "Jaipur Central Lab");
        ViewCenter view = open(ViewCenter.class, centre);
        view.findViewById(R.id.bookoption).performClick();
        Makeappointment book = open(Makeappointment.class, next(view));

        addTest(book, "Lipid Profile@600");
        assertEquals("Rs600", ((TextView) book.findViewById(R.id.txtShowAmount)).getText().toString());

        // tomorrow is computed here to build the expected server date, and fill types the same day
        // in dd-MM-yyyy form.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        fill(book);
        // Standard output is captured only around the submit and restored in finally, so a failing
        // click does not leave later output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            book.findViewById(R.id.btn_appointdone).performClick();
            AppRun.settle(2500);
        } finally {
            System.setOut(out);
        }
        // Nothing printed during the submit may contain "password=".
        assertFalse(printed.toString().contains("password="));

        assertEquals(before + 1, server.bookings.size());
        Map<String, String> sent = server.bookings.get(before);
        assertEquals("1", sent.get("centreid"));
        // inv lists item keys, each followed by a comma, and the Lipid Profile test's key is 103.
        assertEquals("103,", sent.get("inv"));
        // The form's dd-MM-yyyy date and "10:30AM" must reach the server as "yyyy-MM-dd 10:30".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime()) + " 10:30", sent.get("app_date"));
        // Reads the last SMS the server recorded, which this submit should have produced.
        assertTrue(server.sms.get(server.sms.size() - 1).get("text").contains("Ravi Kumar"));

        // The confirmation is the latest AlertDialog, and its positive button must lead to
        // DashBoard_home.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle(0) still idles the main looper twice, with one 50 ms pause between.
        AppRun.settle(0);
        assertEquals(DashBoard_home.class.getName(), next(book).getComponent().getClassName());

        // A user record is written through HotNess's open, putValues and close before
        // AppointHistory opens, and the name must then be among the history screen's visible
        // texts.
        HotNess user = new HotNess(book);
        user.open();
        user.putValues("Ravi Kumar", "01-01-1990", "9812345678", "12 MI Road", "Jaipur", "");
        user.close();
        AppointHistory history = open(AppointHistory.class, new Intent());
        assertTrue(AppRun.texts(history.getWindow().getDecorView()).contains("Ravi Kumar"));
    }

    @Test
    public void emptyAppointmentDateIsRefused() throws Exception {
        LabServer server = AppRun.server();
        int before = server.bookings.size();
        // Only the mobile number and birth date are typed, so the form must refuse. The toast is
        // matched exactly, trailing space included, and no booking may reach the server.
        Makeappointment book = open(Makeappointment.class, new Intent());
        type(book, R.id.et_usermobile, "9812345678");
        type(book, R.id.edittextForDOB, "01-Jan-1990");
        book.findViewById(R.id.btn_appointdone).performClick();
        AppRun.settle(500);
        assertEquals("Please fill all fields ", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.bookings.size());
    }

    @Test
    public void packageBookCarriesItsExtrasIntoBooking() throws Exception {
        AppRun.server();
        Makeappointment book = open(Makeappointment.class, new Intent());
        // button_vieww starts ViewDetailPackage, and that Intent is then opened as a real
        // activity.
        book.findViewById(R.id.button_vieww).performClick();
        ViewDetailPackage packages = open(ViewDetailPackage.class, next(book));
        RecyclerView rows = (RecyclerView) packages.findViewById(R.id.recycler_view_package);
        // Real taps on the second row's buttons: View Tests lists that package's tests, Book carries it on.
        AppRun.touch(rows.getChildAt(1).findViewById(R.id.viewtext));
        PackageItemView tests = open(PackageItemView.class, next(packages));
        assertEquals("Tests in this package (2)", ((TextView) tests.findViewById(R.id.package_item_title)).getText().toString());
        // The packages activity is still alive after PackageItemView opened, so its rows can still
        // be tapped.
        AppRun.touch(rows.getChildAt(1).findViewById(R.id.bookoptionpackge));
        Intent chosen = next(packages);
        // The chosen package travels as "name@price" in namepak and its key in packkeyy, and a
        // form opened with them must show "Price:799".
        assertEquals("Thyroid Care@799", chosen.getStringExtra("namepak"));
        assertEquals("202", chosen.getStringExtra("packkeyy"));

        Makeappointment withPackage = open(Makeappointment.class, chosen);
        assertEquals("Price:799", ((TextView) withPackage.findViewById(R.id.txtShowAmount)).getText().toString());
    }

    @Test
    public void searchFiltersTestsByTypedPrefix() throws Exception {
        AppRun.server();
        SearchService search = open(SearchService.class, new Intent());
        // settle waits 300 ms so filtering can finish before the visible texts are read.
        type(search, R.id.new_searchinput, "lip");
        AppRun.settle(300);
        List<String> shown = AppRun.texts(search.findViewById(R.id.new_recycler_view_service));
        assertTrue(shown.contains("Lipid Profile"));
        // ESR must be gone, which shows the list narrows rather than only gaining matches.
        assertTrue(!shown.contains("ESR"));
    }

    @Test
    public void packageTappedAfterSearchOpensThatPackage() throws Exception {
        AppRun.server();
        // First visit downloads the packages; a later one reads them from the store.
        for (String[] typed : new String[][]{{"thy", "202", "Thyroid Care@799"}, {"chest", "203", "Chest Care@699"}}) {
            FragmentHealthPackage packages = open(FragmentHealthPackage.class, new Intent());
            type(packages, R.id.fragment_new_helthpackages, typed[0]);
            AppRun.settle(300);
            AppRun.touch(((RecyclerView) packages.findViewById(R.id.fra_new_recycler_view_helthpackages)).getChildAt(0));
            Intent chosen = next(packages);
            assertEquals(typed[1], chosen.getStringExtra("typeid"));
            assertEquals(typed[2], chosen.getStringExtra("Item"));
        }
    }

    @Test
    public void brokenDownloadsAreReported() throws Exception {
        LabServer server = AppRun.server();
        // With "services" in server.cut, opening SearchService must end with its latest dialog
        // closed and the error toast shown. getLatestDialog must not be null, so the screen has to
        // have shown a dialog.
        server.cut.add("services");
        open(SearchService.class, new Intent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load services", ShadowToast.getTextOfLatestToast());
        server.cut.add("package");
        open(FragmentHealthPackage.class, new Intent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load packages", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tomorrow in dd-MM-yyyy, read from the clock on each call.
     */
    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.getTime());
    }

    /** The fields a booking needs, on the screen of a (the booking form's activity). */
    private static void fill(Activity a) {
        type(a, R.id.et_username, "Ravi Kumar");
        type(a, R.id.et_usermobile, "9812345678");
        type(a, R.id.edittextForDOB, "01-Jan-1990");
        type(a, R.id.edit_appointment_date, tomorrow());
        // "10:30AM" is the same shape onTimeSet produces in
        // timeCanBePickedForADateRestoredFromTheForm.
        type(a, R.id.txtForSetTime, "10:30AM");
    }

    /** Fills and submits the form on a, and answers the items (inv) of the booking the server got. */
    private static String bookedItems(Activity a) throws Exception {
        List<Map<String, String>> bookings = AppRun.server().bookings;
        int before = bookings.size();
        fill(a);
        a.findViewById(R.id.btn_appointdone).performClick();
        AppRun.settle(2500);
        // Exactly one new booking must arrive within the 2500 ms wait, and its inv value is
        // returned.
        assertEquals(before + 1, bookings.size());
        return bookings.get(before).get("inv");
    }

    private static Intent withPackage() {
        // packprize carries the price text the form displays, and packkeyy carries the key 202
        // that starts the inv list.
        return new Intent().putExtra("namepak", "Thyroid Care@799").putExtra("packprize", "Price:799").putExtra("packkeyy", "202");
    }

    private static void addTest(Activity a, String item) {
        AutoCompleteTextView search = (AutoCompleteTextView) a.findViewById(R.id.autoCompleteSearchTest);
        search.setText(item);
        // The listener is called directly with a null parent and view and position 0, so it has to
        // take the item from the typed text rather than from a dropdown row.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private static void removeFirstRow(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.listForShowTests);
        // getView with a null convertView builds a fresh row for position 0, so its remove button
        // can be clicked without the ListView having laid out any children.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imgbtnForRemoveTests).performClick();
    }

    private static boolean dialogShowing() {
        // Every dialog shown so far is checked, not only the latest, so an earlier dialog left
        // open is also caught.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) return true;
        }
        return false;
    }

    /** OneFragment in a plain host, as a screen would add it; prefs are the host's own (getPreferences). */
    private static OneFragment host(Intent intent, String savedDate) throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // savedDate is written under "sdate" in the host's own preferences before the fragment is
        // added, so the value is already there when the fragment starts.
        if (savedDate != null) a.getPreferences(Context.MODE_PRIVATE).edit().putString("sdate", savedDate).commit();
        OneFragment f = new OneFragment();
        // commitNow adds the fragment synchronously into the content view, and the settle then
        // gives its downloads time to arrive.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        AppRun.settle(1500);
        return f;
    }

    @Test
    public void serverDownClosesTheDialogsAndSaysTheBookingFailed() throws Exception {
        LabServer server = AppRun.server();
        int before = server.bookings.size();
        // down is reset in finally because every later test shares this server.
        server.down = true;
        try {
            Makeappointment book = open(Makeappointment.class, new Intent());
            assertFalse(dialogShowing());
            fill(book);
            book.findViewById(R.id.btn_appointdone).performClick();
            AppRun.settle(1500);
            assertFalse(dialogShowing());
            assertEquals("Appointment could not be booked, please try again", ShadowToast.getTextOfLatestToast());

            // OneFragment in its host must handle the same failure as Makeappointment.
            OneFragment f = host(new Intent(), null);
            assertFalse(dialogShowing());
            fill(f.getActivity());
            f.getActivity().findViewById(R.id.btn_appointdone).performClick();
            AppRun.settle(1500);
            assertFalse(dialogShowing());
            assertEquals("Appointment could not be booked, please try again", ShadowToast.getTextOfLatestToast());
        } finally {
            server.down = false;
        }
        // Neither form may have added anything to the server's bookings.
        assertEquals(before, server.bookings.size());
    }

    @Test
    public void packageFromTheIntentIsBookedWithAnAddedTest() throws Exception {
        AppRun.server();
        Makeappointment book = open(Makeappointment.class, withPackage());
        addTest(book, "Lipid Profile@600");
        // The intent's package key comes first and the added test second, giving "202," then
        // "103,".
        assertEquals("202,103,", bookedItems(book));

        OneFragment f = host(withPackage(), null);
        addTest(f.getActivity(), "Lipid Profile@600");
        assertEquals("202,103,", bookedItems(f.getActivity()));
    }

    @Test
    public void removedIntentPackageIsNotBooked() throws Exception {
        AppRun.server();
        Makeappointment book = open(Makeappointment.class, withPackage());
        // Removing the first row drops the intent's package, leaving nothing to book.
        removeFirstRow(book);
        assertEquals("", bookedItems(book));

        OneFragment f = host(withPackage(), null);
        removeFirstRow(f.getActivity());
        assertEquals("Rs0", ((TextView) f.getActivity().findViewById(R.id.txtShowAmount)).getText().toString());
        assertEquals("", bookedItems(f.getActivity()));
    }

    @Test
    public void timeCanBePickedForADateRestoredFromTheForm() throws Exception {
        AppRun.server();
        Makeappointment first = open(Makeappointment.class, new Intent());
        // The date typed in one form must reappear in a new Makeappointment after leaving through
        // button_vieww. onTimeSet(null, 10, 30, 0) must then write 10:30 as "10:30AM".
        type(first, R.id.edit_appointment_date, tomorrow());
        first.findViewById(R.id.button_vieww).performClick();
        Makeappointment book = open(Makeappointment.class, withPackage());
        assertEquals(tomorrow(), ((TextView) book.findViewById(R.id.edit_appointment_date)).getText().toString());
        book.onTimeSet(null, 10, 30, 0);
        assertEquals("10:30AM", ((TextView) book.findViewById(R.id.txtForSetTime)).getText().toString());

        // For the fragment, the date comes from "sdate" in the host's preferences.
        OneFragment f = host(withPackage(), tomorrow());
        f.onTimeSet(null, 10, 30, 0);
        assertEquals("10:30AM", ((TextView) f.getActivity().findViewById(R.id.txtForSetTime)).getText().toString());
    }

    @Test
    public void galleryReturningNoImageLeavesTheFormAsItWas() throws Exception {
        AppRun.server();
        Makeappointment book = open(Makeappointment.class, new Intent());
        book.findViewById(R.id.btn_upload_prescription).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // Delivers RESULT_OK with a null data Intent for the gallery request, and that must leave
        // the prescription field empty.
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("", ((TextView) book.findViewById(R.id.upload_prescription)).getText().toString());

        OneFragment f = host(new Intent(), null);
        f.getActivity().findViewById(R.id.btn_upload_prescription).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        shadowOf(f.getActivity()).receiveResult(shadowOf(f.getActivity()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("", ((TextView) f.getActivity().findViewById(R.id.upload_prescription)).getText().toString());
    }

    @Test
    public void oneFragmentOpensUnregisteredAndAddsATestFromTheDownloadedList() throws Exception {
        AppRun.server();
        OneFragment f = host(new Intent(), null);
        // In a fresh host with no intent extras, the Lipid Profile test alone must make the amount
        // "Rs600".
        addTest(f.getActivity(), "Lipid Profile@600");
        assertEquals("Rs600", ((TextView) f.getActivity().findViewById(R.id.txtShowAmount)).getText().toString());
    }
}
