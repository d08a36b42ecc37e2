/*
 * Binds a BeneficiaryListItem to its row view. initView looks up the avatar, name and account
 * views once, and bindItem then fills them, so initView has to run first.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.CircularImageView;

public final class BeneficiaryViewHolder implements ItemViewHolder
{
    private CircularImageView avatarView;
    private TextView          nameView;
    private TextView          accountView;
    final BeneficiaryListItem item;

    public BeneficiaryViewHolder(BeneficiaryListItem listItem)
    {
        item = listItem;
    }

    @Override
    public final void initView(View view)
    {
        avatarView = (CircularImageView) view.findViewById(R.id.avatar);
        nameView = (TextView) view.findViewById(R.id.beneficiaryName);
        accountView = (TextView) view.findViewById(R.id.beneficiaryAccount);
    }

    @Override
    public final void bindItem(InflatingItem boundItem)
    {
        // Reads from the item passed in, not from the item field given to the constructor.
        BeneficiaryListItem beneficiaryItem = (BeneficiaryListItem)boundItem;
        String picture = beneficiaryItem.beneficiary.getPicture();
        // A non-empty picture path is loaded as a bitmap scaled to the contact circle size.
        // Otherwise the default avatar is set, which also replaces any image an earlier bind left
        // in the view.
        if (picture != null && picture.length() != 0)
        {
            avatarView.setImageBitmap(TelenorUtils.loadScaledBitmap(picture,
                    avatarView.getResources().getDimensionPixelSize(R.dimen.contact_circle_size)));
        }
        else
        {
            avatarView.setImageResource(R.drawable.avatar);
        }
        nameView.setText(beneficiaryItem.beneficiary.getName());
        // A beneficiary without an account shows an empty account line.
        accountView.setText(beneficiaryItem.accountNumber != null ? beneficiaryItem.accountNumber : "");
    }
}
