/*
 * Runs a four-question risk questionnaire. Each radio group reports its selection to
 * onCheckedChanged, which stores that answer's points and marks the question as answered. The
 * calculate button's onButtonClick checks that every question is answered, sums the points, uses
 * the sum to pick a risk string and sends the formatted report to Report.
 */
package valdador.predictor.hypertension;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class Form extends AppCompatActivity implements
	RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Only its length is used, as the number of questions that must be answered before scoring.
	 */
	String[] questions;
	/**
	 * Points of the current selection, one slot per question from q1 to q4; a new selection in a
	 * group overwrites the old value.
	 */
	int[] scores = null;
	/**
	 * One flag per question, set to 1 rather than incremented, so changing an answer never counts
	 * a question twice.
	 */
	int[] nbQuestionsChecked = null;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		setContentView(R.layout.form);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		ImageView toolbar_img = (ImageView) toolbar.findViewById(R.id.tab_bar_icon);
		toolbar_img.setImageResource(R.drawable.start_icon);
		
		TextView toolbar_txt = (TextView) toolbar.findViewById(R.id.tab_bar_title);
		toolbar_txt.setText(R.string.form_title);
		
		questions = new String[] { 
		    "gender",
		    "charlson-comorbidity-index", 
		    "self-care",
		    "usual-activities" 		    
		};
		
		scores = new int[questions.length];
		nbQuestionsChecked = new int[questions.length];
		
		RadioGroup q1_radioGroup, q2_radioGroup, q3_radioGroup, q4_radioGroup;
		
		// All four groups share this activity as listener, so onCheckedChanged tells them apart by
		// group id.
		q1_radioGroup = (RadioGroup) findViewById(R.id.form_q1);
		q1_radioGroup.setOnCheckedChangeListener(this);
		
		q2_radioGroup = (RadioGroup) findViewById(R.id.form_q2);
		q2_radioGroup.setOnCheckedChangeListener(this);
		
		q3_radioGroup = (RadioGroup) findViewById(R.id.form_q3);
		q3_radioGroup.setOnCheckedChangeListener(this);
		
		q4_radioGroup = (RadioGroup) findViewById(R.id.form_q4);
		q4_radioGroup.setOnCheckedChangeListener(this);
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {		
		
		// q1 gives 0 or 1 points, q2 0 to 4, q3 0 or 2 and q4 0 to 2, so the sum ranges from 0 to
		// 9.
		switch(group.getId()) {
			case R.id.form_q1:
				switch(checkedId) {
					case R.id.form_q1_opt1: scores[0] = 0; break;
					case R.id.form_q1_opt2: scores[0] = 1; break;
				}
				nbQuestionsChecked[0] = 1;
				break;

			case R.id.form_q2:
				switch(checkedId) {
					case R.id.form_q2_opt1: scores[1] = 0; break;
					case R.id.form_q2_opt2: scores[1] = 1; break;
					case R.id.form_q2_opt3: scores[1] = 2; break;
					case R.id.form_q2_opt4: scores[1] = 3; break;
					case R.id.form_q2_opt5: scores[1] = 4; break;
				}
				nbQuestionsChecked[1] = 1;
				break;
				
			case R.id.form_q3:
				switch(checkedId) {
					case R.id.form_q3_opt1: scores[2] = 0; break;
					case R.id.form_q3_opt2: scores[2] = 2; break;
				}
				nbQuestionsChecked[2] = 1;
				break;				
				
			case R.id.form_q4:
				switch(checkedId) {
					case R.id.form_q4_opt1: scores[3] = 0; break;
					case R.id.form_q4_opt2: scores[3] = 1; break;					
					case R.id.form_q4_opt3: scores[3] = 2; break;					
				}
				nbQuestionsChecked[3] = 1;
				break;
		}						
		
	}

	public void onButtonClick(View v) {
		if(v.getId() == R.id.calculate_btn) {
			
			// checking if all questions are answered		
			int total=0;
			// The flags reach questions.length only when every group has a selection; with three
			// groups answered the total is 3 and the toast is shown instead.
			for(int i : nbQuestionsChecked) total+=i;
			
			if(total == questions.length) {
				// calculating score
				total=0;
				for(int i : scores) total+=i;
				
				// getting risk value
				String risks[] = getResources().getStringArray(R.array.risks);				
				
				// creating report with placeholder replaced
				String template = getText(R.string.report_template).toString();
				// The point sum indexes risks directly, so it needs an entry for each sum from 0
				// to 9; for example, answers worth 1, 2, 0 and 1 give total 4, and risks[4] fills
				// the template.
				String report = String.format(template, risks[total]);
						
				// preparing subsequent activity
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), Report.class);
				intent.putExtra("report", report);
				
				// launching report activity
				startActivityForResult(intent, 2);						
				
			} else {				
				Toast.makeText(this, getString(R.string.not_all_checked), Toast.LENGTH_SHORT).show();
			}						
		}

	}
	
}
