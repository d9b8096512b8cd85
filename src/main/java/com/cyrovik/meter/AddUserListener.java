/*
 * Click handler that adds a new user from the Register form. It appends one value per form field
 * to Register's parallel lists, selects the new entry and saves the lists. It then creates a
 * storage folder named after the trimmed phone.
 */
package com.cyrovik.meter;

import android.view.View;

import java.io.File;

class AddUserListener implements View.OnClickListener {
    final Register register;
    AddUserListener(Register register) {
        this.register = register;
    }
    @Override
    public void onClick(View v) {
        // Phone and name are both required. If either is blank, nothing is added or saved.
        if ((register.phoneInput.getText().toString().trim().equals("")) || (register.nameInput.getText().toString().trim().equals("")) )
            return;
        // Each list gets exactly one value per add, so index i means the same user in every list.
        // The phone list backs the adapter, which is why it is notified right after the phone is
        // added.
        register.phones.add(register.phoneInput.getText().toString());
        register.adapter.notifyDataSetChanged();
        register.names.add(register.nameInput.getText().toString());
        register.emails.add(register.emailInput.getText().toString());
        register.weixins.add(register.weixinInput.getText().toString());
        register.genders.add(register.defaultGender);
        register.ages.add(register.ageInput.getText().toString());
        register.addresses.add(register.addressInput.getText().toString());
        register.dates.add(register.dateInput.getText().toString());
        register.details.add(register.detailInput.getText().toString());
        // count is raised before the select call, so count-1 is the new entry's index; with 3
        // users, the new one is at index 3.
        register.count++;
        register.selectUser(register.count-1);
        register.saveUsers();
        // The folder name uses the trimmed phone. mkdirs runs only when the folder is absent, so
        // adding a phone again keeps the existing folder's contents.
        String strSavePath = register.getStorageDir() +  "/" + register.phoneInput.getText().toString().trim();
        File myfile = new File(strSavePath);
        if(!myfile.exists())
            myfile.mkdirs();
    }
}
