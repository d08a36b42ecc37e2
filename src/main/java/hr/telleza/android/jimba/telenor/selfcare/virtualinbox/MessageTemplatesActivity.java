/*
 * Shows a fixed list of message templates, built in code each time the views are set up, and hands
 * taps on the list to a TemplatePickListener. The activity belongs to the self-care menu section
 * and keeps no state to reset.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.os.Bundle;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.model.MessageTemplate;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class MessageTemplatesActivity extends TelenorMenuActivity  {

  @Override
  protected final void initViews(Bundle bundle) {
    this.setTitle(R.string.virtual_inbox_message_templates_title);
    // Five items are added in this order. Their leading numbers run 1, 1, 2, 3, 3, and the title
    // and body text are the same for every item.
    ItemAdapter itemAdapter = new ItemAdapter(this);
    itemAdapter.addItem(
        new MessageTemplateItem(this, new MessageTemplate(1, "You have new service request", "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas elementum augue et mi pulvinar, non faucibus mauris iaculis.")));
    itemAdapter.addItem(
        new MessageTemplateItem(this, new MessageTemplate(1, "You have new service request", "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas elementum augue et mi pulvinar, non faucibus mauris iaculis.")));
    itemAdapter.addItem(
        new MessageTemplateItem(this, new MessageTemplate(2, "You have new service request", "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas elementum augue et mi pulvinar, non faucibus mauris iaculis.")));
    itemAdapter.addItem(
        new MessageTemplateItem(this, new MessageTemplate(3, "You have new service request", "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas elementum augue et mi pulvinar, non faucibus mauris iaculis.")));
    itemAdapter.addItem(
        new MessageTemplateItem(this, new MessageTemplate(3, "You have new service request", "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas elementum augue et mi pulvinar, non faucibus mauris iaculis.")));
    ((ListView) this.findViewById(R.id.message_templates_list)).setAdapter(itemAdapter);
    // The same list view is looked up again only to attach the click listener; its adapter is
    // already set one line above.
    ListView msgList = (ListView) findViewById(R.id.message_templates_list);
    msgList.setOnItemClickListener(new TemplatePickListener(this));
    TelenorUtils.applyWindowInsets(this.findViewById(R.id.bottom_offset), this);

  }
  @Override
  protected final int getLayoutId() {
    return R.layout.activity_message_templates;
  }

  /**
   * Left empty because the list holds no user input and is rebuilt from the same items each time.
   */
  @Override
  protected final void onReset() {
  }
  @Override
  protected final MenuSection getCurrentSection() {
    return MenuSection.SELFCARE;
  }

}
