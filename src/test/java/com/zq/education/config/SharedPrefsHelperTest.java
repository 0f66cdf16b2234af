/*
 * Runs SharedPrefsHelper on a plain Application: it writes a user JSON and a token through
 * saveEncryptedValue, reads the raw preference strings to show neither holds its plain text, then
 * reads both back through getUser and getUserToken.
 */
package com.zq.education.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefsHelperTest {

    @Test
    public void userAndTokenAreStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        String userJson = "{\"results\":{\"Id\":\"7\",\"UserName\":\"zhang\"}}";
        SharedPrefsHelper.saveEncryptedValue("JSlogin2014", userJson, Context.MODE_PRIVATE, context);
        SharedPrefsHelper.saveEncryptedValue("User_Token_Key", "token-123", 0, context);

        // Each value lives in a preferences file named after its key, stored under that same key;
        // the token saved with mode 0 is read with MODE_PRIVATE, which is also 0.
        String rawUser = context.getSharedPreferences("JSlogin2014", Context.MODE_PRIVATE).getString("JSlogin2014", null);
        String rawToken = context.getSharedPreferences("User_Token_Key", Context.MODE_PRIVATE).getString("User_Token_Key", null);
        assertFalse(rawUser.contains("zhang"));
        assertFalse(rawToken.contains("token-123"));

        // getUser parses the stored JSON, so the results object's UserName and Id come back as
        // strings.
        assertEquals("zhang", SharedPrefsHelper.getUser(context).getResults().getUserName());
        assertEquals("7", SharedPrefsHelper.getUser(context).getResults().getId());
        assertEquals("token-123", SharedPrefsHelper.getUserToken(context));
    }
}
