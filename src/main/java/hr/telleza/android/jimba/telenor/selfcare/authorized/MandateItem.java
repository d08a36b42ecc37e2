/*
 * Represents one mandate row in the authorized-persons list, bound by MandateItemHolder. Its two
 * buttons open dialogs whose answers go back to the owning fragment. The primary button opens a
 * name edit with request code 3 and the current name filled in. The secondary button opens a
 * removal confirmation whose OK carries code 2. Before either dialog opens, the item stores itself
 * as the owner's pendingItem so the callback knows which row to change.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.EditFieldDialog;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;

final class MandateItem extends InflatingItem implements View.OnClickListener {

    final AuthorizedPersonsFragment owner;

    final Mandate mandate;

    /**
     * Chooses the highlighted background in the holder; the two-argument constructor sets it to
     * true.
     */
    final boolean showActions;

    public MandateItem(AuthorizedPersonsFragment owner, Mandate mandate) {
        this(owner, mandate, true);
    }

    public MandateItem(AuthorizedPersonsFragment owner, Mandate mandate, boolean showActions) {
        this.owner = owner;
        this.mandate = mandate;
        this.showActions = showActions;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_item_mandate;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new MandateItemHolder(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_list_item_action:
            // Set before the dialog opens, so the rename callback can find this row.
            owner.pendingItem = this;
            // This tag matches the one the activity gives the list fragment.
            EditFieldDialog.show(owner.getFragmentManager(), owner.getString(R.string.authorized_persons_edit_mandate_title),
                    null, owner.getString(R.string.action_ok), 3,
                    null, -1, "AuthorizedPersonsFragment", this.mandate.name);
            break;
            case R.id.button_list_item_secondary_action:
            owner.pendingItem = this;
            String title = owner.getString(R.string.mandate_cancel_confirmation_title);
            String messageName = owner.getString(R.string.mandate_cancel_confirmation_message);
            String name = this.mandate.name;
            String dat = owner.getString(R.string.authorized_persons_valid_from, mandate.account);
            // The text is the prompt, a blank line, the name, a line break, then the validity
            // text. For a 5-char prompt, a 4-char name and 6-char validity text, the name spans
            // 7..11 and the validity text 12..18 in an 18-char string.
            SpannableString message = new SpannableString(messageName + "\n\n" + name + "\n" + dat);
            final int messageNameLength = messageName.length();
            int nameLength = name.length();
            int datLength = dat.length();

            // The +2 skips the two line breaks after the prompt; the name gets the medium size.
            message.setSpan(new AbsoluteSizeSpan(owner.getResources().getDimensionPixelSize(R.dimen.text_size_medium)),
                    messageNameLength + 2, messageNameLength + nameLength + 2, 0);
            // The +3 also skips the line break after the name; the validity text gets the big
            // size.
            message.setSpan(new AbsoluteSizeSpan(owner.getResources().getDimensionPixelSize(R.dimen.text_size_big)),
                    messageNameLength + nameLength + 3, messageNameLength + datLength + nameLength + 3, 0);

            // OK carries 2, the code the fragment treats as a confirmed removal; cancel carries 1.
            MessageChoiceDialog.show(owner.getFragmentManager(), title, message,
                    owner.getString(R.string.action_ok), 2,
                    owner.getString(R.string.action_cancel), 1,
                    owner.getTag());
            break;
        }
    }
}
