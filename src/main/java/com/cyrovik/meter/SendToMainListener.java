/*
 * Register button that returns to MainActivity. It passes the email field's text in the extras
 * under the key "sendto" and finishes Register.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SendToMainListener implements View.OnClickListener {
    final Register register;
    SendToMainListener(Register register) {
        this.register = register;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(register, MainActivity.class);
        Bundle emails = new Bundle();
        emails.putString("sendto", register.emailInput.getText().toString());
        intent.putExtras(emails);
        register.startActivity(intent);
        register.finish();
    }
}
