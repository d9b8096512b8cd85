package com.cyrovik.hairscalp;

import android.content.Intent;
import android.view.View;

/**
 * This custom listener is used to switch to function mode.
 * @see FuncActivity
 */
class HairBacteriaBackClickListener implements View.OnClickListener {
    /**
     * Pointer to an HairBacteria object.
     */
    final HairBacteria owner;

    HairBacteriaBackClickListener(HairBacteria owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click even then stop the video recording and
     * implement a switch from HairBacteria to FuncActivity.
     *@param v The mView param
     * @see FuncActivity
     */
    @Override
    public void onClick(View v) {
    	// Command 11 is the one HairBacteriaLightChangeListener sends for whitelight. It is sent before
    	// recording stops and before the activity finishes.
    	owner.sendCommand(11);
    	
        owner.stopRecording();
        Intent it = new Intent();
        it.setClass(owner, FuncActivity.class);
        owner.startActivity(it);
        owner.finish();
    }
}
