/*
 * Runs one skin analysis on the selected image and shows its output. The branch for tabIndex sets
 * output paths under rootPath and calls the matching faceCV routine. It then decodes the file that
 * routine wrote and turns the raw count into a score. Next it picks a level text, fills the
 * progress bar and both result texts, and stores the score through saveResultValues. The pore tab
 * instead hands over to runPoresCapture and sets no score here. A tabIndex outside 0 to 4 gets
 * only the view swap.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

import com.cf.ai.faceCV;

import java.io.File;

/**
 * Runs the analysis for the tab chosen in AnalyzeTabChangeListener, where tabIndex runs from 0
 * to 4. It works on the image at imageIndex and shows the output image in place of the pager.
 */
class AnalyzeStartClickListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeStartClickListener(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
        // Every click swaps the result image in for the pager and hides the dots before any tab is
        // checked; AnalyzeDeleteBackListener swaps them back.
        analyze.updateImage.setVisibility(View.VISIBLE);
        analyze.pager.setVisibility(View.GONE);
        analyze.indicatorLayout.setVisibility(View.INVISIBLE);
        Log.e("iMVR", "-----btn_analysis----");
        // All five pore paths are set first so they are in place when runPoresCapture runs; this
        // branch sets no score or level.
        if (analyze.tabIndex == 0) {
            analyze.capturePath = analyze.rootPath + "pores.jpg";
            analyze.tmpCapturePath = analyze.rootPath + "pores1.jpg";
            analyze.grayPath = analyze.rootPath + "pores2.jpg";
            analyze.poresPath = analyze.rootPath + "pores3.jpg";
            analyze.resultPath = analyze.rootPath + "pores4.jpg";
            analyze.avgAgeImage.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setText("18");
            Log.e("iMVR", "file:" + Analyze.imagePaths.get(analyze.imageIndex));
            analyze.runPoresCapture();
        }

        if (analyze.tabIndex == 1) {
            analyze.spotsPath = analyze.rootPath + "spots.jpg";
            Log.e("iMVR", "spots file:" + Analyze.imagePaths.get(analyze.imageIndex));
            // The returned raw count is what the score is derived from; the output image goes to
            // spotsPath.
            int spotsvalue = faceCV.SpotsResult(Analyze.imagePaths.get(analyze.imageIndex), analyze.spotsPath, 200);
            Log.e("iMVR", "===========spotsvalue:==================:" + spotsvalue);
            // decodeScaledBitmap reads the file the native call just wrote, scaled to the Analyze
            // image size.
            analyze.updateImage.setImageBitmap(analyze.decodeScaledBitmap(analyze.spotsPath, analyze.imageWidth, analyze.imageHeight));
            // Integer math. A raw 92160 gives 92160 * 100 / 921600 = 10, doubled to 20, which
            // falls in level 1. A raw 138240 gives 15, doubled to 30, which falls in level 2.
            int i = (spotsvalue * 100) / 921600;
            if (i < 20) {
                i *= 2;
            }
            // The three checks do not overlap, so exactly one level text is set: up to 20, above
            // 20 and below 40, or 40 and over.
            if (i <= 20) {
                analyze.valueLevelText.setText(R.string.spots_desc_level_1);
            }
            if (i > 20 && i < 40) {
                analyze.valueLevelText.setText(R.string.spots_desc_level_2);
            }
            if (i >= 40) {
                analyze.valueLevelText.setText(R.string.spots_desc_level_4);
            }
            analyze.avgAgeImage.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setText("20");
            analyze.valueProgress.setMaxCount(100.0f);
            analyze.valueProgress.setCurrentCount(i);
            // The score is stored on Analyze before saveResultValues so the saved values include
            // it.
            analyze.spotsValue = i;
            analyze.saveResultValues();
            String num = Integer.toString(analyze.spotsValue);
            // Both result texts get the same number.
            analyze.resultText.setText(num);
            analyze.resultAvgText.setText(num);
        }

        if (analyze.tabIndex == 2) {
            analyze.wrinklePath = analyze.rootPath + "wrinkle.jpg";
            Log.e("iMVR", "Wrinkle file:" + Analyze.imagePaths.get(analyze.imageIndex));
            int wrinkvalue1 = faceCV.WrinkleResult(Analyze.imagePaths.get(analyze.imageIndex), analyze.wrinklePath, 6, 11);
            Log.e("iMVR", "===========wrinkvalue1:==================:" + wrinkvalue1);
            analyze.updateImage.setImageBitmap(analyze.decodeScaledBitmap(analyze.wrinklePath, analyze.imageWidth, analyze.imageHeight));
            // Same scaling as spots, but values below 20 are tripled. A raw 92160 gives 10,
            // tripled to 30, which is level 2. A raw 175104 gives 19, tripled to 57, which is
            // level 4.
            int wrinkvalue2 = (wrinkvalue1 * 100) / 921600;
            Log.e("iMVR", "===========wrinkvalue2:==================:" + wrinkvalue2);
            if (wrinkvalue2 < 20) {
                wrinkvalue2 *= 3;
            }
            Log.e("iMVR", "===========wrinkvalue3:==================:" + wrinkvalue2);
            if (wrinkvalue2 <= 20) {
                analyze.valueLevelText.setText(R.string.wrinkles_desc_level_1);
            }
            if (wrinkvalue2 > 20 && wrinkvalue2 < 40) {
                analyze.valueLevelText.setText(R.string.wrinkles_desc_level_2);
            }
            if (wrinkvalue2 >= 40) {
                analyze.valueLevelText.setText(R.string.wrinkles_desc_level_4);
            }
            analyze.avgAgeImage.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setText("20");
            analyze.valueProgress.setMaxCount(100.0f);
            analyze.valueProgress.setCurrentCount(wrinkvalue2);
            analyze.wrinklesValue = wrinkvalue2;
            analyze.saveResultValues();
            String num = Integer.toString(analyze.wrinklesValue);
            analyze.resultText.setText(num);
            analyze.resultAvgText.setText(num);
        }

        if (analyze.tabIndex == 3) {
            analyze.impuritiesPath = analyze.rootPath + "impurities.jpg";
            // Any earlier impurities output is removed first, so the decode below cannot show a
            // file left from a past run.
            File file = new File(analyze.impuritiesPath);
            analyze.deleteRecursive(file);
            Log.e("iMVR", "--->Impurities file:" + Analyze.imagePaths.get(analyze.imageIndex));
            // Unlike the other tabs, the returned value is used as the score directly, without
            // scaling.
            int impuritiesValue = faceCV.ImpuritiesResult(Analyze.imagePaths.get(analyze.imageIndex), analyze.impuritiesPath, 12);
            Log.e("iMVR", "===========Impuritiesvalue:==================:" + impuritiesValue + "impuritiesparam:12");
            analyze.updateImage.setImageBitmap(analyze.decodeScaledBitmap(analyze.impuritiesPath, analyze.imageWidth, analyze.imageHeight));
            analyze.avgAgeImage.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setText("5");
            // The level bounds are 5 and 8: a value of 6 or 7 gives level 2, and 8 or more gives
            // level 4.
            if (impuritiesValue <= 5) {
                analyze.valueLevelText.setText(R.string.acne_desc_level_1);
            }
            if (impuritiesValue > 5 && impuritiesValue < 8) {
                analyze.valueLevelText.setText(R.string.acne_desc_level_2);
            }
            if (impuritiesValue >= 8) {
                analyze.valueLevelText.setText(R.string.acne_desc_level_4);
            }
            analyze.valueProgress.setMaxCount(100.0f);
            analyze.valueProgress.setCurrentCount(impuritiesValue);
            analyze.impuritiesValue = impuritiesValue;
            analyze.saveResultValues();
            String num = Integer.toString(analyze.impuritiesValue);
            analyze.resultText.setText(num);
            analyze.resultAvgText.setText(num);
        }

        if (analyze.tabIndex == 4) {
            analyze.keratinPath = analyze.rootPath + "keratin.jpg";
            Log.e("iMVR", "keratin file:" + Analyze.imagePaths.get(analyze.imageIndex));
            int keratinvalue1 = faceCV.KeratinResult(Analyze.imagePaths.get(analyze.imageIndex), analyze.keratinPath, 6);
            Log.e("iMVR", "===========keratinvalue1:==================:" + keratinvalue1);
            analyze.updateImage.setImageBitmap(analyze.decodeScaledBitmap(analyze.keratinPath, analyze.imageWidth, analyze.imageHeight));
            analyze.avgAgeImage.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setVisibility(View.VISIBLE);
            analyze.avgAgeText.setText("20");
            // Same rule as wrinkles: a raw 46080 gives 5, tripled to 15, which is level 1.
            int keratinvalue2 = (keratinvalue1 * 100) / 921600;
            Log.e("iMVR", "===========keratinvalue2:==================:" + keratinvalue2);
            if (keratinvalue2 < 20) {
                keratinvalue2 *= 3;
            }
            Log.e("iMVR", "===========keratinvalue3:==================:" + keratinvalue2);
            if (keratinvalue2 <= 20) {
                analyze.valueLevelText.setText(R.string.keratin_desc_level_1);
            }
            if (keratinvalue2 > 20 && keratinvalue2 < 40) {
                analyze.valueLevelText.setText(R.string.keratin_desc_level_2);
            }
            if (keratinvalue2 >= 40) {
                analyze.valueLevelText.setText(R.string.keratin_desc_level_4);
            }
            analyze.valueProgress.setMaxCount(100.0f);
            analyze.valueProgress.setCurrentCount(keratinvalue2);
            analyze.keratinValue = keratinvalue2;
            analyze.saveResultValues();
            String num = Integer.toString(analyze.keratinValue);
            analyze.resultText.setText(num);
            analyze.resultAvgText.setText(num);
        }
    }
}
