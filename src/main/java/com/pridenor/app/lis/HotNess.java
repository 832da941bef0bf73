/*
 * Stores the app's local data in one SQLite database, "Data_Lis", with eight tables: Register,
 * Service, Centre, Report, ReportHeader, ReportChild, InvestigationTests and
 * InvestigationPackages. Each table has an autoincrement _Id key and only TEXT NOT NULL data
 * columns. A caller builds the class with a Context and must call open() before any other method,
 * because every put, get, update and delete goes through the one writable handle that open()
 * stores. The put methods wrap their values in ContentValues and insert them. The get methods read
 * every row with no ORDER BY and copy columns by position into model objects or strings. The
 * DbHelper nested class creates the schema, and on any version change it drops and rebuilds all of
 * it.
 */
package com.pridenor.app.lis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pridenor.app.lis.model.CenterModel;
import com.pridenor.app.lis.model.InvestigationPackageModel;
import com.pridenor.app.lis.model.InvestigationTestsModel;
import com.pridenor.app.lis.model.ReportModel;
import com.pridenor.app.lis.model.SearchServiceModel;

import java.util.ArrayList;
import java.util.List;

public class HotNess {

    // Register table
    public static final String Column_Id = "_Id";
    private static final String Column_Name = "Person_Name";
    private static final String Column_DateOfBirth = "Person_DateOfBirth";
    private static final String Column_Mobile = "Person_Mobile";
    private static final String Column_Address = "Person_Address";
    private static final String Column_Location = "Person_Location";
    private static final String Column_Email = "Person_Email";
    private static final String Table_Name = "Register";

    // Service table
    private static final String Service_Department = "Department";
    private static final String Service_Test = "Test";
    private static final String Table_Service = "Service";

    // Centre table
    private static final String Centre_CentreID = "CentreID";
    /**
     * This column's name is the same text as the table name, "Centre", which SQLite accepts; it
     * holds the centre's name, while the CentreID column holds its id.
     */
    private static final String Centre_CentreName = "Centre";
    private static final String Centre_Address = "Address";
    private static final String Centre_Contact = "Contact";
    private static final String Table_Centre = "Centre";

    // Report table
    private static final String Report_LabID = "LabID";
    private static final String Report_Name = "NAME";
    private static final String Report_Gender = "Gender";
    private static final String Report_Age = "Age";
    private static final String Report_Date = "Date";
    private static final String Report_ReportDate = "ReportDate";
    private static final String Report_ReportTime = "ReportTime";
    private static final String Report_ReportTitle = "ReportTitle";
    private static final String Report_Report_Ready = "Report_Ready";

    private static final String Table_Report = "Report";


    /**
     * These header constants repeat the strings of the Report constants above, so ReportHeader
     * rows use the same column names as Report rows.
     */
    private static final String Report_HeaderLabID = "LabID";
    private static final String Report_HeaderName = "NAME";
    private static final String Report_HeaderGender = "Gender";
    private static final String Report_HeaderAge = "Age";
    private static final String Report_HeaderDate = "Date";
    private static final String Table_ReportHeader = "ReportHeader";

    /**
     * ReportChild reuses the "Report_Ready" and "ReportTitle" names, and its lab column comes from
     * Report_LabID ("LabID").
     */
    private static final String Report_ChildReport_Ready = "Report_Ready";
    private static final String Report_ChildReportTitle = "ReportTitle";
    private static final String Table_ReportChild = "ReportChild";



    private static final String Database_Name = "Data_Lis";
    /**
     * The helper compares this value with the version stored in the database file, and any
     * mismatch runs onUpgrade, which discards every table's data.
     */
    private static final int Version = 4;

    /**
     * Set only by open(); close() and the deleteFromUserDB methods dereference it, so calling them
     * before open() throws a NullPointerException.
     */
    private DbHelper ourHelper;
    private Context ourContext;
    /**
     * The single handle shared by every query and write; the deleteFromUserDB methods replace it
     * and then close it.
     */
    private SQLiteDatabase ourSQLiteDatabase;

