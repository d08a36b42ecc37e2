package hr.telleza.android.jimba.telenor.tipsandtricks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.Prefs;

/**
 * Activity for showing tips and tricks.
 */
public class TipsAndTricksActivity extends TelenorPreloginActivity implements View.OnClickListener {

    /**
     * Construct an intent for this activity using the given context
     * and the tip type (provided by integer).
     *
     * @param context The context to use
     * @param tipType The type of tip
     * @return The intent
     */
    public static Intent createIntent(Context context, int tipType) {
        Intent intent = new Intent(context, TipsAndTricksActivity.class);
        intent.putExtra("tip_and_trick_type", tipType);

        return intent;
    }

    /**
     * Show the tip with given type only once, remembering in the preferences that it was shown.
     *
     * @param context The context.
     * @param tipType The type of tip to show.
     */
    public static void showOnce(Context context, int tipType) {
        // The flag key is per tip type, e.g. "regtip_showed_3". It is set only after the activity
        // starts, so each tip shows at most once per preference store.
        SharedPreferences prefs = Prefs.getPreferences(TelenorUtils.getTelenorApp(context));
        String preferenceName = "regtip_showed_" + tipType;
        if (!prefs.getBoolean(preferenceName, false)) {
            context.startActivity(createIntent(context, tipType));
            prefs.edit().putBoolean(preferenceName, true).commit();
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        findViewById(R.id.bt_close_tips).setOnClickListener(this);

        // A missing extra falls back to type 2. The type indexes tip_titles, tip_texts and
        // tip_images directly, so it must lie within each array's bounds.
        int tipType = getIntent().getIntExtra("tip_and_trick_type", 2);
        String tipTitleText =  getResources().getStringArray(R.array.tip_titles)[tipType];
        String tipTipText =  getResources().getStringArray(R.array.tip_texts)[tipType];
        TypedArray tipImages = getResources().obtainTypedArray(R.array.tip_images);
        TypedArray tipImage = getResources().obtainTypedArray(R.array.close_tip_images);

        ((ImageView) findViewById(R.id.iv_tips_image)).setImageDrawable(tipImages.getDrawable(tipType));
        // A TypedArray must be recycled after use. tipImage is kept until the close button image
        // may have been read from it.
        tipImages.recycle();
        ((TextView) findViewById(R.id.tv_tips_text)).setText(tipTipText);
        ((TextView) findViewById(R.id.tv_tips_title)).setText(tipTitleText);
        // Only type 11 swaps the close button image, using the first close_tip_images entry.
        if (tipType == 11)
    		((ImageView) findViewById(R.id.bt_close_tips)).setImageDrawable(tipImage.getDrawable(0));
        tipImage.recycle();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_tips_n_tricks;
    }

    @Override
    protected final boolean hasActionBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
