/*
 * Handles messages sent to a shared Moisture screen and applies them according to msg.what. Code 4
 * deletes a file under the screen's save path, and codes 1 to 3 only log. Codes 5 and 6 bring in a
 * new oil and water reading, either from the message bundle or from a file. For those two codes
 * the reading is stored in the site slot chosen by selectedArea, and every site with a positive
 * moisture value is shown with a colour band. The scale and result preferences are refreshed after
 * that. Because the handler writes to views, it must run on the UI thread.
 */
package com.cyrovik.meter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

/**
 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread that
 * creates it; that thread must be the UI thread for the view updates below.
 */
class MoistureHandler extends Handler {
    /**
     * The screen whose fields and views every branch reads and writes; this handler keeps no state
     * of its own.
     */
    final Moisture moisture;

    MoistureHandler(Moisture moisture) {
        this.moisture = moisture;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The what checks are separate ifs, but a message carries one code, so at most one branch
        // runs; unknown codes do nothing.
        if (msg.what == 4) {
            // A missing filename key yields null, and string concatenation then builds a path
            // ending in the text null.
            String filename = msg.getData().getString("filename");
            Log.e("iMVR", "filename:" + filename);
            String jpgfile = this.moisture.savePath + "/" + filename;
            Log.e("iMVR", "jpgfile:" + jpgfile);
            this.moisture.deleteRecursively(new File(jpgfile));
        }
        if (msg.what == 1) {
            Log.e("iMVR", "lock");
        }
        if (msg.what == 2) {
            Log.e("iMVR", "unlock");
        }
        if (msg.what == 3) {
            Log.e("iMVR", "net is error!");
        }
        int oil;
        if (msg.what == 5) {
            // Bundle getInt returns 0 for an absent key, so a message without oil or water records
            // a zero reading.
            oil = msg.getData().getInt("oil");
            int water = msg.getData().getInt("water");
            Log.e("iMVR", "oil:" + oil + "water:" + water);

            // The latest reading goes into the shared moisture and sebum fields first; the site
            // copy below reads it from there.
            this.moisture.moisture = water;
            this.moisture.sebum = oil;
            this.moisture.confirm = 1;
            this.moisture.saveMoisturePrefs();

            // selectedArea picks the slot: 0 eye, 1 cheek, 2 lip, 3 forehead, matching the check
            // boxes updated below. Any other value leaves every slot unchanged but still refreshes
            // the rows.
            if (this.moisture.selectedArea == 0) {
                this.moisture.moistureSite0 = this.moisture.moisture;
                this.moisture.sebumSite0 = this.moisture.sebum;
            }
            if (this.moisture.selectedArea == 1) {
                this.moisture.moistureSite1 = this.moisture.moisture;
                this.moisture.sebumSite1 = this.moisture.sebum;
            }
            if (this.moisture.selectedArea == 2) {
                this.moisture.moistureSite2 = this.moisture.moisture;
                this.moisture.sebumSite2 = this.moisture.sebum;
            }
            if (this.moisture.selectedArea == 3) {
                this.moisture.moistureSite3 = this.moisture.moisture;
                this.moisture.sebumSite3 = this.moisture.sebum;
            }

            // A slot of 0 means not measured, so its row is left as it was. Bands: 15 and up is
            // green, from 10 up to but not including 15 is yellow, below 10 is red; a reading of
            // 12 shows yellow.
            if (this.moisture.moistureSite0 > 0) {
                // setChecked only notifies when the state changes. If this box was unchecked and
                // MoistureEyeCheckListener is attached, that listener runs, flips eyeChecked and
                // sets selectedArea to 0.
                this.moisture.eyeCheck.setChecked(true);
                this.moisture.eyeResult.setText(String.valueOf(this.moisture.moistureSite0));
                if (this.moisture.moistureSite0 >= 15) {
                    this.moisture.eyeDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite0 < 15
                        && this.moisture.moistureSite0 >= 10) {
                    this.moisture.eyeDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite0 < 10) {
                    this.moisture.eyeDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            // Same test and colour bands as the eye row, applied to the cheek slot.
            if (this.moisture.moistureSite1 > 0) {
                this.moisture.cheekCheck.setChecked(true);
                this.moisture.cheekResult
                        .setText(String.valueOf(this.moisture.moistureSite1));
                if (this.moisture.moistureSite1 >= 15) {
                    this.moisture.cheekDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite1 < 15
                        && this.moisture.moistureSite1 >= 10) {
                    this.moisture.cheekDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite1 < 10) {
                    this.moisture.cheekDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            // Same pattern for the lip slot.
            if (this.moisture.moistureSite2 > 0) {
                this.moisture.lipCheck.setChecked(true);
                this.moisture.lipResult.setText(String.valueOf(this.moisture.moistureSite2));
                if (this.moisture.moistureSite2 >= 15) {
                    this.moisture.lipDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite2 < 15
                        && this.moisture.moistureSite2 >= 10) {
                    this.moisture.lipDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite2 < 10) {
                    this.moisture.lipDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            // Same pattern for the forehead slot.
            if (this.moisture.moistureSite3 > 0) {
                this.moisture.foreheadCheck.setChecked(true);
                this.moisture.foreheadResult.setText(String.valueOf(this.moisture.moistureSite3));
                if (this.moisture.moistureSite3 >= 15) {
                    this.moisture.foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite3 < 15
                        && this.moisture.moistureSite3 >= 10) {
                    this.moisture.foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite3 < 10) {
                    this.moisture.foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            // toggleScale runs once per reading, after all site fields and rows are set.
            this.moisture.toggleScale();
            Log.e("iMVR", "------------NowScaleaaaa------");
            // water mirrors the moisture value just recorded, before the result preferences are
            // saved.
            this.moisture.water = this.moisture.moisture;
            this.moisture.saveResultPrefs();

        }
        // Same as code 5, except the reading comes from a file named in the bundle instead of from
        // bundle integers.
        if (msg.what == 6) {
            Log.e("iMVR", "------------BM999------");
            String filename = msg.getData().getString("filename");
            boolean newtest = msg.getData().getBoolean("newfile");

            // The site copy below takes moisture and sebum as they stand after this call.
            this.moisture.loadValuesFromFile(filename, 1);
            this.moisture.confirm = 1;
            this.moisture.saveMoisturePrefs();
            // Slot selection and the row refresh below repeat the code 5 path line for line, so a
            // change to the bands or slots must be made in both places.
            if (this.moisture.selectedArea == 0) {
                this.moisture.moistureSite0 = this.moisture.moisture;
                this.moisture.sebumSite0 = this.moisture.sebum;
            }
            if (this.moisture.selectedArea == 1) {
                this.moisture.moistureSite1 = this.moisture.moisture;
                this.moisture.sebumSite1 = this.moisture.sebum;
            }
            if (this.moisture.selectedArea == 2) {
                this.moisture.moistureSite2 = this.moisture.moisture;
                this.moisture.sebumSite2 = this.moisture.sebum;
            }
            if (this.moisture.selectedArea == 3) {
                this.moisture.moistureSite3 = this.moisture.moisture;
                this.moisture.sebumSite3 = this.moisture.sebum;
            }

            if (this.moisture.moistureSite0 > 0) {
                this.moisture.eyeCheck.setChecked(true);
                this.moisture.eyeResult.setText(String.valueOf(this.moisture.moistureSite0));
                if (this.moisture.moistureSite0 >= 15) {
                    this.moisture.eyeDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite0 < 15
                        && this.moisture.moistureSite0 >= 10) {
                    this.moisture.eyeDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite0 < 10) {
                    this.moisture.eyeDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            if (this.moisture.moistureSite1 > 0) {
                this.moisture.cheekCheck.setChecked(true);
                this.moisture.cheekResult
                        .setText(String.valueOf(this.moisture.moistureSite1));
                if (this.moisture.moistureSite1 >= 15) {
                    this.moisture.cheekDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite1 < 15
                        && this.moisture.moistureSite1 >= 10) {
                    this.moisture.cheekDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite1 < 10) {
                    this.moisture.cheekDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            if (this.moisture.moistureSite2 > 0) {
                this.moisture.lipCheck.setChecked(true);
                this.moisture.lipResult.setText(String.valueOf(this.moisture.moistureSite2));
                if (this.moisture.moistureSite2 >= 15) {
                    this.moisture.lipDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite2 < 15
                        && this.moisture.moistureSite2 >= 10) {
                    this.moisture.lipDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite2 < 10) {
                    this.moisture.lipDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            if (this.moisture.moistureSite3 > 0) {
                this.moisture.foreheadCheck.setChecked(true);
                this.moisture.foreheadResult.setText(String.valueOf(this.moisture.moistureSite3));
                if (this.moisture.moistureSite3 >= 15) {
                    this.moisture.foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_green);
                }
                if (this.moisture.moistureSite3 < 15
                        && this.moisture.moistureSite3 >= 10) {
                    this.moisture.foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
                }
                if (this.moisture.moistureSite3 < 10) {
                    this.moisture.foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_red);
                }
            }
            // Same closing steps as code 5: scale, then water, then result preferences.
            this.moisture.toggleScale();
            this.moisture.water = this.moisture.moisture;
            this.moisture.saveResultPrefs();
        }
    }
}
