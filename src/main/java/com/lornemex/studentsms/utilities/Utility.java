/*
 * Static helpers that serve activities: dialogs, files in the cache directory, connectivity and
 * screen checks, copying JSON into Intent extras, list mappers, sharing and ad positions. The
 * class has no fields, so every method works only on the Activity, Context or values passed to it.
 * Some helpers build on others: showWebviewAlert opens only when isNetworkAvailable is true,
 * loadWebView shows the showLoading dialog and dismisses it once a page finishes, both
 * scope-variable setters report parse errors through showAlert, and the file helpers resolve paths
 * under getCacheDirectory. The unqualified CONNECTIVITY_SERVICE used in isNetworkAvailable comes
 * from the Activity superclass.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utility extends Activity {

    /**
     * Show Web view on alert box
     */
    public static void showWebviewAlert(Activity mActivity, String URL) {

        // With no connection the call does nothing and shows no message.
        if (isNetworkAvailable(mActivity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            // Back presses and outside touches leave the dialog open, so the Close button is the
            // only way to dismiss it.
            builder.setCancelable(false); // if you want user to wait for some process to finish,

            WebView view = new WebView(mActivity);
            view.loadUrl(URL);
            view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // open the requested url inside this view rather than redirecting
                    view.loadUrl(url);
                    return true; // then it is not handled by default action
                }
            });

            builder.setView(view);

            // If No Code Set Cancel Button
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Show Message Box
     */
    public static void showMessageBox(Activity mActivity, String Msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        //Set title as per code
        builder.setTitle("Information..");

        //Set Body Message Here
        builder.setMessage(Msg);

        // If No Code Set Cancel Button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        // Make it cancel able
        builder.setCancelable(true);

        //Create dialog and show it
        builder.create().show();
    }

    /**
     * Shows Processing Dialog
     */

    public static androidx.appcompat.app.AlertDialog showLoading(Activity mActivity) {
        androidx.appcompat.app.AlertDialog.Builder mbuilder = new androidx.appcompat.app.AlertDialog.Builder(mActivity);
        // The loading layout is inflated with no parent and becomes the whole dialog body.
        mbuilder.setView(mActivity.getLayoutInflater().inflate(R.layout.loading, null));
        mbuilder.setCancelable(false);
        androidx.appcompat.app.AlertDialog mdialog = mbuilder.create();
        mdialog.setCanceledOnTouchOutside(false);
        // A transparent window background hides the default dialog frame, so only the inflated
        // layout shows.
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mdialog.show();

        // The user cannot cancel this dialog, so the caller must keep the returned dialog and
        // dismiss it, as loadWebView does.
        return mdialog;
    }

    public static ProgressDialog showRetryConnection(Activity mActivity, String Number) {

        // Show Dialog
        ProgressDialog pd = new ProgressDialog(mActivity);
        // The caller owns the returned dialog and must dismiss it when the retry ends.
        pd.setTitle("Re-connecting...");
        //Set Body Message Here
        pd.setMessage("Please wait..." + Number);
        // Number is appended as given, so "3" shows "Please wait...3".
        pd.show();

        return pd;
    }


    /**
     * Shows Server Alert Dialog
     */
    public static void showAlert(Activity mActivity, String Msg) {

        // The message is logged at verbose level before the dialog is built.
        Log.v("Current Error!!!", Msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        //Set title as per code
        builder.setTitle("Network Error!!");

        //Set Body Message Here
        builder.setMessage(Msg);

        // If No Code Set Close Button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        builder.setCancelable(true);

        //Create dialog and show it
        builder.create().show();
    }

    /**
     * Get The Cache Directory
     */
    public static File getCacheDirectory(Activity mActivity) {
        // Every file helper below resolves its paths against this app-private cache directory.
        return mActivity.getCacheDir();
    }

    /**
     * Show Toast Massage
     */
    public static void showToast(Activity mActivity, String msg) {
        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();

    }

    /**
     * Write The File To Cache
     */
    public static void WriteFile(Activity mActivity, String DirectoryName, String FileName, String Content) {
        // Any exception, including an I/O failure, is swallowed, so the caller cannot tell whether
        // the write took place.
        try {

            File cacheDir = getCacheDirectory(mActivity);
            // mkdirs creates the missing parent folders too, so DirectoryName may be nested, such
            // as "a/b".
            File dir = new File(cacheDir, DirectoryName);

            // To Create Folder If Not Exist
            if (!dir.exists())
                dir.mkdirs();

            // To Create A File
            File file = new File(getCacheDirectory(mActivity), DirectoryName + "/" + FileName);
            // createNewFile returns false when the file already exists; the stream below still
            // opens it and truncates it, so Content replaces the old contents.
            file.createNewFile();

            // File Output Buffer
            FileOutputStream fout = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fout);

            // The text first goes into the writer's buffer, and closing the writer flushes it to
            // the file.
            myOutWriter.append(Content);

            // Close Query
            myOutWriter.close();
            fout.close();

        } catch (Exception e) {
        }
    }

    /**
     * Remove This File From Cache
     */
    public static boolean RemoveFile(Activity mActivity, String PATH) {
        // PATH is relative to the cache directory, such as "dir/name.txt".
        File f = new File(getCacheDirectory(mActivity), PATH);
        boolean deleted = false;
        // The result is false when the file is missing or the delete fails; a non-empty directory
        // is not removed by File.delete.
        if (f.exists()) {
            deleted = f.delete();
        }
        return deleted;
    }

    /**
     * Read The File From Cache
     */
    public static String ReadFile(Activity mActivity, String PATH) {

        File Target = new File(getCacheDirectory(mActivity), PATH);

        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(Target));
            String line;
            // readLine strips line endings and a '\n' is added after every line, including the
            // last, so a file holding "a\r\nb" reads back as "a\nb\n".
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
            return text.toString();
        } catch (Exception e) {
            // A missing or unreadable file gives null, while an empty file gives "".
            return null;
        }
    }

    /**
     * Check Internet Connection
     */
    public static boolean isNetworkAvailable(Activity mActivity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mActivity.getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Get Today's Date
     */
    public static String getTodaysDate() {

        // The date and time use the device's default locale and time zone, so the format varies
        // between devices.
        DateFormat df = DateFormat.getDateTimeInstance();
        return df.format(Calendar.getInstance().getTime());
    }

    /**
     * Generate Random Number
     */
    public static String generateRandom(int length) {
        Random random = new Random();
        String ret = "";
        for (int i = 0; i < length; i++) {
            // nextInt(10) yields one digit, 0 to 9. The result is a string of exactly length
            // digits and may start with 0. A length of 0 or less gives "".
            ret = ret + random.nextInt(10);
        }


        return ret;
    }

    /**
     * Delete The Files And Sub Directories From Cache
     */
    public static void deleteFolder(File file) {
        // Depth-first: children are deleted before their directory, because File.delete cannot
        // remove a directory that still has entries.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteFolder(f);
            }
        }

        // This runs for plain files and for directories once they are emptied; the boolean result
        // is ignored.
        file.delete();
    }

    /**
     * Expects a JSON array as text, parsed by JsonParser.getJSONFromFile, and reads only its first
     * object.
     */
    public static void setParentScopeVariable(Activity mActivity, Intent mIntent, String strResponse) {
        try {
            JSONArray responseArr = JsonParser.getJSONFromFile(strResponse);
            // An empty array throws here, which ends in the alert below with no extras set.
            JSONObject variables = responseArr.getJSONObject(0);

            /// Set Global Variable ///
            mIntent.putExtra("view_type", (variables.has("view_type")) ? variables.getString("view_type") : null);
            // A present key is copied as text, since getString converts numbers, so 320 becomes
            // "320"; an absent key is still stored, with a null value, so later reads of it give
            // null.
            mIntent.putExtra("data", (variables.has("data")) ? variables.getString("data") : null);
            mIntent.putExtra("cache", (variables.has("cache")) ? variables.getString("cache") : null);
            mIntent.putExtra("data_url", (variables.has("data_url")) ? variables.getString("data_url") : null);
            mIntent.putExtra("web_url", (variables.has("web_url")) ? variables.getString("web_url") : null);
            mIntent.putExtra("window_title", (variables.has("window_title")) ? variables.getString("window_title") : null);
            mIntent.putExtra("popup_url", (variables.has("popup_url")) ? variables.getString("popup_url") : null);
            mIntent.putExtra("big_data", (variables.has("big_data")) ? variables.getString("big_data") : null);
            mIntent.putExtra("site_name", (variables.has("site_name")) ? variables.getString("site_name") : null);
            mIntent.putExtra("trending_url", (variables.has("trending_url")) ? variables.getString("trending_url") : null);

            // This parent variant copies no play_url or is_audio; only setChildScopeVariable sets
            // those.
            mIntent.putExtra("open_type", (variables.has("open_type")) ? variables.getString("open_type") : null);
            mIntent.putExtra("news_url", (variables.has("news_url")) ? variables.getString("news_url") : null);

            // Current Active AD ID
            mIntent.putExtra("ad_id", (variables.has("ad_id")) ? variables.getString("ad_id") : null);

            // Simple Text AD
            mIntent.putExtra("ad_height", (variables.has("ad_height")) ? variables.getString("ad_height") : null);
            mIntent.putExtra("ad_width", (variables.has("ad_width")) ? variables.getString("ad_width") : null);

            mIntent.putExtra("site_exact_name", (variables.has("site_exact_name")) ? variables.getString("site_exact_name") : null);
            mIntent.putExtra("adslot", (variables.has("adslot")) ? variables.getString("adslot") : null);
            mIntent.putExtra("agoText", (variables.has("agoText")) ? variables.getString("agoText") : null);

            // Current Active Site Language
            mIntent.putExtra("site_language", (variables.has("site_language")) ? variables.getString("site_language") : null);
        } catch (Exception e) {
            // Extras put before the failing key stay on the intent and later ones are not set; the
            // method then returns normally, so the caller cannot tell that parsing failed.
            showAlert(mActivity, "Oops, Unable to parese configuration.");
        }
    }

    /*
     * Set The Child Intent Values
     */
    public static void setChildScopeVariable(Activity mActivity, Intent MyIntent, String strResponse) {
        try {
            // Unlike the parent variant, this takes a single JSON object rather than an array.
            JSONObject variables = new JSONObject(strResponse);

            /// Set Global Variable ///
            MyIntent.putExtra("view_type", (variables.has("view_type")) ? variables.getString("view_type") : null);
            MyIntent.putExtra("data", (variables.has("data")) ? variables.getString("data") : null);
            MyIntent.putExtra("cache", (variables.has("cache")) ? variables.getString("cache") : null);
            MyIntent.putExtra("data_url", (variables.has("data_url")) ? variables.getString("data_url") : null);
            MyIntent.putExtra("web_url", (variables.has("web_url")) ? variables.getString("web_url") : null);
            MyIntent.putExtra("window_title", (variables.has("window_title")) ? variables.getString("window_title") : null);
            // play_url and is_audio are copied only by this child variant.
            MyIntent.putExtra("play_url", (variables.has("play_url")) ? variables.getString("play_url") : null);
            MyIntent.putExtra("is_audio", (variables.has("is_audio")) ? variables.getString("is_audio") : null);
            MyIntent.putExtra("popup_url", (variables.has("popup_url")) ? variables.getString("popup_url") : null);
            MyIntent.putExtra("big_data", (variables.has("big_data")) ? variables.getString("big_data") : null);
            MyIntent.putExtra("site_name", (variables.has("site_name")) ? variables.getString("site_name") : null);
            MyIntent.putExtra("trending_url", (variables.has("trending_url")) ? variables.getString("trending_url") : null);

            MyIntent.putExtra("open_type", (variables.has("open_type")) ? variables.getString("open_type") : null);
            MyIntent.putExtra("news_url", (variables.has("news_url")) ? variables.getString("news_url") : null);

            // Current Active AD ID
            MyIntent.putExtra("ad_id", (variables.has("ad_id")) ? variables.getString("ad_id") : null);

            // Simple Text AD
            MyIntent.putExtra("ad_height", (variables.has("ad_height")) ? variables.getString("ad_height") : null);
            MyIntent.putExtra("ad_width", (variables.has("ad_width")) ? variables.getString("ad_width") : null);

            MyIntent.putExtra("site_exact_name", (variables.has("site_exact_name")) ? variables.getString("site_exact_name") : null);
            MyIntent.putExtra("adslot", (variables.has("adslot")) ? variables.getString("adslot") : null);
            MyIntent.putExtra("agoText", (variables.has("agoText")) ? variables.getString("agoText") : null);

            // Current Active Site Language
            MyIntent.putExtra("site_language", (variables.has("site_language")) ? variables.getString("site_language") : null);
        } catch (Exception e) {
            // As in the parent variant, extras set before the failure remain on the intent.
            showAlert(mActivity, "Oops, Unable to parese configuration.");
        }
    }

    /*
     * Get The Scope Variable From The Extra
     */
    public static String getScopeVariable(Bundle extras, String key) {
        String getValue = null;
        // Bundle.getString returns null when the key is absent or holds a non-String value; extras
        // itself must be non-null.
        getValue = extras.getString(key.toString());
        return getValue;
    }


    /**
     * Get The Screen Dimensions
     */
    public static int getScreenWidth() {
        // System resources give the full display in pixels without needing an activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthInDP(Activity mActivity) {
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        // dp = px / density, so 1080 px at density 3.0 gives 360.0.
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    public static float getScreenHeightInDP(Activity mActivity) {
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        // For example, 2340 px at density 3.0 gives 780.0.
        return displayMetrics.heightPixels / displayMetrics.density;
    }

    /**
     * Convert The JSON Arrray Into ArrayList If Mappers
     */
    public static ArrayList<ListMapper> getMapperList(JSONArray responseArray) {


        // On a failure the items built before the failing index are kept and returned; a
        // non-object element throws, which stops the loop.
        ArrayList<ListMapper> mapperList = new ArrayList<ListMapper>();
        try {
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject jsonObject = responseArray.getJSONObject(i);

                // getString(i) on an object element yields that element's JSON text, so each
                // mapper receives both the parsed object and its source string.
                mapperList.add(i, new ListMapper(jsonObject, responseArray.getString(i)));
            }
        } catch (Exception e) {

        }
        return mapperList;
    }

    /**
     * Convert The JSON String Into A Mapper
     */
    public static ListMapper getMapper(String strData) {

        try {
            // Text that is not a JSON object makes this method return null.
            JSONObject jsonObject = new JSONObject(strData);
            return new ListMapper(jsonObject, strData);
        } catch (Exception e) {
            new ListMapper();
        }
        return null;
    }


    /**
     * Get The YouTube ID
     */

    public static String getYoutubeID(String URL) {
        URL = URL.split("[?v=]")[3];

        return URL;
    }

    /**
     * Check If The Video Is From Youtube
     */
    public static boolean isYoutube(String VideoURL) {
        boolean isYoutube = false;
        // Only the text youtube.com, in any letter case, counts as a match.
        if (VideoURL.toLowerCase().contains("youtube.com"))
            isYoutube = true;

        return isYoutube;
    }

    /**
     * Load The Web View
     */
    public static void loadWebView(final WebView webView, final Activity mActivity, String WebURL) {
        // The loading dialog stays up from here until onPageFinished.
        final androidx.appcompat.app.AlertDialog processLoading = showLoading(mActivity);
        // JavaScript is switched on for pages loaded in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the page load in the same view, not in an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // When a page finishes loading, the dialog is dismissed and the hosting activity
                // is finished.
                processLoading.dismiss();
                // Close The Current Acitvity
                mActivity.finish();
            }
        });

        webView.loadUrl(WebURL);
    }

    /**
     * For example, 0 and 6 give false, 3 and 9 give true, and 15, 30 and 45 give true; a negative
     * multiple of 15 such as -15 also gives true, because its remainder is 0.
     */
    public static boolean __isShowAdPosition(int CurrentIndex) {
        //// SHOW AD ONLY AT POSITIONS 3, 9 AND EVERY MULTIPLE OF 15
        if (CurrentIndex == 0)
            return false;
        // Early Positions 3 And 9
        else if (CurrentIndex == 3 || CurrentIndex == 9) {
            // Only 3 or 9 reach this check, so it is always true here.
            if (CurrentIndex < 15) {
                return true;
            }
        }
        // Main Add Position
        else if (CurrentIndex % 15 == 0) {
            return true;
        }


        return false;
    }


    /*
     * For Social Media Sharing
     */
    public static void shareSocialMedia(Activity mActivity, String Subject, String Title, String url) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Only url goes into the shared text; Subject is sent as EXTRA_SUBJECT.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        // Title becomes the heading of the system app chooser.
        mActivity.startActivity(Intent.createChooser(sharingIntent, Title));
    }

    /*
     * Get The Device Token
     */

    public static String getDeviceToken(Context context) {

        // The preferences file is named after the package and opened in private mode.
        final SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName(), Activity.MODE_PRIVATE);
        // An empty string is returned when no token has been stored.
        return prefs.getString("registration_id", "");
    }

    public static ArrayList<String> getBlankArray(int limit) {
        ArrayList<String> myList = new ArrayList<>();
        // The list has exactly limit null entries, so 3 gives [null, null, null], and a limit of 0
        // or less gives an empty list.
        for (int i = 0; i < limit; i++) {
            myList.add(i, null);
        }

        return myList;
    }
}
