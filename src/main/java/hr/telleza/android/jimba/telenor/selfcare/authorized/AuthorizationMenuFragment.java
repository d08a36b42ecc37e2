/*
 * First step of the authorization flow: a menu with back and next buttons and a clickable link
 * line. Next pops this screen's back-stack entry and then opens the authorization form. The link
 * opens a website through a web intent.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.BaseFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

public final class AuthorizationMenuFragment extends BaseFragment implements View.OnClickListener {
   @Override
   protected final void bindViews(View root) {
      TextView linkView = (TextView)root.findViewById(R.id.linkView);
      // This fragment is passed to the span helper and set as the view's click listener, so taps
      // on the view reach onClick, where the default branch checks for linkView.
      linkView.setText(FormatHelper.createClickableSpan(this.getString(R.string.NewAuthorizationFragment), this));
      linkView.setOnClickListener(this);
      root.findViewById(R.id.backButton).setOnClickListener(this);
      root.findViewById(R.id.nextButton).setOnClickListener(this);
   }

   @Override
   public final int getStepNumber() {
      return 1;
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.fragment_authorization_menu;
   }

   @Override
   public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.backButton:
         this.getFragmentManager().popBackStack();
         break;
      case R.id.nextButton:
         // Popping first removes the menu before the form is opened.
         this.getFragmentManager().popBackStack();
         this.navigateTo(new AuthorizationFormFragment(), "NewAuthorizationFragment");
         break;
      default:
         if(view.getId() == R.id.linkView) {
            this.startActivity(TelenorUtils.createWebIntent("www.mobile-operator.example"));
         }

      }
   }
}
