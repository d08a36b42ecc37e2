/*
 * Records the chosen option on the activity. A child whose tag equals createNewTag sets
 * createNewSelected and keeps the previous selectedTag; any other child stores its tag and clears
 * the flag.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.widget.RadioGroup;

final class EnvelopeUserCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final EnvelopeUserSelectionActivity activity;

    EnvelopeUserCheckedChangeListener(final EnvelopeUserSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {

        // The child is looked up at position checkedId, and its tag decides which option was
        // picked.
        if (group.getChildAt(checkedId).getTag().toString().equals(EnvelopeUserSelectionActivity.createNewTag)) {
            activity.createNewSelected = true;
        } else {
            activity.selectedTag = group.getChildAt(checkedId).getTag().toString();
            activity.createNewSelected = false;
        }
    }
}
