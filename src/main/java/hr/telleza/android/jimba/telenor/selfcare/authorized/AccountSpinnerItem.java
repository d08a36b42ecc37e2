/*
 * Wraps one account as a spinner row for the authorization form, which builds one item per session
 * account. Each row shows only the account number, in a recycled view or a newly inflated list
 * item view.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class AccountSpinnerItem implements ListItem {
   AccountTN account;

   public AccountSpinnerItem(AccountTN account) {
      this.account = account;
   }

   /**
    * Reuses the recycled view when one is given. The cast assumes the inflated layout's root is a
    * TextView, so a change to that layout would break here.
    */
   @Override
   public final View bindView(Context context, View convertView, ViewGroup parent) {
      if(convertView == null) {
         convertView = LayoutInflater.from(context).inflate(R.layout.view_list_item_normal, parent, false);
      }

      TextView textView = (TextView)convertView;
      textView.setText(this.account.getAccountNumber());
      return convertView;
   }

   @Override
   public final boolean isEnabled() {
      return true;
   }
}
