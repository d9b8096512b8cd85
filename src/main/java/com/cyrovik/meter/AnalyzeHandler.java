/*
 * Runs Analyze work posted as messages: codes 11, 12 and 13 call runGrayBinarize, showPoresResult
 * and runPoresResult in that order of codes.
 */
package com.cyrovik.meter;

import android.os.Handler;
import android.os.Message;

class AnalyzeHandler extends Handler {
    final Analyze analyze;

    AnalyzeHandler(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Zero, negative and any other codes fall through and do nothing.
        if (message.what > 0) {
            switch (message.what) {
                case 11:
                    analyze.runGrayBinarize();
                    return;
                case 12:
                    analyze.showPoresResult();
                    return;
                case 13:
                    analyze.runPoresResult();
                    return;
            }
        }
    }
}
