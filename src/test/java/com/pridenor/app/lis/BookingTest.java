package com.pridenor.app.lis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle(1500);
        return a;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bookingFromACentreReachesTheServerAndShowsInHistory() throws Exception {
        LabServer server = AppRun.server();
        int before = server.bookings.size();
        Intent centre = new Intent().putExtra("CentreID", "1").putExtra("Centre", "Jaipur Central Lab");
        ViewCenter view = open(ViewCenter.class, centre);
        view.findViewById(R.id.bookoption).performClick();
        Makeappointment book = open(Makeappointment.class, next(view));

        AutoCompleteTextView search = (AutoCompleteTextView) book.findViewById(R.id.autoCompleteSearchTest);
        search.setText("Lipid Profile@600");
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Rs600", ((TextView) book.findViewById(R.id.txtShowAmount)).getText().toString());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        type(book, R.id.et_username, "Ravi Kumar");
        type(book, R.id.et_usermobile, "9812345678");
        type(book, R.id.edittextForDOB, "01-Jan-1990");
        type(book, R.id.edit_appointment_date, new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(tomorrow.getTime()));
        type(book, R.id.txtForSetTime, "10:30AM");
        book.findViewById(R.id.btn_appointdone).performClick();
        AppRun.settle(2500);

        assertEquals(before + 1, server.bookings.size());
        Map<String, String> sent = server.bookings.get(before);
        assertEquals("1", sent.get("centreid"));
        assertEquals("103,", sent.get("inv"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime()) + " 10:30", sent.get("app_date"));
        assertTrue(server.sms.get(server.sms.size() - 1).get("text").contains("Ravi Kumar"));

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(0);
        assertEquals(DashBoard_home.class.getName(), next(book).getComponent().getClassName());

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
        book.findViewById(R.id.button_vieww).performClick();
        ViewDetailPackage packages = open(ViewDetailPackage.class, next(book));
        RecyclerView rows = (RecyclerView) packages.findViewById(R.id.recycler_view_package);
        // Real taps on the second row's buttons: View Tests lists that package's tests, Book carries it on.
        AppRun.touch(rows.getChildAt(1).findViewById(R.id.viewtext));
        PackageItemView tests = open(PackageItemView.class, next(packages));
        assertEquals("Tests in this package (2)", ((TextView) tests.findViewById(R.id.package_item_title)).getText().toString());
        AppRun.touch(rows.getChildAt(1).findViewById(R.id.bookoptionpackge));
        Intent chosen = next(packages);
        assertEquals("Thyroid Care@799", chosen.getStringExtra("namepak"));
        assertEquals("202", chosen.getStringExtra("packkeyy"));

        Makeappointment withPackage = open(Makeappointment.class, chosen);
        assertEquals("Price:799", ((TextView) withPackage.findViewById(R.id.txtShowAmount)).getText().toString());
    }

    @Test
    public void searchFiltersTestsByTypedPrefix() throws Exception {
        AppRun.server();
        SearchService search = open(SearchService.class, new Intent());
        type(search, R.id.new_searchinput, "lip");
        AppRun.settle(300);
        List<String> shown = AppRun.texts(search.findViewById(R.id.new_recycler_view_service));
        assertTrue(shown.contains("Lipid Profile"));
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
        server.cut.add("services");
        open(SearchService.class, new Intent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load services", ShadowToast.getTextOfLatestToast());
        server.cut.add("package");
        open(FragmentHealthPackage.class, new Intent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load packages", ShadowToast.getTextOfLatestToast());
    }
}
