package com.cyrovik.meter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
    final Register register;

    CallClickListener(Register register) {
        this.register = register;
    }

    /**
     * Opens the dialer with the phone field's number. Register stays open underneath.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + register.phoneInput.getText().toString().trim()));
        register.startActivity(intent);
    }
}
