/*
 * Information screen: builds an HTML page from four paragraph string resources, colours the text
 * with the app's text colour and shows it in a transparent WebView under the toolbar. The
 * toolbar's home item navigates up to the parent activity, and onButtonClick maps button ids to
 * the form, info or about screens.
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

public class Info extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.info);        		

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);		
		setSupportActionBar(toolbar);
		
		ImageView toolbar_img = (ImageView) toolbar.findViewById(R.id.tab_bar_icon);
		toolbar_img.setImageResource(R.drawable.info_icon);
		
		TextView toolbar_txt = (TextView) toolbar.findViewById(R.id.tab_bar_title);
		toolbar_txt.setText(R.string.info_btn_title);			
		
	    // The paragraphs are inserted into the HTML without escaping, so markup inside these
	    // strings is rendered.
	    final String p1 = getString(R.string.info_text_paragraph_1);
	    final String p2 = getString(R.string.info_text_paragraph_2);
	    final String p3 = getString(R.string.info_text_paragraph_3);
	    final String p4 = getString(R.string.info_text_paragraph_4);
	    
	    // text color as an HTML "#rrggbb" value
	    int text_color = getResources().getColor(R.color.text);
	    // The colour is an ARGB int; the mask drops the alpha byte and %06x pads to six hex
	    // digits, so 0xFF333333 becomes "#333333".
	    String text_color_str = String.format("#%06x", text_color & 0x00ffffff);
	    
    	WebView textContent = (WebView) findViewById(R.id.textContent);
    	String html = "<html><body>";
    	html += "<p align='justify' style='line-height:1.5em; color:"+text_color_str+"'>" + p1 + "</p>";
    	html += "<p align='justify' style='line-height:1.5em; color:"+text_color_str+"'>" + p2 + "</p>";
    	html += "<p align='justify' style='line-height:1.5em; color:"+text_color_str+"'>" + p3 + "</p>";
    	html += "<p align='justify' style='line-height:1.5em; color:"+text_color_str+"'>" + p4 + "</p>";
    	html += "</body></html>";
    	
    	// With a null base URL the page has no origin for relative links or resources.
    	textContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    	// Transparent so the layout's background shows behind the text.
    	textContent.setBackgroundColor(Color.TRANSPARENT);
    	

	}	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Goes to the parent activity declared for this one and returns true to mark the item
        // handled.
        case android.R.id.home: NavUtils.navigateUpFromSameTask(this);
                return true; 
        default: return super.onOptionsItemSelected(item);
        }
    }

	public void onButtonClick(View v) {        
	    Intent i = new Intent();    	
	    switch(v.getId()) {
	    	case R.id.start_btn:	    		
			    i.setClass(getApplicationContext(),Form.class);	    		
			    break;
			    
	    	// Starts a fresh Info screen even when pressed here.
	    	case R.id.info_btn:
	    		i.setClass(getApplicationContext(),Info.class);
	    		break;
	    		
	    	case R.id.about_btn:
	    		i.setClass(getApplicationContext(),About.class);
	    		break;		    	
	    }        
		startActivity(i);	
	}
	
}
