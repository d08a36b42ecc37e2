/*
 * Document-list callbacks for RemittanceDetailsActivity427604. A tap opens the image picker with
 * the row position as request code and extra. A long press opens CreateStatementDialog with an
 * empty income id and document code. Attachment taps do nothing.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.Intent;
import android.net.Uri;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

final class DetailsAttachmentListener implements RemittanceCallback {
    final RemittanceDetailsActivity427604 activity;

	DetailsAttachmentListener(RemittanceDetailsActivity427604 activity) {
        this.activity = activity;
    }

    @Override
    public void onDocumentClick(int position, String item)
    {
	    Intent intent = TelenorUtils.createPickImageIntent(this.activity.getString(R.string.select_picture));
	    intent.putExtra("ADAPTER_POSITION", position);
	    this.activity.startActivityForResult(intent, position);
    }

    /**
     * Attachment taps are ignored on this screen.
     */
    @Override
    public void onAttachmentClick(Uri attachmentId)
    {
    }

    @Override
    public void onDocumentLongClick(int position, String item)
    {
	    CreateStatementDialog.show(this.activity.getSupportFragmentManager(), position, "", "", 1, "TelenorMenuActivity");
    }
}
