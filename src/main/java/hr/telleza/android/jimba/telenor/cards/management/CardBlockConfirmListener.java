/*
 * Turns the confirm press on the block screen into a confirmation dialog. Its wording and code
 * follow the block type chosen in CardBlockFragment's status spinner.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;

final class CardBlockConfirmListener implements View.OnClickListener {
    final CardBlockFragment blockFragment;

    CardBlockConfirmListener(CardBlockFragment blockFragment) {
        this.blockFragment = blockFragment;
    }

    @Override
    public final void onClick(View v) {
        // Position 0 is the temporary-block entry of the adapter CardBlockFragment builds. Code 11
        // is the one its onReplacementRequested answers by starting the block task.
        if (blockFragment.statusSpinner.getSelectedItemPosition() == 0) {
            MessageChoiceDialog.show(this.blockFragment.getChildFragmentManager(),
                    this.blockFragment.getString(R.string.block_card),
                    this.blockFragment.getString(R.string.block_temporarily_cond),
                    this.blockFragment.getString(R.string.button_confirm),
                    11,
                    null, -1,
                    "CardBlockFragment");
        }
        else if (blockFragment.statusSpinner.getSelectedItemPosition() == 1) {
            MessageChoiceDialog.show(this.blockFragment.getChildFragmentManager(),
                    this.blockFragment.getString(R.string.block_card),
                    this.blockFragment.getString(R.string.block_permanently_cond),
                    this.blockFragment.getString(R.string.button_confirm),
                    10,
                    null, -1,
                    "CardBlockFragment");
        }
    }
}
