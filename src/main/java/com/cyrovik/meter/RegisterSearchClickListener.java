/*
 * Looks up the typed phone number in the user file and shows the matching user, or a centered "No
 * user!" toast when none matches.
 */
package com.cyrovik.meter;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class RegisterSearchClickListener implements View.OnClickListener {
    final Register register;

    RegisterSearchClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        // The input is not trimmed here, unlike in RegisterConfirmClickListener.
        String phone = register.phoneInput.getText().toString();
        String fileContents = Register.readFile(register.userFilePath);
        int findIndex = register.findUserIndexByPhone(fileContents, phone);
        Toast toast;
        if (findIndex == -1) {
            toast = Toast.makeText(register.getApplicationContext(), "No user!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // selectedIndex changes only on a match; a miss leaves the earlier selection.
        register.showUser(findIndex);
        register.selectedIndex = findIndex;
    }
}
