/*
 * Checks tsContacts selectedContact: the call starts a pick intent for contacts, and the page's
 * activity result then drives a lookup whose name and number are answered to the page. A content
 * provider registered under the contacts authority serves those lookups, and the package manager
 * is given an activity for the pick intent. @Before makes the call and checks the started intent,
 * so each test only supplies the result. A picked contact answers resultCode 1 with name and
 * phoneNumber, and a cancelled pick answers 0.
 */
package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import testsupport.DeviceProvider;
import testsupport.PageCallback;

/** tsContacts: the system contact picker opened, and the picked contact's name and first number answered. */
@RunWith(RobolectricTestRunner.class)
public class SystemContactsModuleTest {

    /** The device's contacts: one person with one number. */
    public static class Contacts extends DeviceProvider {
        /**
         * Answers by URI. Phone queries return a number only when the first selection argument is
         * the id 7, email queries return the column with no rows, and any other URI returns one
         * row whose id is the URI's last segment. That lets the id travel from the picked URI into
         * the phone query.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // selectionArgs[0] is read without a null check, so a phone lookup has to pass the
                // contact id as its first selection argument.
                if ("7".equals(selectionArgs[0])) {
                    phones.addRow(new Object[]{"138 0013 8000"});
                }
                return phones;
            }
            if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) {
                return new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DATA});
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
            // The id column echoes the last path segment, so a contact URI ending in 7 yields id
            // 7, which the phone query above then matches.
            contact.addRow(new Object[]{"王芳", uri.getLastPathSegment()});
            return contact;
        }
    }

    private Activity activity;
    private WXSDKInstance page;
    private PageCallback callback;

    @Before
    public void openThePicker() throws Exception {
        // Registering under ContactsContract.AUTHORITY makes content URIs on that authority
        // resolve to the Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        activity = Robolectric.setupActivity(Activity.class);
        // The read and write contact permissions are granted before the call, so the call can go
        // straight to the picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "com.android.contacts";
        picker.activityInfo.name = "ContactPicker";
        // Registers an activity for ACTION_PICK with the contacts content type, so a lookup for
        // that intent finds one.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType(ContactsContract.Contacts.CONTENT_TYPE), picker);
        page = new WXSDKInstance(activity);
        callback = new PageCallback();

        WXBridgeManager.callModuleMethod(page, "tsContacts", "selectedContact", "[]", callback);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, started.intent.getType());
        // Request code 0 is the code the tests later pass to page.onActivityResult, which routes
        // the result back to this request.
        assertEquals(0, started.requestCode);
    }

    @Test
    public void answersThePickedNameAndNumber() {
        // Only the contact URI is supplied in the result. The name and number are then read from
        // the provider using its last segment, 7.
        page.onActivityResult(0, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));

        assertEquals(1, callback.answers.size());
        Map<?, ?> answer = (Map<?, ?>) callback.answers.get(0);
        assertEquals(1, answer.get("resultCode"));
        Map<?, ?> contact = (Map<?, ?>) ((Map<?, ?>) answer.get("data")).get("contact");
        assertEquals("王芳", contact.get("name"));
        assertEquals("138 0013 8000", contact.get("phoneNumber"));
    }

    @Test
    public void answersAFailureWhenThePickerIsCancelled() {
        // A cancelled pick carries null data, so the answer can come from the result code alone.
        page.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals(0, ((Map<?, ?>) callback.answers.get(0)).get("resultCode"));
    }
}
