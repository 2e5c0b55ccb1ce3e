/*
 * Sets up the static About screen: it inflates the layout, installs the toolbar as the action bar,
 * and then puts the About icon and title into the toolbar's own image and text views.
 */
package valdador.predictor.hypertension;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Static screen that shows the app's name and what it does.
 */
public class About extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // This must come first, because the findViewById calls below would find nothing before the
        // layout is inflated.
        setContentView(R.layout.about);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ImageView toolbar_img = (ImageView) toolbar.findViewById(R.id.tab_bar_icon);
		toolbar_img.setImageResource(R.drawable.about_icon);
		
		TextView toolbar_txt = (TextView) toolbar.findViewById(R.id.tab_bar_title);
		toolbar_txt.setText(R.string.about_title);
	}
	
}
