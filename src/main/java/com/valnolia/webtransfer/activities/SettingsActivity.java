/*
 * Settings screen that lets the user switch the app between English and Russian, shows information
 * and a list of links, and asks before removing the account. Choosing a spinner entry runs
 * onLanguegeSelected. That sets the default locale and the resource configuration through
 * changeLang, saves the choice in shared preferences, and reloads every label. myLocale keeps the
 * choice so that onConfigurationChanged can reapply it. Removing the account goes through a
 * confirmation dialog, overwrites the secret through storeUtils and ends the screen with
 * REMOVE_ACCOUNT as the result.
 */
package com.valnolia.webtransfer.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.valnolia.webtransfer.R;
import com.valnolia.webtransfer.Utils.StoreUtils;
import com.valnolia.webtransfer.adapters.LinksAdapter;

import java.util.Locale;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {

    @InjectView(R.id.spinner)
    protected Spinner spinner;
    @InjectView(R.id.tvChangeLanguege)
    TextView tvChangeLanguege;
    @InjectView(R.id.tvInformation)
    TextView tvInformation;
    @InjectView(R.id.tvInfoContent)
    TextView tvInfoContent;
    @InjectView(R.id.tvLinks)
    TextView tvLinks;
    @InjectView(R.id.btnReMoveAccount)
    Button btnReMoveAccount;
    @InjectView(R.id.tvAppLanguage)
    TextView tvAppLanguage;
    @InjectView(R.id.lvLinks)
    ListView lvLinks;
    @InjectView(R.id.tvSettingsTitle)
    TextView tvSettingsTitle;
    @InjectView(R.id.llSettingsContent)
    LinearLayout llSettingsContent;

    private Locale myLocale;
    @Inject
    protected StoreUtils storeUtils;

    /**
     * Result code handed to setResult when the account is removed, so a caller that compares
     * result codes can detect the removal.
     */
    public static int REMOVE_ACCOUNT = 456;

    /**
     * Order matters: index 0 maps to "en" and index 1 to "ru", both in onLanguegeSelected and in
     * the initial selection in onCreate.
     */
    String[] languages = {"English", "Русский"};
    // Link texts shown in the list
    String[] linkArray = {"https://transfer-company.example", "https://www.facebook.com", "http://www.vk.com", "http://www.twitter.com", "http://www.odnoklassniki.ru", "http://my.mail.ru"};
    // Addresses opened when the matching list item is clicked
    String[] linkAddresses = {"https://transfer-company.example", "https://www.facebook.com/examplecompany", "http://www.vk.com/examplecompany", "http://www.twitter.com/examplecompany",  "http://www.odnoklassniki.ru/group/examplecompany", "http://my.mail.ru/community/examplecompany/"};
    private static final String video = "https://www.youtube.com/watch?v=EXAMPLEVIDEO";

    @Override
    protected int setContentView() {
        return R.layout.activity_settings;
    }

    /**
     * Accepts any TextView subclass, which is how the remove Button gets its label here too.
     */
    public void reloadTextView(TextView tv, int id) {
        tv.setText(getStringRes(id));
    }

    public void reloadAllTextView() {
        // The info text is reset by reloadTextView below and the link is appended last. Appending
        // after the reset keeps one copy of the link instead of adding another on every language
        // change.
        String link = createHyperLink(getString(R.string.usage_instuciton), video);
        reloadTextView(tvChangeLanguege, R.string.change_languege);
        reloadTextView(tvInformation, R.string.information);
        reloadTextView(tvInfoContent, R.string.info_content);
        reloadTextView(tvLinks, R.string.links);
        reloadTextView(btnReMoveAccount, R.string.remove_account);
        reloadTextView(tvAppLanguage, R.string.app_language);
        reloadTextView(tvSettingsTitle, R.string.settings);
        tvInfoContent.append(Html.fromHtml(link));
    }

    /**
     * For example, name "Help" and url "u" give <a href=u>Help</a>, which Html.fromHtml turns into
     * a clickable span.
     */
    public static String createHyperLink(String name, String url) {
        return "<a href=" + url + ">" + name + "</a>";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The rows show linkArray, while clicks open the entry at the same index of linkAddresses.
        // Both arrays and the adapter's icons must keep the same order and length.
        lvLinks.setAdapter(new LinksAdapter(this, linkArray));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Positions follow the order of languages: 0 is English, 1 is Russian. Any default language
        // other than Russian selects English.
        if (Locale.getDefault().getLanguage().equals("ru")) {
            // Setting a position lets the spinner's listener call onLanguegeSelected, which
            // applies the language and fills in the labels.
            spinner.setSelection(1);
        } else if (Locale.getDefault().getLanguage().equals("en")) {
            spinner.setSelection(0);
        } else {
            spinner.setSelection(0);
        }
        // Without a link movement method, the appended anchor would show but would not react to
        // taps.
        tvInfoContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * setResult must come before finish, or the caller would not receive REMOVE_ACCOUNT.
     */
    protected void removeAccount() {
        storeUtils.storeSecret("");
        setResult(REMOVE_ACCOUNT);
        finish();
    }

    public void changeLang(String lang) {
        // An empty code is ignored, which leaves the locale unchanged.
        if (lang.equalsIgnoreCase("")) return;
        // Kept in myLocale so that onConfigurationChanged can put it back later.
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Updating the resource configuration makes later string lookups return the chosen
        // language; labels already on screen change only when they are reloaded.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit writes synchronously, so the saved language is stored by the time this returns.
        editor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // myLocale is set only after a language was chosen in this instance; until then the
        // incoming configuration is left as the system gives it.
        if (myLocale != null) {
            newConfig.locale = myLocale;
            Locale.setDefault(myLocale);
            getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
        }
    }

    @OnItemSelected(R.id.spinner)
    public void onLanguegeSelected(int position) {
        // Positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                changeLang("en");
                reloadAllTextView();
                break;

            case 1:
                changeLang("ru");
                reloadAllTextView();
                break;
        }
    }

    @OnClick(R.id.btnReMoveAccount)
    public void removeAccountRequest(){
        // The first listener removes the account and then closes the dialog; the second only
        // closes it.
        AlertDialog alertDialog = createAlertDialog(R.string.dialog_remove_account_title, R.string.dialog_remove_account_message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeAccount();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }
    @OnItemClick(R.id.lvLinks)
    public void sentToLink(int position){
        // The click opens the address from linkAddresses, not the text shown in the row.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkAddresses[position])));
    }

}
