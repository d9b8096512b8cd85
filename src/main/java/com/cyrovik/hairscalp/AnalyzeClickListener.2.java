package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class AnalyzeClickListener implements View.OnClickListener{
    final Scalpstatus activity;

    AnalyzeClickListener(Scalpstatus activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        Log.e("iMVR","diagnosis_btn--analyze");
        // Does nothing when no photos exist. Otherwise the current page index selects which stored
        // path is analysed.
        if (activity.imageCount>0)
        	activity.handleAutoAnalyze(Scalpstatus.photoPaths.get(activity.pageIndex));
    }
}
