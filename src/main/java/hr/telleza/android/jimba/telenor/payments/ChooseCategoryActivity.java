/*
 * Shows payment categories as an expandable list and returns the category the user taps to the
 * screen that started it. initViews builds one group per category name, skipping index 0, and
 * pairs each name with the color and image at the same index of two parallel resource arrays.
 * onChildClick reads the tapped child back from the adapter, hands its text and extra value back
 * as the activity result, and finishes.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.list.adapter.GroupAdapter;

public class ChooseCategoryActivity extends TelenorMenuActivity implements ExpandableListView.OnChildClickListener {

    /**
     * Filled once in initViews. onChildClick looks children up in it by group and child position,
     * so those positions follow the order in which groups and children were added.
     */
    private GroupAdapter adapter;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_category_of_payment);

        ExpandableListView list = (ExpandableListView) findViewById(R.id.elv);

        final Resources res = getResources();
        final String[] words = res.getStringArray(R.array.payment_category_names);
        final TypedArray colors = res.obtainTypedArray(R.array.popup_colors);
        final TypedArray imgs = res.obtainTypedArray(R.array.payment_category_images);

        adapter = new GroupAdapter(this);
        // The loop starts at 1, so entry 0 of all three arrays is never shown. The arrays are read
        // at the same index, so their entries must stay aligned: name i goes with color i and
        // image i.
        for (int i = 1; i < words.length; i++) {

            // a DrawableTextItem will be the parent of ColoredTextItem-s
            String w = words[i];
            // A missing color or image entry yields 0 instead of throwing.
            int c = colors.getColor(i, 0);
            int p = imgs.getResourceId(i, 0);

            DrawableTextItem firstGroup = new DrawableTextItem(w, c, p);
            // Every group gets four children, and each repeats the group's own text, color and
            // image.
            firstGroup.addChild(new ColoredTextItem(w, c, p));
            firstGroup.addChild(new ColoredTextItem(w, c, p));
            firstGroup.addChild(new ColoredTextItem(w, c, p));
            firstGroup.addChild(new ColoredTextItem(w, c, p));
            adapter.addGroup(firstGroup);
        }
        list.setAdapter(adapter);
        list.setOnChildClickListener(this);

        // The arrays are recycled only after the loop, because the loop still reads colors and
        // image ids from them.
        colors.recycle();
        imgs.recycle();

        TelenorUtils.applyWindowInsets(findViewById(R.id.elv), this);
    }

    @Override
    protected final void onReset() {
        // nothing to do
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_choose_category;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        // The cast holds because every child added in initViews is a ColoredTextItem.
        final ColoredTextItem mTempItem = (ColoredTextItem) adapter.getChildItem(groupPosition, childPosition);

        final Intent backIntent = new Intent();
        backIntent.putExtra("categoryName", mTempItem.text);
        backIntent.putExtra("categoryImage", mTempItem.extraValue);
        // The caller receives the child's text under categoryName and its extraValue under
        // categoryImage, with RESULT_OK.
        setResult(RESULT_OK, backIntent);
        finish();
        return true;
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
