/*
 * Third step, shown either with arguments from the authorization form or with none. Without
 * arguments it shows the replacement header, and Next simply pops back. With arguments, Next
 * passes the same bundle on to AuthorizationRequestFragment.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.BaseFragment;

public final class AuthorizationIntroFragment extends BaseFragment implements View.OnClickListener {
   private Bundle arguments;

   @Override
   protected final void bindViews(View root) {
      // Arguments are cached here because onClick chooses the Next action from them.
      this.arguments = this.getArguments();
      if(this.arguments == null) {
         TextView infoView = (TextView)root.findViewById(R.id.infoView);
         infoView.setText(R.string.replacementHeader);
      }

      root.findViewById(R.id.backButton).setOnClickListener(this);
      root.findViewById(R.id.nextButton).setOnClickListener(this);
   }

   @Override
   public final int getStepNumber() {
      return 3;
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.fragment_authorization_intro;
   }

   @Override
   public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.backButton:
         this.getFragmentManager().popBackStack();
         break;
      case R.id.nextButton:
         if(this.arguments == null) {
            this.getFragmentManager().popBackStack();
         } else {
            AuthorizationRequestFragment requestFragment = new AuthorizationRequestFragment();
            requestFragment.setArguments(this.arguments);
            this.navigateTo(requestFragment, "AuthorizationRequestFragment");
         }
      default:
      }
   }
}
