/*
 * Click handler that delegates to Register.showDeleteConfirm and removes nothing itself.
 */
package com.cyrovik.meter;

import android.view.View;

class RegisterDeleteClickListener implements View.OnClickListener {
    final Register register;
    RegisterDeleteClickListener(Register register) {
        this.register = register;
    }
    @Override
    public void onClick(View v) {
        register.showDeleteConfirm();
    }
}
