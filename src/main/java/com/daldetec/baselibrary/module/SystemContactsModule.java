/*
 * Lets Weex JS pick a contact in the system contacts app and receive its name and first phone
 * number. selectedContact stores the callback and activity and checks the read and write contacts
 * permissions through PermissionUtils. It then launches the picker with startActivityForResult,
 * either at once or from onRequestPermissionsResult after a grant. onActivityResult reads the
 * picked contact, looks up its phone rows by contact ID and answers the stored callback with
 * resultCode 1 and data.contact, or with resultCode 0.
 */
package com.daldetec.baselibrary.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class SystemContactsModule extends WXModule {

    private static final String TAG = "SystemContactsModule";

    private JSCallback mJSCallback;

    private Activity mActivity;

    /**
     * Checked in onActivityResult. It is separate from the permission request code, because the
     * two come back through different callbacks.
     */
    private static final int REQUEST_SELECT_CONTACT = 0;

    private PermissionUtils mPermissionUtils;

    //需要的权限
    private static final String[] PERMISSIONS = new String[]{
            //读写权限
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
    };

    /**
     * 获取系统联系人
     * @param callback
     */
    @JSMethod
    public void selectedContact(JSCallback callback) {
       if(callback == null){
           return;
       }
       mJSCallback = callback;
       mActivity = (Activity) mWXSDKInstance.getContext();
       mPermissionUtils = new PermissionUtils(mActivity);
       if (mPermissionUtils.isLackPermissions(PERMISSIONS)) {
           mPermissionUtils.requestPermissions();
       } else {
           skipSystemContacts();
       }
    }

    /**
     * 跳转到系统通讯录
     */
    private void skipSystemContacts(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // If no app can handle the pick intent, nothing is launched and this path invokes no
        // callback.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(intent, REQUEST_SELECT_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (mPermissionUtils.hasAllPermissionsGranted(grantResults)) {
                // 如果所有的权限都授予了, 则跳转到系统通讯录
                skipSystemContacts();
            } else {
                // 如果没有授予权限，设置权限跳转弹窗
                mPermissionUtils.showDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<String, Object> results = new HashMap<>();
        Map<String, Object> contactsResult = new HashMap<>();
        // A cancelled pick, a null intent or any other request code gives resultCode 0 with an
        // empty data map.
        if (requestCode == REQUEST_SELECT_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            // 选择的联系人关联数据的 URI地址
            Uri uri = data.getData();
            // The picked URI points at a contact row. Phone.DISPLAY_NAME and Phone._ID are the
            // same column names, display_name and _id, as the contact table uses, so contactId is
            // the contact's own ID.
            Cursor cursor = mActivity.getContentResolver().query(uri, null, null, null, null);
            String contactsName  = "";
            String phoneNumber = "";
            if (cursor != null && cursor.moveToFirst()) {
                // 获取联系人姓名
                contactsName  = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // 获取联系人ID
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                // 通过 Phone ContentResolver 查找指定联系人关联的电话号码数据
                Cursor phoneCursor = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // Only the first phone row is read. The cursor is closed in both branches.
                if (phoneCursor != null && phoneCursor.moveToNext()) {
                    // 获取联系人的电话号码
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phoneCursor.close();
                } else if (phoneCursor != null) {
                    phoneCursor.close();
                }
                // 通过 Email ContentResolver 查找指定联系人关联的电子邮箱地址数据
                Cursor emailCursor = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (emailCursor != null && emailCursor.moveToNext()) {
                    // 获取联系人的电子邮箱地址
                    String emailAddress = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    emailCursor.close();
                } else if (emailCursor != null) {
                    emailCursor.close();
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
            // resultCode is 1 even when the contact cursor was empty, and then name and
            // phoneNumber stay as empty strings.
            results.put("resultCode", 1);
            results.put("resultMsg", "成功");
            Map<String, Object> contacts = new HashMap<>();
            contacts.put("name", contactsName );
            contacts.put("phoneNumber", phoneNumber);
            contactsResult.put("contact", contacts);
            results.put("data", contactsResult);
        } else {
            results.put("resultCode", 0);
            results.put("resultMsg", "失败");
            results.put("data", contactsResult);
        }
        // Every activity result delivered to this module ends here, so the callback from the last
        // selectedContact call is invoked.
        mJSCallback.invoke(results);
    }
}
