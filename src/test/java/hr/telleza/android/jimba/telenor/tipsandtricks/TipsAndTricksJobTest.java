/*
 * Checks under Robolectric that the tips screen, started for tip index 2, shows the title at that
 * index of tip_titles and a non-empty text, and finishes when its close button is clicked.
 */
package hr.telleza.android.jimba.telenor.tipsandtricks;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tip as the e-mail payment screen opens it (type 2): its title and text show, and the close
 * button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsAndTricksJobTest {

	@Test
	public void showsTheTipAndCloses() {
		// setup() runs the activity through create, start and resume, so its views exist before
		// they are read.
		TipsAndTricksActivity tip = Robolectric.buildActivity(TipsAndTricksActivity.class,
				TipsAndTricksActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();

		String[] titles = tip.getResources().getStringArray(R.array.tip_titles);
		// The expected title comes from the same index, 2, that was passed to createIntent.
		assertEquals(titles[2], ((TextView) tip.findViewById(R.id.tv_tips_title)).getText().toString());
		assertTrue(((TextView) tip.findViewById(R.id.tv_tips_text)).getText().length() > 0);
		tip.findViewById(R.id.bt_close_tips).performClick();
		assertTrue(tip.isFinishing());
	}
}
