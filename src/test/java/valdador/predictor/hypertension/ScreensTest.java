/*
 * Drives the app's screens under Robolectric. Each screen is built from the intent that the
 * previous screen's click started, so extras such as the report reach it as they would in the app.
 * The tests then check what each screen shows and where its buttons and up arrow lead. UpShadow
 * replaces Activity.navigateUpTo for every activity and records its intent in one static field,
 * which clickUp clears before each click.
 */
package valdador.predictor.hypertension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering the shadow here makes every activity in these tests record its up intent instead of
 * navigating.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.UpShadow.class)
public class ScreensTest {

	/** Records the intent that the up step hands to Activity.navigateUpTo, which Robolectric does not carry out. */
	@Implements(Activity.class)
	public static class UpShadow extends ShadowActivity {
		/**
		 * This static field is shared by all tests, so a value left over from an earlier test
		 * would be read unless it is cleared first.
		 */
		static Intent up;

		@Implementation
		protected boolean navigateUpTo(Intent intent) {
			up = intent;
			// Returning true reports the navigation as done, and nothing else happens.
			return true;
		}
	}

	private static Index index() {
		// setup() runs the activity through create, start and resume, so its views and click
		// listeners exist before any click.
		return Robolectric.buildActivity(Index.class).setup().get();
	}

	/** Clicks the view and returns the class name of the screen that it starts, or null. */
	private static String clickStarts(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// This takes the intent off the shadow's queue and is null when the click started nothing.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Clicks the view and starts the screen that the click asks for, as the host would. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building from the captured intent lets the new screen read the extras that the click put
		// in it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Clicks the toolbar's up arrow and returns the class name of the screen that the up step goes to. */
	private static String clickUp(Activity activity) {
		UpShadow.up = null;
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			// The toolbar's navigation arrow is an ImageButton child, so every such child is
			// clicked. If there is none, up stays null and the next line throws, which fails the
			// test.
			if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
		}
		return UpShadow.up.getComponent().getClassName();
	}

	/** The HTML that the WebView shows, loaded with no data: URL to parse, so a '#' in it stays text. */
	private static String shownHtml(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.textContent)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void indexShowsSubsampledHeroAndRoutesItsButtons() {
		Index index = index();
		Bitmap hero = ((BitmapDrawable) ((ImageView) index.findViewById(R.id.hero_picture)).getDrawable()).getBitmap();
		// The expected 600x450 is the size after decoding with a sample size, not the drawable's
		// full size.
		assertEquals(600, hero.getWidth());
		assertEquals(450, hero.getHeight());
		assertEquals(Form.class.getName(), clickStarts(index, R.id.start_btn));
		assertEquals(Info.class.getName(), clickStarts(index, R.id.info_btn));
		assertEquals(About.class.getName(), clickStarts(index, R.id.about_btn));
	}

	@Test
	public void inSampleSizeHalvesOnlyWhileBothHalvesStayAt300() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 1200;
		options.outHeight = 900;
		// The expected 2 fits one halving to 600x450, while a second halving to 300x225 would drop
		// the height below 300.
		assertEquals(2, Index.calculateInSampleSize(options));
		options.outWidth = 300;
		options.outHeight = 300;
		// Halving 300x300 would give 150x150, so no halving is expected.
		assertEquals(1, Index.calculateInSampleSize(options));
	}

	@Test
	public void formSumsAnswersIntoTheReportThatReportShowsAndLeavesBy() {
		Form form = open(index(), R.id.start_btn, Form.class);
		((RadioGroup) form.findViewById(R.id.form_q1)).check(R.id.form_q1_opt2);
		((RadioGroup) form.findViewById(R.id.form_q2)).check(R.id.form_q2_opt4);
		((RadioGroup) form.findViewById(R.id.form_q3)).check(R.id.form_q3_opt2);
		((RadioGroup) form.findViewById(R.id.form_q4)).check(R.id.form_q4_opt2);
		Report report = open(form, R.id.calculate_btn, Report.class);

		// The test expects the four answers chosen above to select entry 7 of the risks array,
		// formatted into the report template.
		String expected = form.getString(R.string.report_template, form.getResources().getStringArray(R.array.risks)[7]);
		assertEquals(expected, report.getIntent().getStringExtra("report"));
		// contains is used because the page wraps the report in more HTML, and the message
		// argument prints that HTML on failure.
		assertTrue(shownHtml(report), shownHtml(report).contains(expected));
		assertEquals(Index.class.getName(), clickStarts(report, R.id.home_btn));
		assertEquals(Form.class.getName(), clickStarts(report, R.id.recalculate_btn));
		assertEquals(Form.class.getName(), clickUp(report));
	}

	@Test
	public void formWithAnUnansweredQuestionOnlyShowsAToast() {
		Form form = open(index(), R.id.start_btn, Form.class);
		((RadioGroup) form.findViewById(R.id.form_q1)).check(R.id.form_q1_opt1);
		((RadioGroup) form.findViewById(R.id.form_q2)).check(R.id.form_q2_opt1);
		((RadioGroup) form.findViewById(R.id.form_q3)).check(R.id.form_q3_opt1);
		// Question 4 is left unanswered, so the click must start no screen.
		assertNull(clickStarts(form, R.id.calculate_btn));
		assertEquals(form.getString(R.string.not_all_checked), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void infoShowsFourParagraphsInTextColourAndRoutes() {
		Info info = open(index(), R.id.info_btn, Info.class);
		// Masking off the alpha byte leaves six hex digits, so 0xff333333 becomes "#333333".
		String colour = String.format("#%06x", info.getResources().getColor(R.color.text) & 0xffffff);
		int[] paragraphs = { R.string.info_text_paragraph_1, R.string.info_text_paragraph_2,
				R.string.info_text_paragraph_3, R.string.info_text_paragraph_4 };
		for (int paragraph : paragraphs) {
			// Each paragraph is expected to close its style on the colour and to end its <p>
			// straight after the text.
			String shown = "color:" + colour + "'>" + info.getString(paragraph) + "</p>";
			assertTrue(shownHtml(info), shownHtml(info).contains(shown));
		}
		assertEquals(Form.class.getName(), clickStarts(info, R.id.start_btn));
		assertEquals(About.class.getName(), clickStarts(info, R.id.about_btn));
		assertEquals(Index.class.getName(), clickUp(info));
	}

	@Test
	public void aboutShowsItsTitleAndText() {
		About about = open(index(), R.id.about_btn, About.class);
		assertEquals(about.getString(R.string.about_title), ((TextView) about.findViewById(R.id.tab_bar_title)).getText().toString());
		// innerText joins the text of every view under the content root, so the check does not
		// depend on which view holds the text.
		String shown = shadowOf((View) about.findViewById(android.R.id.content)).innerText();
		assertTrue(shown, shown.contains(about.getString(R.string.about_text)));
	}
}
