/*
 * Gender radio handler that stores "0" for man or "1" for women in Register.defaultGender.
 * AddUserListener copies that value into genders for each new user.
 */
package com.cyrovik.meter;

import android.widget.RadioGroup;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final Register register;
    GenderCheckListener(Register register) {
        this.register = register;
    }
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.man == checkedId)
            register.defaultGender = "0";
        if (R.id.women == checkedId)
            register.defaultGender = "1";
    }
}
