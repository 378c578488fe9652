/*
 * Main screen that takes the user from obtaining an OTP secret to having a clock synced with the
 * server. On create it shows AutheticFragment when no secret is stored, and otherwise starts a
 * TimeTask. The sync outcome reaches the subscriber methods over the Otto bus, which holds this
 * activity only between onStart and onStop. A scan result arrives in onActivityResult and is
 * checked for the wbtotpauth scheme and a usable secret parameter. The secret is then stored
 * through StoreUtils and followed by a new sync.
 */
package com.valnolia.webtransfer.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.valnolia.webtransfer.EventBus.BusProvider;
import com.valnolia.webtransfer.R;
import com.valnolia.webtransfer.Tag;
import com.valnolia.webtransfer.Utils.StoreUtils;
import com.valnolia.webtransfer.WebtransferApplication;
import com.valnolia.webtransfer.database.AccountDb;
import com.valnolia.webtransfer.fragments.AutheticFragment;
import com.valnolia.webtransfer.fragments.UserInfoFragment;
import com.valnolia.webtransfer.network.NetworkTimeProvider;
import com.valnolia.webtransfer.network.TimeTask;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import org.apache.http.client.HttpClient;

public class MainActivity extends BaseActivity {

    private static final String OTP_SCHEME = "wbtotpauth";
    private static final String SECRET_PARAM = "secret";
    /**
     * Compared with the result code, not the request code, in onActivityResult.
     */
    public static int SCAN_REQUEST = 37;
    @Inject
    HttpClient httpClient;
    @Inject
    protected StoreUtils storeUtils;

    String secret;

    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.start(this);

        setupAnaliticsTraker();

        // An empty string means no secret was ever saved, or that it was cleared after a bad scan.
        // The savedInstanceState check keeps the fragment the system restores after recreation
        // instead of replacing it.
        if ("".equals(storeUtils.restoreSecret())) {
            if (savedInstanceState == null) {
                changeFragment(new AutheticFragment());
            }
        } else {
            startSyncWithServer();
        }
    }

    public void changeFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap go through even after state has been saved, as can
        // happen from bus events or onActivityResult; such a change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the activity registers here and unregisters in onStop, sync results posted while
        // it is stopped are not delivered to it.
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onTimeSynchonizetWithServer(Long timeOffset) {
        storeUtils.storeTimeOffset(timeOffset);
        startUserInfoFragment();

    }

    @Subscribe
    public void onTimeCorrectionsSeconds(TimeTask.CurrectionsSeconds event) {
        storeUtils.storeSecondsCorrections(event.getData());
    }

    @Subscribe
    public void onTimeSynchonizetWithServerFaile(TimeTask.SyncFaileEvent event) {
        AlertDialog alertDialog = createAlertDialog(R.string.dialog_time_request_fail,
                R.string.dialog_time_request_fail_message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startSyncWithServer();
                        dialog.dismiss();

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startUserInfoFragment();
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    public void startUserInfoFragment() {
        changeFragment(new UserInfoFragment());
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.menu_main) {
            Intent intent = new Intent(this, SettingsActivity.class);
            // REMOVE_ACCOUNT is the request code here and is matched as a result code in
            // onActivityResult.
            startActivityForResult(intent, SettingsActivity.REMOVE_ACCOUNT);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Example: a result code of 37 carries a scan read from the "token" extra; if that extra
        // is missing, there is nothing to interpret.
        if (resultCode == SCAN_REQUEST) {
            if (intent != null) {
                String scanContent = intent.getStringExtra("token");
                Uri uri = null;
                if (scanContent != null) {
                    uri = Uri.parse(scanContent);
                }
                if (uri != null) {
                    interpretScanResult(uri, false);
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        "No scan data received!", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == SettingsActivity.REMOVE_ACCOUNT) {
            // Once the account is removed, the user returns to AutheticFragment, as on a first
            // launch.
            changeFragment(new AutheticFragment());
        }


    }

    @DebugLog
    private void interpretScanResult(Uri scanResult, boolean confirmBeforeSave) {
        // Check for a valid URl.
        if (!OTP_SCHEME.equals(scanResult.getScheme())
                || scanResult.getAuthority() == null) {
            // Clearing the secret makes the next onCreate show AutheticFragment again.
            makeToast(MainActivity.this, R.string.dialog_invalid_qr_code);
            storeUtils.storeSecret("");
        } else {
            parseSecret(scanResult, confirmBeforeSave);
        }

    }

    private void startSyncWithServer() {
        // A new TimeTask and provider are built on each call, and the outcome comes back over the
        // bus.
        new TimeTask(new NetworkTimeProvider(httpClient)).execute();
    }

    private void parseSecret(Uri uri, boolean confirmBeforeSave) {
        secret = uri.getQueryParameter(SECRET_PARAM);
        // A null signer means the secret cannot be used, so an empty secret is stored instead.
        if (AccountDb.getSigningOracle(secret) == null) {
            makeToast(MainActivity.this, R.string.dialog_invalid_qr_code);
            storeUtils.storeSecret("");
        } else {
            Log.d(Tag.mylogs, "secret received");
            storeUtils.storeSecret(secret);
            Log.d(Tag.mylogs, "makeRequest");
            // The secret is saved before the sync starts, so a restart during the sync goes
            // straight back to syncing.
            startSyncWithServer();
        }
    }

    /**
     * Sends one screen view named "mainScreen" to the app tracker on each onCreate.
     */
    public void setupAnaliticsTraker() {
        // Get tracker.
        Tracker t = ((WebtransferApplication) getApplication()).getTracker(
                WebtransferApplication.TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName("mainScreen");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }


    public static void makeToast(Context context, int textId) {
        String text = context.getResources().getString(textId);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centred on screen, and static, so it can be called with any Context.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
