/*
 * Serves as the home screen for a signed-in student: a grid of cards and a navigation drawer each
 * open a feature screen, and the drawer header shows the student's name, class and photo. On
 * creation it shows any notification title and body passed in the launch intent, sends the push
 * token to the server once the accounts permission allows it, logs in again with the stored
 * credentials, and fills the header from the stored login JSON. Every resume closes an open
 * drawer, asks the server for the latest app version and clears notifications. The "preferences"
 * store holds the session that onCreate reads and that logout wipes.
 */
package com.lornemex.studentsms.View.Activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.SwitchAccountDialogFragment;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.fcm.NotificationUtils;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.LoginResponse;
import com.lornemex.studentsms.model.VersionResponse;
import com.lornemex.studentsms.ui.billing.BillingActivity;
import com.lornemex.studentsms.ui.calendar.CalendarActivity;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity;
import com.lornemex.studentsms.ui.examRoutine.ExamRoutineActivity;
import com.lornemex.studentsms.ui.examination.ExaminationActivity;
import com.lornemex.studentsms.ui.news.NewsActivity;
import com.lornemex.studentsms.ui.profile.StudentProfileActivity;
import com.lornemex.studentsms.utilities.Login;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the drawer items and for every home card, so both routes end in the
 * two switch statements below, where an id picks a feature activity and the same left slide
 * transition is played.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Set to true just before the app's details screen in system settings is opened from the
     * accounts permission dialog.
     */
    boolean sentToSettings = false;
    /**
     * Keyed by the GET_ACCOUNTS permission name, this flag records that the permission was
     * requested before; checkAccountPermission uses it to tell a first request from one refused
     * with no rationale left to show.
     */
    SharedPreferences permissionStatus;
    /**
     * The "preferences" store holding the session: UserID, Username, Password, SchoolCode,
     * student_id and the UserData JSON; logout and reLogin clear all of it.
     */
    SharedPreferences settingsSharedPref;
    private String username, userData;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * One request code is shared by the runtime permission request and the settings screen launch,
     * and onRequestPermissionsResult filters on it.
     */
    private static final int GetAccounts_Permission_Code = 0;
    public static Activity fa;
    /**
     * The UserID read in onCreate; handed on as the "token" extra when an installed online class
     * app is launched.
     */
    private String token;
    /**
     * Taken from the first user_detail entry of the stored login JSON; they stay null when that
     * parse fails.
     */
    private String nameFromGson, imageUrlFromGson, classFG, sectionFG;
    private String studentId;
    /**
     * Ends up as the last device account name that matches the email pattern; stays null when no
     * account matches.
     */
    String possibleEmail;
    private Gson gson;
    /**
     * checkLocation shows its warning only while this is false, and onResume sets it to true.
     */
    private boolean isResumed = false;
    /**
     * Both versions are parsed as floats so checkVersion can compare them numerically.
     */
    Float currentVersion;
    Float latestVersion;
    /**
     * Keeps the dialog returned by showUpdateDialog.
     */
    Dialog dialog;
    AlertDialog.Builder builder;
    VersionResponse versionResponse;

    /**
     * Bound by ButterKnife.bind in onCreate; each card's view id selects its branch in onClick.
     */
    @BindView(R.id.newsCardView)
    CardView newsCardView;
    @BindView(R.id.lectureCardView)
    CardView lectureCardView;
    @BindView(R.id.assignmentsCardView)
    CardView assignmentCardView;
    @BindView(R.id.noticeCardView)
    CardView noticeCardView;
    @BindView(R.id.eventCardView)
    CardView eventCardView;
    @BindView(R.id.galleryCardView)
    CardView galleryCardView;
    @BindView(R.id.calendarCardView)
    CardView calendarCardView;
    @BindView(R.id.billingCardView)
    CardView billingCardView;
    @BindView(R.id.complaintsCardView)
    CardView complaintsCardView;
    @BindView(R.id.attendanceCardView)
    CardView attendanceCardView;
    @BindView(R.id.diaryCardView)
    CardView diaryCardView;
    @BindView(R.id.routineCardView)
    CardView routineCardView;
    @BindView(R.id.examinationCardView)
    CardView examinationCardView;
    @BindView(R.id.examRoutine)
    CardView examRoutine;
    @BindView(R.id.onlineClassCardView)
    CardView onlineClassCardView;

    /**
     * The drawer that onBackPressed and onResume close when it is open at the start edge.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Extras are present when the screen is opened with a title and body, which are shown once
        // in a plain dialog with a single OK button.
        if (getIntent().getExtras() != null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(getIntent().getExtras().getString("title"))
                    .setMessage(getIntent().getExtras().getString("body"))
                    .setCancelable(true)
                    .setPositiveButton("OK", null)
                    .show();
            // getExtras hands out a copy, so the intent's own extras are replaced to keep the
            // dialog from showing again when the screen is recreated.
            getIntent().replaceExtras((Bundle) null);
        }
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout; every listener set below depends on these fields being non-null.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has to run first, or getSupportActionBar would return null here.
        getSupportActionBar().setTitle("Student");
        gson = new Gson();
        settingsSharedPref = getSharedPreferences("preferences", MODE_PRIVATE);
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        // Runs before the session values are read; it either sends the push token at once or
        // starts the permission flow, whose answer arrives later in onRequestPermissionsResult.
        checkAccountPermission();

        // Each default marks a missing value; with no stored UserData the JSON parse below fails
        // and the drawer header keeps its layout text.
        token = settingsSharedPref.getString("UserID", "empty token");
        username = settingsSharedPref.getString("Username", "NO USERNAME");
        String password = settingsSharedPref.getString("Password", "");
        String schoolCode = settingsSharedPref.getString("SchoolCode", "");
        studentId = settingsSharedPref.getString("student_id", "");
        userData = settingsSharedPref.getString("UserData", "NO USERDATA");

        //-------- re login with the saved credentials --------

        Login login = new Login(this);
        // Logs in again with the saved username, password and school code each time this screen is
        // created; empty strings are passed when nothing is stored.
        login.login(username, password, schoolCode);

        //-------home card view click responses --------

        eventCardView.setOnClickListener(this);
        newsCardView.setOnClickListener(this);
        lectureCardView.setOnClickListener(this);
        assignmentCardView.setOnClickListener(this);
        noticeCardView.setOnClickListener(this);
        galleryCardView.setOnClickListener(this);
        attendanceCardView.setOnClickListener(this);
        diaryCardView.setOnClickListener(this);
        routineCardView.setOnClickListener(this);
        billingCardView.setOnClickListener(this);
        complaintsCardView.setOnClickListener(this);
        examinationCardView.setOnClickListener(this);
        calendarCardView.setOnClickListener(this);
        examRoutine.setOnClickListener(this);
        onlineClassCardView.setOnClickListener(this);

        //--------drawer -----------------------

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so the toolbar icon follows it opening and closing, and
        // syncState sets the icon to match the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // The drawer header is child 0 of the navigation view; its name, class and photo views are
        // filled from the stored JSON below.
        View headerView = navigationView.getHeaderView(0);
        TextView userNameNavMenu = headerView.findViewById(R.id.txtUsername);
        TextView classNavMenu = headerView.findViewById(R.id.classTV);
        CircleImageView profileImageView = headerView.findViewById(R.id.imageView);

        // Any failure here, such as unparsable JSON, an empty user_detail list or a null photo, is
        // caught and logged, leaving the header partly or wholly at its layout defaults. Example:
        // class "5" and section "A" are shown as " 5 (A)".
        try {
            LoginResponse loginResponse = gson.fromJson(userData, LoginResponse.class);
            nameFromGson = loginResponse.getUser_detail().get(0).getStudentName();
            classFG = loginResponse.getUser_detail().get(0).getClassName();
            sectionFG = loginResponse.getUser_detail().get(0).getSectionName();
            imageUrlFromGson = loginResponse.getUser_detail().get(0).getPhoto();
            userNameNavMenu.setText(nameFromGson);
            classNavMenu.setText(String.format(" %s (%s)", classFG, sectionFG));

            // An empty photo url skips loading, so the layout's image stays; otherwise the
            // placeholder shows until the download finishes.
            if (!imageUrlFromGson.equals(""))
                Picasso.get().load(imageUrlFromGson).placeholder(R.drawable.user_image).into(profileImageView);

        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage());
        }

        // Tapping the header photo opens the profile screen through the start method on that
        // Kotlin class's companion.
        profileImageView.setOnClickListener(v -> StudentProfileActivity.Companion.start(MainActivity.this));
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise finish is called instead of super, which ends
        // this screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {

            case R.id.nav_event:
                startActivity(new Intent(this, EventActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_news:
                startActivity(new Intent(MainActivity.this, NewsActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_lecture:
                startActivity(new Intent(MainActivity.this, LectureActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_homework:
                startActivity(new Intent(this, AssignmentActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_notice:
                startActivity(new Intent(this, NoticeActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_gallery:
                startActivity(new Intent(this, GalleryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;

            case R.id.nav_diary:
                startActivity(new Intent(MainActivity.this, DiaryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_routine:
                startActivity(new Intent(this, RoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_attentance:
                startActivity(new Intent(this, AttendanceReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_question:
                startActivity(new Intent(MainActivity.this, QuestionActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_examination:
                startActivity(new Intent(MainActivity.this, ExaminationActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_leave:
                startActivity(new Intent(MainActivity.this, LeaveActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_billing:
                startActivity(new Intent(MainActivity.this, BillingActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_complaints_reports:
                startActivity(new Intent(MainActivity.this, ComplaintsReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_calendar:
                startActivity(new Intent(MainActivity.this, CalendarActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            // Logout only happens after the user confirms in the dialog built by logout.
            case R.id.nav_logOut:
                logout();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The card ids map to feature activities much as the drawer items do; only the online
        // class card leaves this app.
        switch (v.getId()) {
            case R.id.eventCardView:
                startActivity(new Intent(this, EventActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.newsCardView:
                startActivity(new Intent(this, NewsActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.lectureCardView:
                startActivity(new Intent(this, LectureActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.assignmentsCardView:
                startActivity(new Intent(this, AssignmentActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.noticeCardView:
                startActivity(new Intent(this, NoticeActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.galleryCardView:
                startActivity(new Intent(this, GalleryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.attendanceCardView:
                startActivity(new Intent(this, AttendanceReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.diaryCardView:
                startActivity(new Intent(this, DiaryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.routineCardView:
                startActivity(new Intent(this, RoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.billingCardView:
                startActivity(new Intent(this, BillingActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.complaintsCardView:
                startActivity(new Intent(this, ComplaintsReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.examinationCardView:
                startActivity(new Intent(this, ExaminationActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.calendarCardView:
                startActivity(new Intent(this, CalendarActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.examRoutine:
                startActivity(new Intent(this, ExamRoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.onlineClassCardView:
                // open an installed online class app, otherwise its store page
                PackageManager manager = getPackageManager();
                // The first package is tried first; the second is tried only when the first has no
                // launch intent, meaning it is not installed.
                Intent onlineClassLauncher = manager.getLaunchIntentForPackage("com.lornemex.eclass");
                if (onlineClassLauncher == null) {
                    onlineClassLauncher = manager.getLaunchIntentForPackage("com.lornemex.esolutiononline");
                }
                // The token extra is added only when an installed app is launched; the store page
                // intent carries none.
                if (onlineClassLauncher != null) {
                    onlineClassLauncher.putExtra("token", token);
                } else {
                    onlineClassLauncher = new Intent(Intent.ACTION_VIEW);
                    onlineClassLauncher.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lornemex.esolutiononline"));
                }
                // The new task flag makes the launched app or store page open in its own task
                // rather than on top of this one.
                onlineClassLauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(onlineClassLauncher);
                break;
        }
    }

    /**
     * The dialog cannot be cancelled and offers only Update, whose market link opens this app's
     * listing in the installed store app. Because checkVersion runs on every resume, the dialog
     * returns each time the user comes back while the installed version is still older.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder updateDialog = new AlertDialog.Builder(this);
        updateDialog.setTitle("A New Update is Available!");
        updateDialog.setIcon(R.mipmap.sms);
        updateDialog.setPositiveButton("Update", (dialogInterface, i) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lornemex.studentsms")));
            dialogInterface.dismiss();
        });

        updateDialog.setCancelable(false);

        dialog = updateDialog.show();
    }

    /**
     * Reads whether the GPS provider is enabled and warns only when it is off and isResumed is
     * still false.
     */
    void checkLocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps_enabled) {
            if (!isResumed) {
                // Lollipop and newer get the material alert dialog theme; older versions use the
                // default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("Location is disabled!")
                        .setMessage("Some services may not be available")
                        .setCancelable(true)
                        .setPositiveButton("OK", (dialog1, which) -> {

                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
    }

    @Override
    protected void onResume() {
        // The drawer is closed on return so the home screen is not covered; checkVersion then
        // starts a fresh server request, and clearing notifications follows from the user now
        // being in the app.
        super.onResume();
        isResumed = true;
        if (navigationView != null)
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        checkVersion();
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    /**
     * Before Marshmallow permissions are granted at install time, so the token is sent at once. On
     * newer versions a first launch makes a plain request and sets the flag; after one denial the
     * rationale dialog appears; once the rationale is no longer offered and the flag is set, the
     * user is sent to settings instead.
     */
    void checkAccountPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.GET_ACCOUNTS);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The system reports a rationale after an earlier denial where the user did not
                // choose to stop being asked.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.GET_ACCOUNTS)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Contacts permission required");
                    builder.setMessage("Contacts permission is required for receiving the push notifications");
                    builder.setPositiveButton("Grant", (dialog, which) -> ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.GET_ACCOUNTS}, GetAccounts_Permission_Code));
                    builder.setNegativeButton("Cancel", (dialog, which) -> {
                    });
                    builder.show();
                } else if (permissionStatus.getBoolean(Manifest.permission.GET_ACCOUNTS, false)) {
                    //Previously Permission Request was cancelled with 'Dont Ask Again',
                    // Redirect to Settings after showing Information about why you need the permission
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Contacts permission required");
                    builder.setMessage("Contacts permission is required for receiving the push notifications");
                    builder.setPositiveButton("Grant", (dialog, which) -> {
                        dialog.cancel();
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, GetAccounts_Permission_Code);
                    });
                    builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                    builder.show();
                } else {
                    //just request the permission
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.GET_ACCOUNTS},
                            GetAccounts_Permission_Code);

                }

                // Written each time the permission is found missing, whichever branch ran, so a
                // later launch with no rationale takes the settings branch instead of a plain
                // request.
                SharedPreferences.Editor editor = permissionStatus.edit();
                editor.putBoolean(Manifest.permission.GET_ACCOUNTS, true);
                editor.apply();

            } else {
                //You already have the permission, just go ahead.
                saveFcmToken();
            }
        } else {
            saveFcmToken();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which comes from an interrupted request, fails the length
        // check and falls through to the denial branches.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GetAccounts_Permission_Code) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //The accounts permission is granted
                saveFcmToken();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Contacts permission required");
                builder.setMessage("Contacts permission is required for receiving the push notifications");
                builder.setPositiveButton("Grant", (dialog, which) -> {
                    dialog.cancel();
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.GET_ACCOUNTS},
                            GetAccounts_Permission_Code);
                });
                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                builder.show();

            } else {
                // Denied with no rationale left, so only the settings route in the snackbar
                // remains.
                showSnackBar();
            }
        }
    }

    /**
     * Collects the device's email-like account name, the stored FCM token and the session UserID,
     * and posts them to the server so push notifications can be tied to this student.
     */
    void saveFcmToken() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        // Each matching account overwrites the previous one, so the last match in the returned
        // order wins.
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
            }
        }
        SharedPreferences fcmPrefs = getSharedPreferences(getString(R.string.FCM_PREF), MODE_PRIVATE);
        // When no FCM token has been stored yet, the default text is sent in its place.
        String fcmToken = fcmPrefs.getString(getString(R.string.FCM_TOKEN), "no fcm token available");
        SharedPreferences sp = getSharedPreferences("preferences", MODE_PRIVATE);
        // This local token is read again from "preferences" and hides the field of the same name
        // within this method.
        String token = sp.getString("UserID", "NO TOKEN");

        // The call runs asynchronously; its outcome is only logged and nothing is retried on
        // failure.
        api.getFCMResponse(token, fcmToken, possibleEmail)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.d("server status", "connected");
                        Log.d("response message", response.message());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d("server status", "disconnected");
                    }
                });
    }


    void showSnackBar() {
        // The indefinite length keeps the snackbar up until its action is used or it is dismissed,
        // and the action opens this app's details screen in system settings.
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, "No permission to read contacts!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Grant", view -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, GetAccounts_Permission_Code);
                });

        // White action text stands out against the snackbar's background.
        snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
        snackbar.show();
    }

    /**
     * Logout is confirmed through a dialog; Cancel does nothing.
     */
    private void logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to log out?")
                .setTitle("Logout");
        builder.setPositiveButton("Ok", (dialog, which) -> {
            // Clearing "preferences" removes the saved credentials and UserData that onCreate
            // reads, so the next start has no session.
            SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();

            preferences = getSharedPreferences("preferences", MODE_PRIVATE);
            editor = preferences.edit();
            editor.clear();
            editor.apply();

            // resetting app status
            SharedPreferences appState = getSharedPreferences("appStatus", MODE_PRIVATE);
            // The "appStatus" store is cleared as well, and deleteDatabase removes the local
            // "studentsms" database.
            appState.edit().clear().apply();

            deleteDatabase("studentsms");

            // Starting the login screen before finish means back from login does not return here;
            // the transition is applied after finish.
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        builder.setNegativeButton("Cancel", (dialog, id) -> {
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Compares the installed version name with the version reported by the server and shows the
     * update dialog when the server's is higher.
     */
    private void checkVersion() {

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version name must parse as a float, for example "2.3" becomes 2.3.
            currentVersion = Float.parseFloat(packageInfo.versionName);
            String versionCode = String.valueOf(packageInfo.versionCode);
            System.out.println("version " + currentVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Retrofit runs this call in the background and delivers its callback on the main thread,
        // so the dialog can be shown from onResponse.
        Call<VersionResponse> call = apiService.getVersionResponse();

        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                // The body is null for a non-successful response; latestVersion then keeps its
                // earlier value or stays null.
                versionResponse = response.body();
                if (versionResponse != null) {
                    latestVersion = Float.valueOf(versionResponse.getStudentRecentAppVersion());
                }
                System.out.println("response    " + latestVersion);
                // Example: installed 2.3 and server 2.4 give a negative compare and the dialog
                // opens; equal versions give 0 and nothing happens.
                if (latestVersion != null && Float.compare(MainActivity.this.currentVersion, latestVersion) < 0)
                    showUpdateDialog();
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                System.out.println("response error" + t.getLocalizedMessage());
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu with the notifications and switch account entries handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.notifications_menu_item:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            case R.id.switch_account_menu_item:
                // Switch account opens a dialog fragment with the student's name, using the
                // framework fragment manager.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Any earlier dialog with the same tag is removed in this same transaction, so
                // only one copy is ever shown.
                Fragment prev = getFragmentManager().findFragmentByTag("switchAccountFragment");
                if (prev != null) {
                    ft.remove(prev);
                }

                // Adding the transaction to the back stack lets back dismiss the dialog and undo
                // the removal.
                ft.addToBackStack(null);

                SwitchAccountDialogFragment dialogFragment = new SwitchAccountDialogFragment();
                Bundle bundle = new Bundle();


                // nameFromGson is null when the stored login JSON could not be parsed in onCreate.
                bundle.putString("nameFromGson", nameFromGson);
                Log.d(TAG, "onOptionsItemSelected: " + nameFromGson);
                dialogFragment.setArguments(bundle);

                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                dialogFragment.show(ft, "switchAccountFragment");
                break;

        }
        // Returns the superclass result, whichever item was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the user to log in again, with no way to cancel, and on Ok clears the session before
     * opening the login screen.
     */
    private void reLogin() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage("In order to use the feature of switching account, please login again")
                .setTitle("Login Again")
                .setCancelable(false)
                .setIcon(R.mipmap.sms);
        b.setPositiveButton("Ok", (dialog, which) -> {
            SharedPreferences sp = getSharedPreferences("preferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // commit writes at once and waits until the data is stored, so both stores are cleared
            // before the login screen starts.
            editor.clear().commit();

            SharedPreferences appState = getSharedPreferences("appStatus", MODE_PRIVATE);
            appState.edit().clear().commit();

            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        b.show();
    }
}
