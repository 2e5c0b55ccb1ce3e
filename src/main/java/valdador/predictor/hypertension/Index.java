/*
 * Start screen: shows a hero image decoded at reduced size and routes its buttons to the form,
 * info or about screens. The image is decoded in two passes: one reads only its dimensions,
 * calculateInSampleSize picks a power-of-two reduction from them, and the second pass decodes the
 * pixels at that reduction.
 */
package valdador.predictor.hypertension;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Index extends Activity {			
	static final int REQ_WIDTH = 300;
	static final int REQ_HEIGHT= 300;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// full page layout
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.index);		
		
		ImageView hero_picture = (ImageView) findViewById(R.id.hero_picture);
		Bitmap hero_picture_bitmap = decodeSampledBitmapFromResource(getResources(), R.drawable.hero_picture);
		hero_picture.setImageBitmap(hero_picture_bitmap);	
		
	}	
	
	public void onButtonClick(View v) {		
	    Intent i = new Intent();
	    // An id not listed leaves the intent without a target class.
	    switch(v.getId()) {	    
	    	case R.id.start_btn:	    			    		
			    i.setClass(getApplicationContext(),Form.class);	    		
			    break;
			    
	    	case R.id.info_btn:
	    		i.setClass(getApplicationContext(),Info.class);
	    		break;
	    		
	    	case R.id.about_btn:
	    		i.setClass(getApplicationContext(),About.class);				
	    		break;		    	
	    }        
		startActivity(i);	
	}
	
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId) {
	      
	        // First decode with inJustDecodeBounds=true to check dimensions
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        // This pass fills outWidth and outHeight without allocating pixels, which
	        // calculateInSampleSize needs.
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeResource(res, resId, options);	  
	        
	        // Calculate inSampleSize
	        options.inSampleSize = calculateInSampleSize(options);

	        // Decode bitmap with inSampleSize set
	        options.inJustDecodeBounds = false;
	        return BitmapFactory.decodeResource(res, resId, options);
	    }
	    
	public static int calculateInSampleSize(BitmapFactory.Options options) {
			
			// Raw height and width of image
	        final int height = options.outHeight;
	        final int width = options.outWidth;
	        int inSampleSize = 1;

	        // Example: a 1200 by 900 image gives halves of 600 and 450; 450 and 600 both reach
	        // 300, so the size becomes 2, then 225 falls below 300 and the loop stops, decoding at
	        // 600 by 450.
	        if (height > REQ_HEIGHT || width > REQ_WIDTH) {
	            
	            final int halfHeight = height / 2;
	            final int halfWidth = width / 2;

	            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
	            // height and width larger than the requested height and width.
	            while ((halfHeight / inSampleSize) >= REQ_HEIGHT && (halfWidth / inSampleSize) >= REQ_WIDTH) {
	                inSampleSize *= 2;
	            }
	        }

	        return inSampleSize;		
	}
}
