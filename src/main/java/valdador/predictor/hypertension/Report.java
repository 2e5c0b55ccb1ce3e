/*
 * Result screen: reads the report text that Form put in the "report" extra, wraps it in a single
 * styled HTML paragraph and shows it in a transparent WebView. The toolbar's home item navigates
 * up, and onButtonClick returns to the start screen or reopens the form for a new calculation.
 */
package valdador.predictor.hypertension;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class Report extends AppCompatActivity {
	
	/**
	 * Stays empty when the activity is opened without extras.
	 */
	String reportText ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
        setContentView(R.layout.report);        		

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);		
		setSupportActionBar(toolbar);
		
		ImageView toolbar_img = (ImageView) toolbar.findViewById(R.id.tab_bar_icon);
		toolbar_img.setImageResource(R.drawable.report_icon);
		
		TextView toolbar_txt = (TextView) toolbar.findViewById(R.id.tab_bar_title);
		toolbar_txt.setText(R.string.report_title);
		
	    // getting report from intent
		Bundle extras = getIntent().getExtras();
	    if (extras != null) reportText = extras.getString("report");
	    
	    // text color as an HTML "#rrggbb" value
	    int text_color = getResources().getColor(R.color.text);
	    // Masking off alpha and padding to six hex digits turns the ARGB colour into a CSS
	    // "#rrggbb" value.
	    String text_color_str = String.format("#%06x", text_color & 0x00ffffff);
	    
    	WebView textContent = (WebView) findViewById(R.id.textContent);    	  	
    	String html = "<html><body>";
    	// The report is inserted as raw HTML, so markup in the template or risk strings is
    	// rendered.
    	html += "<p align='justify' style='line-height:1.5em; color:"+text_color_str+"'>" + reportText + "</p>";
    	html += "</body></html>";
    	
    	textContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);    	
    	textContent.setBackgroundColor(Color.TRANSPARENT);
    	
	}	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Navigates to the parent activity declared for this one.
        case android.R.id.home: NavUtils.navigateUpFromSameTask(this);
                return true; 
        default: return super.onOptionsItemSelected(item);
        }
    }
	
	public void onButtonClick(View v) {
		 Intent i = new Intent();
		
		 switch(v.getId()) {
	    	case R.id.home_btn:
	    		i.setClass(getApplicationContext(),Index.class);		    		
			    break;
			    
	    	case R.id.recalculate_btn:
	    		// Opens a new Form, whose answers and scores start empty.
	    		i.setClass(getApplicationContext(),Form.class);
	    		break;
		 }
		 startActivity(i);
	}
		
}
