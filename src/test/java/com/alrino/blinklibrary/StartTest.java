/*
 * Checks start-up without the backend. The manifest's launcher intent must target LoginActivity,
 * and the launched screen must hold every login control. Once the activity is set up, the static
 * tables in Constant must be filled and agree with one another. Unlike the other tests, it runs
 * directly under RobolectricTestRunner and does not use BackendTest.
 */
package com.alrino.blinklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alrino.blinklibrary.activities.LoginActivity;
import com.alrino.blinklibrary.utilities.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheLoginScreenAndFillsConstantTables() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());

        // setup drives the activity through create, start and resume, so its layout is inflated
        // before the ids below are looked up.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        for (int id : new int[]{R.id.text_email, R.id.text_password, R.id.btn_login, R.id.btn_facebook,
                R.id.btn_sign_up, R.id.text_skip, R.id.text_forgot}) {
            assertNotNull(activity.findViewById(id));
        }

        assertEquals(17, Constant.methodMap.size());
        // The payment maps must share exactly one key set, so a method added to one map but not
        // the others fails here.
        assertEquals(Constant.methodMap.keySet(), Constant.payMap.keySet());
        assertEquals(Constant.methodMap.keySet(), Constant.iconMap.keySet());
        // Method names come from string resources, so the expected text is read from the same
        // resource.
        assertEquals(activity.getString(R.string.cash_on_delivery), Constant.methodMap.get(Constant.CASH_ON_DELIVERY));
        assertEquals(Integer.valueOf(R.drawable.logo_visa), Constant.cardMap.get(Constant.VISA));
        assertEquals(Integer.valueOf(31439), Constant.cityMap.get("Lahore"));
        assertEquals("en", Constant.languageList.get(0).code);
        assertTrue(Constant.NETWORK_ERROR.length() > 0);
    }
}
