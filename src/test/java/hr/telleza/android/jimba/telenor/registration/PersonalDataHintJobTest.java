package hr.telleza.android.jimba.telenor.registration;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registration step where the user picks a username and password shows a hint picture from
 * the bank (stubs/bank/bank_server.py, started by .ci/run): one of the bank's picture names, then
 * that picture, scaled and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataHintJobTest {

    @Test
    public void showsAHintPictureFromTheBank() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        PersonalDataFragment step = new PersonalDataFragment();
        step.setRegistrationData(new RegistrationData());
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), step, "PersonalData").commitNow();

        View hint = null;
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            hint = step.getView().findViewById(R.id.hint_container);
            if (hint.getVisibility() == View.VISIBLE
                    && ((ImageView) step.getView().findViewById(R.id.hint_image_view)).getDrawable() != null) {
                break;
            }
            Thread.sleep(25);
        }
        assertEquals("the hint picture was not shown", View.VISIBLE, hint.getVisibility());
        ImageView image = step.getView().findViewById(R.id.hint_image_view);
        assertNotNull("no hint picture", image.getDrawable());
        Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotNull("no hint picture", picture);
        // The bank's hint pictures are single-colour PNGs; a decoded one has a non-zero size.
        assertEquals(true, picture.getWidth() > 0 && picture.getHeight() > 0);
    }
}