    // InvestigationTests table
    private static final String InvestigationTests_Key ="InvestigationKey";
    private static final String InvestigationTests_Value ="InvestigationValue";
    private static final String Table_InvestigationTests ="InvestigationTests";

    // InvestigationPackages table
    private static final String InvestigationPackages_Key="InvestigationPKey";
    private static final String InvestigationPackages_Value="InvestigationPValue";
    private static final String Table_InvestigationPackages ="InvestigationPackages";

    /**
     * Only keeps the context; no database file is touched until open() runs.
     */
    public HotNess(Context c) {
        ourContext = c;
    }

    /**
     * Returns this so that construction and opening can be chained, as in new HotNess(ctx).open();
     * the first call on a device creates the schema through DbHelper.onCreate.
     */
    public HotNess open() {
        ourHelper = new DbHelper(ourContext);
        ourSQLiteDatabase = ourHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper also closes the database it handed out, so the object needs open() again
     * before further use.
     */
    public void close() {
        ourHelper.close();
    }

    /**
     * Inserts one ReportHeader row; like the other put methods, it returns the new row id, or -1
     * if SQLite rejects the row, for example when a getter returns null for a NOT NULL column.
     */
    public long putReportHeaderValues(ReportModel reportModel) {
        ContentValues reportheaderitems = new ContentValues();
        reportheaderitems.put(Report_HeaderName, reportModel.getName());
        reportheaderitems.put(Report_HeaderGender, reportModel.getGender());
        reportheaderitems.put(Report_HeaderAge, reportModel.getAge());
        reportheaderitems.put(Report_HeaderLabID, reportModel.getLabid());
        reportheaderitems.put(Report_HeaderDate, reportModel.getDate());

        return ourSQLiteDatabase.insert(Table_ReportHeader, null, reportheaderitems);
    }


    /**
     * Only the title, lab id and ready flag are stored; the lab id goes into the "LabID" column,
     * the same name the Report table uses.
     */
    public long putReportChildValues(ReportModel reportModel) {
        ContentValues reportChilditems = new ContentValues();

        reportChilditems.put(Report_ChildReportTitle, reportModel.getReporttitle());
        reportChilditems.put(Report_LabID, reportModel.getLabid());
        reportChilditems.put(Report_ChildReport_Ready, reportModel.getReady());

        return ourSQLiteDatabase.insert(Table_ReportChild, null, reportChilditems);
    }


    /**
     * Writes one full Report row from nine loose strings; all nine columns are NOT NULL, so a
     * single null argument makes the insert return -1.
     */
    public long putReportValues(String name, String gender, String age, String labid, String date, String reportdate, String reporttime, String reporttitle, String report_ready) {

        ContentValues reportitems = new ContentValues();
        reportitems.put(Report_Name, name);
        reportitems.put(Report_Gender, gender);
        reportitems.put(Report_Age, age);
        reportitems.put(Report_LabID, labid);
        reportitems.put(Report_Date, date);
        reportitems.put(Report_ReportDate, reportdate);
        reportitems.put(Report_ReportTime, reporttime);
        reportitems.put(Report_ReportTitle, reporttitle);
        reportitems.put(Report_Report_Ready, report_ready);

        return ourSQLiteDatabase.insert(Table_Report, null, reportitems);
    }

    /**
     * The caller's centre id goes into the CentreID text column, which is separate from the
     * autoincrement _Id key.
     */
    public long putCentreValues(String centreid, String centrename, String centreaddress, String centrecontact) {

        ContentValues centreitems = new ContentValues();
        centreitems.put(Centre_CentreID, centreid);
        centreitems.put(Centre_CentreName, centrename);
        centreitems.put(Centre_Address, centreaddress);
        centreitems.put(Centre_Contact, centrecontact);


        return ourSQLiteDatabase.insert(Table_Centre, null, centreitems);
    }

    /**
     * Adds a Register row; later rows do not replace earlier ones, which matters because getData
     * returns all rows flattened.
     */
    public long putValues(String name, String dateofbirth, String mobile, String address, String location, String email) {

        ContentValues cv = new ContentValues();
        cv.put(Column_Name, name);
        cv.put(Column_DateOfBirth, dateofbirth);
        cv.put(Column_Mobile, mobile);
        cv.put(Column_Address, address);
        cv.put(Column_Location, location);
        cv.put(Column_Email, email);

        return ourSQLiteDatabase.insert(Table_Name, null, cv);
    }

    /**
     * Returns every Report row as a ReportModel; an empty table yields an empty list, because
     * moveToFirst returns false and the loop never runs.
     */
    public ArrayList<ReportModel> getReportData() {
        String[] columns = new String[]{Column_Id, Report_Name, Report_Gender, Report_Age, Report_LabID, Report_Date, Report_ReportDate, Report_ReportTime, Report_ReportTitle, Report_Report_Ready};
        Cursor c = ourSQLiteDatabase.query(Table_Report, columns, null, null, null, null, null);
        ArrayList<ReportModel> userList = new ArrayList<ReportModel>();

        if (c.moveToFirst()) {
            do {
                ReportModel reportModel = new ReportModel();
                // Cursor positions follow the projection array, and position 0 is _Id, which is
                // not copied; reordering the columns array means renumbering these getString
                // calls.
                reportModel.setName(c.getString(1));
                reportModel.setGender(c.getString(2));
                reportModel.setAge(c.getString(3));
                reportModel.setLabid(c.getString(4));
                reportModel.setDate(c.getString(5));
                reportModel.setReportdate(c.getString(6));
                reportModel.setReporttime(c.getString(7));
                reportModel.setReporttitle(c.getString(8));
                reportModel.setReady(c.getString(9));

                userList.add(reportModel);
            } while (c.moveToNext());

        }

        c.close();
        return userList;

    }

    /**
     * Maps Centre rows to CenterModel; position 1 is CentreID, not the row key, so setCenterID
     * gets the caller-supplied id.
     */
    public ArrayList<CenterModel> getCentreData() {
        String[] columns = new String[]{Column_Id, Centre_CentreID, Centre_CentreName, Centre_Address, Centre_Contact};
        Cursor c = ourSQLiteDatabase.query(Table_Centre, columns, null, null, null, null, null);
        ArrayList<CenterModel> userList = new ArrayList<CenterModel>();

        if (c.moveToFirst()) {
            do {
                CenterModel centreModel = new CenterModel();
                centreModel.setCenterID(c.getString(1));
                centreModel.setCentre(c.getString(2));
                centreModel.setAddress(c.getString(3));
                centreModel.setContact(c.getString(4));

                userList.add(centreModel);
            } while (c.moveToNext());

        }

        c.close();
        return userList;

    }

    /**
     * Header rows fill only the name, gender, age, lab id and date of each ReportModel; its report
     * fields stay at their defaults.
     */
    public ArrayList<ReportModel> getReportHeaderData() {
        String[] columns = new String[]{Column_Id, Report_HeaderName, Report_HeaderGender, Report_HeaderAge, Report_HeaderLabID, Report_HeaderDate};
        Cursor c = ourSQLiteDatabase.query(Table_ReportHeader, columns, null, null, null, null, null);
        ArrayList<ReportModel> userList = new ArrayList<ReportModel>();

        if (c.moveToFirst()) {
            do {
                ReportModel reportModel = new ReportModel();
                reportModel.setName(c.getString(1));
                reportModel.setGender(c.getString(2));
                reportModel.setAge(c.getString(3));
                reportModel.setLabid(c.getString(4));
                reportModel.setDate(c.getString(5));

                userList.add(reportModel);
            } while (c.moveToNext());

        }

        c.close();
        return userList;

    }

    /**
     * Each ReportModel here holds only a title, a lab id and a ready flag, read from positions 1
     * to 3.
     */
    public ArrayList<ReportModel> getReportChildData() {
        String[] columns = new String[]{Column_Id, Report_ChildReportTitle, Report_LabID, Report_ChildReport_Ready};
        Cursor c = ourSQLiteDatabase.query(Table_ReportChild, columns, null, null, null, null, null);
        ArrayList<ReportModel> userList = new ArrayList<ReportModel>();

        if (c.moveToFirst()) {
            do {
                ReportModel reportModel = new ReportModel();
                reportModel.setReporttitle(c.getString(1));
                reportModel.setLabid(c.getString(2));
                reportModel.setReady(c.getString(3));

                userList.add(reportModel);
            } while (c.moveToNext());

        }

        c.close();
        return userList;

    }

    /**
     * Flattens every Register row into six consecutive strings in the order name, date of birth,
     * mobile, address, location, email. With two rows the list has 12 entries, and index 6 is the
     * second person's name.
     */
    public List<String> getData() {
        String[] columns = new String[]{Column_Id, Column_Name, Column_DateOfBirth, Column_Mobile, Column_Address, Column_Location, Column_Email};
        Cursor c = ourSQLiteDatabase.query(Table_Name, columns, null, null, null, null, null);
        List<String> userList = new ArrayList<String>();

        if (c.moveToFirst()) {
            do {
                userList.add(c.getString(1)); //Column name
                userList.add(c.getString(2));
                userList.add(c.getString(3));
                userList.add(c.getString(4));
                userList.add(c.getString(5));
                userList.add(c.getString(6));
            } while (c.moveToNext());

        }

        c.close();
        return userList;

    }

    /**
     * The update has no where clause, so the six values overwrite every row in Register, not just
     * one.
     */
    public void modifyInfo(String name, String dateOfBirth, String mobile, String address, String location, String email) {
        ContentValues cvModify = new ContentValues();
        cvModify.put(Column_Name, name);
        cvModify.put(Column_DateOfBirth, dateOfBirth);
        cvModify.put(Column_Mobile, mobile);
        cvModify.put(Column_Address, address);
        cvModify.put(Column_Location, location);
        cvModify.put(Column_Email, email);
        ourSQLiteDatabase.update(Table_Name, cvModify, null, null);
    }

    /**
     * Also has no where clause, so every Register row gets this mobile number.
     */
    public void modifyMobile(String mobile) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column_Mobile, mobile);
        ourSQLiteDatabase.update(Table_Name, contentValues, null, null);
    }

    /**
     * Looks up the Register row whose _Id equals getId; the int is concatenated into the
     * selection, so no quoting is involved.
     */
    public String youHaveName(int getId) {
        String[] columns = new String[]{Column_Id, Column_Name, Column_Mobile};
        Cursor c = ourSQLiteDatabase.query(Table_Name, columns, Column_Id + "="
                + getId, null, null, null, null);
        String value = null;
        if (c != null) {
            c.moveToFirst();
            // Position 1 of the projection is Person_Name; a row with this id must exist before
            // this read.
            value = c.getString(1);
            c.close();
        }
        return value;
    }

    /**
     * Same lookup as youHaveName, but it returns position 2 of the projection, which is
     * Person_Mobile.
     */
    public String youHaveHotNess(int getId) {
        String[] columns = new String[]{Column_Id, Column_Name, Column_Mobile};
        Cursor getInfor = ourSQLiteDatabase.query(Table_Name, columns,
                Column_Id + "=" + getId, null, null, null, null);
        String value = null;
        if (getInfor != null) {
            getInfor.moveToFirst();
            value = getInfor.getString(2);
            getInfor.close();
        }
        return value;
    }

    /**
     * Removes only the Register row with this _Id; SQLite's count of deleted rows is not returned.
     */
    public void deleteEntries(int deletableId) {
        ourSQLiteDatabase.delete(Table_Name, Column_Id + "=" + deletableId, null);
    }

    /**
     * Stores a department and test pair in the Service table; both fields are NOT NULL.
     */
    public long putValuesService(SearchServiceModel searchServiceModel) {

        ContentValues servicecv = new ContentValues();
        servicecv.put(Service_Department, searchServiceModel.getDepartment());
        servicecv.put(Service_Test, searchServiceModel.getTest());

        return ourSQLiteDatabase.insert(Table_Service, null, servicecv);
    }

    /**
     * Reads Department and Test for every Service row, but each SearchServiceModel gets only its
     * test, from position 2.
     */
    public ArrayList<SearchServiceModel> getServiceData() {
        String[] columns = new String[]{Column_Id, Service_Department,Service_Test};
        Cursor c = ourSQLiteDatabase.query(Table_Service, columns, null, null, null, null, null);
        ArrayList<SearchServiceModel> UserList = new ArrayList<SearchServiceModel>();

        if (c.moveToFirst()) {
            do {
                SearchServiceModel data = new SearchServiceModel();
                data.setTest(c.getString(2));
                UserList.add(data);
            } while (c.moveToNext());

        }

        c.close();
        return UserList;

    }

    /**
     * Each call appends a key and value row; nothing here checks for a key that is already stored,
     * so repeated loads add repeat rows.
     */
    public long putInvestigationTests(InvestigationTestsModel investigavionTest) {
        ContentValues investigationTestsItems = new ContentValues();
        investigationTestsItems.put(InvestigationTests_Key, investigavionTest.getKey());
        investigationTestsItems.put(InvestigationTests_Value, investigavionTest.getValue());


        return ourSQLiteDatabase.insert(Table_InvestigationTests, null, investigationTestsItems);
    }

    /**
     * The package counterpart of putInvestigationTests, writing to InvestigationPKey and
     * InvestigationPValue.
     */
    public long putInvestigationTestPackage(InvestigationPackageModel investigavionPackage) {
        ContentValues investigationPackageItems = new ContentValues();
        investigationPackageItems.put(InvestigationPackages_Key, investigavionPackage.getKey());
        investigationPackageItems.put(InvestigationPackages_Value, investigavionPackage.getValue());


        return ourSQLiteDatabase.insert(Table_InvestigationPackages, null, investigationPackageItems);
    }

    /**
     * Returns all stored tests as key and value pairs, in whatever order SQLite yields with no
     * ORDER BY.
     */
    public ArrayList<InvestigationTestsModel> getInvestigationTests() {
        String[] columns = new String[]{Column_Id, InvestigationTests_Key, InvestigationTests_Value};
        Cursor c = ourSQLiteDatabase.query(Table_InvestigationTests, columns, null, null, null, null, null);
        ArrayList<InvestigationTestsModel> UserList = new ArrayList<InvestigationTestsModel>();

        if (c.moveToFirst()) {
            do {
                InvestigationTestsModel investigavionTest = new InvestigationTestsModel();
                investigavionTest.setKey(c.getString(1));
                investigavionTest.setValue(c.getString(2));
                UserList.add(investigavionTest);
            } while (c.moveToNext());

        }

        c.close();
        return UserList;

    }

    /**
     * Mirrors getInvestigationTests for the packages table, reading the key from position 1 and
     * the value from position 2.
     */
    public ArrayList<InvestigationPackageModel> getInvestigationPackages() {
        String[] columns = new String[]{Column_Id, InvestigationPackages_Key, InvestigationPackages_Value};
        Cursor c = ourSQLiteDatabase.query(Table_InvestigationPackages, columns, null, null, null, null, null);
        ArrayList<InvestigationPackageModel> UserListPackage = new ArrayList<InvestigationPackageModel>();

        if (c.moveToFirst()) {
            do {
                InvestigationPackageModel investigavionPackage = new InvestigationPackageModel();
                investigavionPackage.setKey(c.getString(1));
                investigavionPackage.setValue(c.getString(2));
                UserListPackage.add(investigavionPackage);
            } while (c.moveToNext());

        }

        c.close();
        return UserListPackage;

    }

    /**
     * Passing a null where clause deletes every row, and SQLite then returns the number of rows
     * removed.
     */
    public int deleteInvestigationTests() {
        return ourSQLiteDatabase.delete(Table_InvestigationTests, null, null);
    }

    public int deleteInvestigationPackages() {
        return ourSQLiteDatabase.delete(Table_InvestigationPackages, null, null);
    }

    /**
     * Empties Register, then closes the shared handle, so any later call on this object needs
     * open() first. Any exception is swallowed after one more close attempt, so callers get no
     * sign of failure. The context argument is not read.
     */
    public void deleteFromUserDB(Context context) //Delete from Register
    {

        try {

            // Fetches the writable database again from the helper, which still needs open() to
            // have run, and overwrites the stored handle with it.
            ourSQLiteDatabase = ourHelper.getWritableDatabase();
            ourSQLiteDatabase.delete(Table_Name, null, null);
            ourSQLiteDatabase.close();

        } catch (Exception e) {
            // Errors from this second close are ignored, so the method always returns normally.
            try {
                ourSQLiteDatabase.close();

            } catch (Exception l) {
            }

        }
    }

    /**
     * Same pattern as deleteFromUserDB, applied to InvestigationTests: it clears every row, closes
     * the shared handle and swallows errors.
     */
    public void deleteFromUserDBT(Context context) //Delete from InvestigationTests
    {

        try {

            ourSQLiteDatabase = ourHelper.getWritableDatabase();
            ourSQLiteDatabase.delete(Table_InvestigationTests, null, null);
            ourSQLiteDatabase.close();

        } catch (Exception e) {
            try {
                ourSQLiteDatabase.close();

            } catch (Exception l) {
            }

        }
    }

    /**
     * Same pattern, applied to InvestigationPackages; afterwards the object needs open() again
     * before further queries.
     */
    public void deleteFromUserDBP(Context context) //Delete from InvestigationPackages
    {

        try {

            ourSQLiteDatabase = ourHelper.getWritableDatabase();
            ourSQLiteDatabase.delete(Table_InvestigationPackages, null, null);
            ourSQLiteDatabase.close();

        } catch (Exception e) {
            try {
                ourSQLiteDatabase.close();

            } catch (Exception l) {
            }

        }
    }

    /**
     * This method and the five below each empty one whole table through the still-open handle and
     * return the count of rows deleted; unlike the deleteFromUserDB methods, they leave the handle
     * open.
     */
    public int deleteTableName() {
        return ourSQLiteDatabase.delete(Table_Name, null, null);
    }

    public int deleteService() {
        return ourSQLiteDatabase.delete(Table_Service, null, null);
    }

    public int deleteCentre() {
        return ourSQLiteDatabase.delete(Table_Centre, null, null);
    }

    public int deleteReport() {
        return ourSQLiteDatabase.delete(Table_Report, null, null);
    }

    public int deleteReportHeader() {
        return ourSQLiteDatabase.delete(Table_ReportHeader, null, null);
    }

    public int deleteReportChild() {
        return ourSQLiteDatabase.delete(Table_ReportChild, null, null);
    }

    /**
     * SQLiteOpenHelper subclass that names the file and version; Android calls onCreate when the
     * file does not exist and onUpgrade when the stored version differs from Version.
     */
    private static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            super(context, Database_Name, null, Version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // Every data column is TEXT NOT NULL, so inserts with a missing value fail, and the
            // insert methods report the failure only as -1.
            db.execSQL("CREATE TABLE "
                    + Table_Name
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Column_Name
                    + " TEXT NOT NULL, "
                    + Column_DateOfBirth
                    + " TEXT NOT NULL,"
                    + Column_Mobile
                    + " TEXT NOT NULL ,"
                    + Column_Address
                    + " TEXT NOT NULL ,"
                    + Column_Location
                    + " TEXT NOT NULL ,"
                    + Column_Email
                    + " TEXT NOT NULL );");

            db.execSQL("CREATE TABLE "
                    + Table_Service
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Service_Department
                    + " TEXT NOT NULL , "
                    + Service_Test
                    + " TEXT NOT NULL );");


            db.execSQL("CREATE TABLE "
                    + Table_Centre            //Centre Table
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Centre_CentreID
                    + " TEXT NOT NULL , "
                    + Centre_CentreName
                    + " TEXT NOT NULL,"
                    + Centre_Address
                    + " TEXT NOT NULL,"
                    + Centre_Contact
                    + " TEXT NOT NULL);");


            db.execSQL("CREATE TABLE "
                    + Table_Report        //Report Table
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Report_Name
                    + " TEXT NOT NULL , "
                    + Report_Gender
                    + " TEXT NOT NULL,"
                    + Report_Age
                    + " TEXT NOT NULL,"
                    + Report_LabID
                    + " TEXT NOT NULL,"
                    + Report_Date
                    + " TEXT NOT NULL,"
                    + Report_ReportDate
                    + " TEXT NOT NULL,"
                    + Report_ReportTime
                    + " TEXT NOT NULL,"
                    + Report_ReportTitle
                    + " TEXT NOT NULL,"
                    + Report_Report_Ready
                    + " TEXT NOT NULL);");

            db.execSQL("CREATE TABLE "
                    + Table_ReportHeader        //ReportHeader Table
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Report_HeaderName
                    + " TEXT NOT NULL , "
                    + Report_HeaderGender
                    + " TEXT NOT NULL,"
                    + Report_HeaderAge
                    + " TEXT NOT NULL,"
                    + Report_HeaderLabID
                    + " TEXT NOT NULL,"
                    + Report_HeaderDate
                    + " TEXT NOT NULL);");

            // ReportChild has no foreign key; rows are tied to report headers only through
            // matching LabID text.
            db.execSQL("CREATE TABLE "
                    + Table_ReportChild        //ReportChild Table
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Report_ChildReportTitle
                    + " TEXT NOT NULL,"
                    + Report_LabID
                    + " TEXT NOT NULL,"
                    + Report_ChildReport_Ready
                    + " TEXT NOT NULL);");

            db.execSQL("CREATE TABLE "
                    + Table_InvestigationTests
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + InvestigationTests_Key
                    + " TEXT NOT NULL,"
                    + InvestigationTests_Value
                    + " TEXT NOT NULL);");
            db.execSQL("CREATE TABLE "
                    + Table_InvestigationPackages
                    + "("
                    + Column_Id
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + InvestigationPackages_Key
                    + " TEXT NOT NULL,"
                    + InvestigationPackages_Value
                    + " TEXT NOT NULL);");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped, whatever oldVersion is, so upgrading deletes all stored
            // records; IF EXISTS keeps this from failing when a table was never created.
            db.execSQL("DROP TABLE IF EXISTS " + Table_Name);
            db.execSQL("DROP TABLE IF EXISTS " + Table_Service);
            db.execSQL("DROP TABLE IF EXISTS " + Table_Centre);
            db.execSQL("DROP TABLE IF EXISTS " + Table_Report);
            db.execSQL("DROP TABLE IF EXISTS " + Table_ReportHeader);
            db.execSQL("DROP TABLE IF EXISTS " + Table_ReportChild);
            db.execSQL("DROP TABLE IF EXISTS " + Table_InvestigationTests);
            db.execSQL("DROP TABLE IF EXISTS " + Table_InvestigationPackages);
            // Rebuilds the full current schema on the same connection after the drops.
            onCreate(db);
        }

    }
}
