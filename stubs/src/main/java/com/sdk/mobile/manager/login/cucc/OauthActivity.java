// Stand-in for China Unicom's OauthActivity: the Activity base of the carrier's login page; the carrier's own page layout is not here, so subclasses build theirs.
package com.sdk.mobile.manager.login.cucc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class OauthActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Closes the carrier page's waiting dialog; the carrier page is not here, so none is showing. */
    public void disMiss() {
    }

    /** Clicks on the carrier page's own views; there are none here. */
    @Override
    public void onClick(View view) {
    }
}
