/*
 * Robolectric tests of SettingsActivity_ against a StandInServer holding one signed-in consumer.
 * Before each test, the settings screen is opened and its PreferenceFragmentCompat is taken by the
 * "SETTINGS" tag. tap clicks a preference found by its key resource. pick clicks a visible row by
 * its title, then a list entry by its text. Each test then checks three things: what the server
 * stored for the user, what UserStore holds locally, and which screen, dialog or toast follows.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Settings: language, profile and account deletion against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final String EMAIL = "sara@mail.example";
    private StandInServer server;
    private SettingsActivity_ screen;
    private PreferenceFragmentCompat settings;

    @Before
    public void open() {
        server = StandIn.fresh();
        // A CONSUMER user with the first name the profile test later expects to see loaded into
        // the form.
        server.addUser(EMAIL, "secret123", "Sara", "Test", "HR", "CONSUMER");
        StandIn.signIn(RuntimeEnvironment.getApplication(), EMAIL);
        screen = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        // If nothing is registered under the tag, settings is null and every tap or pick fails; a
        // fragment of another type fails this cast.
        settings = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentByTag("SETTINGS");
    }

    private void tap(int key) {
        // The key is the string resource, so the preference must be declared with the same string
        // as its key.
        settings.findPreference(screen.getString(key)).performClick();
    }

    /** Taps the settings row with the title, then the entry with the text in the list that shows. */
    private void pick(int title, String entry) {
        // Only rows the RecyclerView has laid out are children, so a title scrolled off screen is
        // not found and no list dialog opens.
        RecyclerView list = settings.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(android.R.id.title);
            // The loop does not stop at the first match, so every row carrying the title is
            // clicked.
            if (row.getText().toString().equals(screen.getString(title))) list.getChildAt(i).performClick();
        }
        // The entry list comes in an AppCompat dialog, so the cast uses androidx.appcompat's
        // AlertDialog rather than the imported framework one.
        ListView entries = ((androidx.appcompat.app.AlertDialog) Screens.dialog()).getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            // The position doubles as the child index, which holds only while every entry is on
            // screen and the list is not scrolled.
            if (entry.equals(entries.getItemAtPosition(i).toString())) entries.performItemClick(entries.getChildAt(i), i, i);
        }
    }

    @Test
    public void newsSourceAndLanguagePickedFromTheirListsAreStoredOnTheServerAndTheLanguageApplied() {
        pick(R.string.choose_news_source, screen.getString(R.string.news_sources_favorite));
        // Polled through Screens.await, so the check does not depend on when the save completes
        // and reaches UserStore.
        assertTrue(Screens.await(() -> "FAVORITE".equals(new UserStore(screen).getNewsSource().get())));
        assertEquals("FAVORITE", server.user(EMAIL).details.get("newsSource"));
        // Picking only the news source leaves the language at its English value.
        assertEquals("en", server.user(EMAIL).details.get("language"));

        pick(R.string.choose_language, "Deutsch");
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity_.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals("de", server.user(EMAIL).details.get("language"));
        // A single language pick sets both the app language and the news language on the server.
        assertEquals("de", server.user(EMAIL).details.get("newsLanguage"));
        assertEquals("de", new UserStore(screen).getLocale().get());
        // The locale has to reach both the local store and the activity's resource configuration.
        assertEquals("de", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void editingTheFirstNameSavesIt() {
        // The profile form opens as a fragment, and Screens.find searches the top fragment's view,
        // so this waits until that view is in place.
        tap(R.string.account_title);
        assertTrue(Screens.await(() -> Screens.find(screen, R.id.firstName) != null));
        // firstName is the id of a container; the EditText inside it has the id input.
        EditText first = (EditText) Screens.find(screen, R.id.firstName).findViewById(R.id.input);
        // Waits until the profile load has filled the field, so the typed value is not overwritten
        // afterwards.
        assertTrue(Screens.await(() -> first.getText().toString().equals("Sara")));
        // With surrounding spaces, the server value of "Sanja" below shows that the form trims
        // input before saving.
        first.setText("  Sanja ");
        Screens.find(screen, R.id.save).performClick();
        assertTrue(Screens.await(() -> "Sanja".equals(server.user(EMAIL).firstName)));
        // Waited for on its own, since the toast may come after the server already holds the new
        // name.
        assertTrue(Screens.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(screen.getString(R.string.updated_profile), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the delete-account dialog, types the password into its passwordInput field and presses
     * its okBtn.
     */
    private void deleteWith(String password) {
        tap(R.string.delete_account_title);
        Dialog dialog = Screens.dialog();
        ((EditText) dialog.findViewById(R.id.passwordInput)).setText(password);
        dialog.findViewById(R.id.okBtn).performClick();
    }

    @Test
    public void deletingWithTheRightPasswordRemovesTheUser() {
        deleteWith("secret123");
        // Screens.dialog() accepts any shown dialog, including the password prompt if it is still
        // the latest. Requiring an android.app.AlertDialog waits for the confirmation instead.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginRegisterActivity_.class.getName(), Screens.next().getComponent().getClassName());
        // server.user returns null for an email it no longer holds.
        assertEquals(null, server.user(EMAIL));
    }

    @Test
    public void aWrongPasswordKeepsTheUserAndSaysSo() {
        deleteWith("wrong");
        String wrong = screen.getString(R.string.delete_account_error_wrong_credentials);
        // Screens.screen gathers the texts of the top fragment and of any shown dialog, so the
        // message is found wherever it appears.
        assertTrue(Screens.await(() -> Screens.screen(screen).contains(wrong)));
        assertNotNull(server.user(EMAIL));
    }
}
