/*
 * Works on Register's shared state: it reads the phone field, saves it through saveUserPhone, then
 * deletes that phone's folder with deleteRecursively. Only when deletion succeeds and the phone is
 * in the adapter does it remove one index from all nine parallel lists, decrement count, reselect
 * and save.
 */
package com.cyrovik.meter;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

/**
 * Confirm handler that deletes the user whose phone is typed in. The "10000" user and an empty
 * phone are always refused. For any other phone, the user's folder is removed, and then so is their entry in every
 * list.
 */
class DeleteUserListener implements DialogInterface.OnClickListener {
    final Register register;
    DeleteUserListener(Register register) {
        this.register = register;
    }
    public void onClick(DialogInterface dialog, int whichButton) {
        boolean existUser = false;
        // userPhone is assigned before the check, so a refused phone is still left in
        // register.userPhone.
        register.userPhone = register.phoneInput.getText().toString().trim();
        // user 10000 may not be deleted, nor an empty phone, whose path is every user's folder
        if (register.userPhone.equals("10000") || register.userPhone.isEmpty()) {
            Toast toast = Toast.makeText(register.getApplicationContext(), "delete user invalid!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            register.saveUserPhone();
            String strSavePath = register.getStorageDir() + "/" + register.phoneInput.getText().toString().trim();
            File file = new File(strSavePath);
            // A false result from deleteRecursively is shown as "no user!", so a phone without a
            // folder never reaches the list removal.
            boolean ok = register.deleteRecursively(file);
            if (ok == true) {
                Toast toast = Toast.makeText(register.getApplicationContext(), "delete user successful!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                String phoneStr = register.phoneInput.getText().toString().trim();
                // The folder is already gone here; the loop only decides whether there is also a
                // list entry to drop. If no adapter item equals the trimmed phone, the method
                // returns with the lists untouched.
                for (int i = 0; i < register.adapter.getCount(); i++) {
                    Object item = register.adapter.getItem(i);
                    if (phoneStr.equals(item)) {
                        existUser = true;
                        break;
                    }
                }
                if (existUser == false) return;
                // getPosition gives the match's index in phones, and that same index is removed
                // from every list to keep them aligned.
                int idx = register.adapter.getPosition(register.phoneInput.getText().toString().trim());
                register.phones.remove(idx);
                register.adapter.notifyDataSetChanged();
                register.names.remove(idx);
                register.emails.remove(idx);
                register.weixins.remove(idx);
                register.genders.remove(idx);
                register.ages.remove(idx);
                register.addresses.remove(idx);
                register.dates.remove(idx);
                register.details.remove(idx);
                register.count--;
                // After removal, idx points at the entry that followed the deleted one, or equals
                // count when the last entry was deleted; deleting index 2 of 3 users passes 2
                // while count is 2.
                register.selectUser(idx);
                register.saveUsers();
            } else {
                Toast toast = Toast.makeText(register.getApplicationContext(), "no user!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        return;
    }
}
