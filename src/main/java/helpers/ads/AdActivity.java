/*
 * An activity that inflates the bottom layout and then ends itself inside onCreate, so it never
 * stays on screen.
 */
package helpers.ads;

import android.app.Activity;
import android.os.Bundle;

import com.zalvabex.newkeypad.lock.screen.R;

/*
    Shows its layout and finishes right away.
 */
public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bottom);
        finish();
    }
}
