/*
 * Connects TransmitActivity's annotated fields and click handler to its views. The constructor
 * looks each id up under a root view, assigns the matching field and, for the four clickable
 * views, keeps the view and installs a listener that forwards to onClick. unbind reverses this
 * once: it clears the target, its fields and the listeners, and a second call throws.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class TransmitActivity_ViewBinding implements Unbinder {
  private TransmitActivity target;

  private View trabsmitNoView;

  private View trabsmitYesView;

  private View trabsmitEdView;

  private View publishAddTopicLayView;

  public TransmitActivity_ViewBinding(TransmitActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TransmitActivity_ViewBinding(final TransmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.trabsmit_no, "field 'trabsmitNo' and method 'onClick'");
    target.trabsmitNo = Utils.castView(view, R.id.trabsmit_no, "field 'trabsmitNo'", TextView.class);
    // Kept so unbind can detach the listener later.
    trabsmitNoView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, then hands the click to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trabsmit_yes, "field 'trabsmitYes' and method 'onClick'");
    target.trabsmitYes = Utils.castView(view, R.id.trabsmit_yes, "field 'trabsmitYes'", TextView.class);
    trabsmitYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field gets a click listener too, although onClickBody has no case for it.
    view = Utils.findRequiredView(source, R.id.trabsmit_ed, "field 'trabsmitEd' and method 'onClick'");
    target.trabsmitEd = Utils.castView(view, R.id.trabsmit_ed, "field 'trabsmitEd'", EditText.class);
    trabsmitEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.trabsmitImage = Utils.findRequiredViewAsType(source, R.id.trabsmit_image, "field 'trabsmitImage'", ImageView.class);
    target.trabsmitSign = Utils.findRequiredViewAsType(source, R.id.trabsmit_sign, "field 'trabsmitSign'", TextView.class);
    target.trabsmitSignName = Utils.findRequiredViewAsType(source, R.id.trabsmit_sign_name, "field 'trabsmitSignName'", TextView.class);
    target.transmitLl = Utils.findRequiredViewAsType(source, R.id.transmit_ll, "field 'transmitLl'", RelativeLayout.class);
    target.publishAddTopicIcon = Utils.findRequiredViewAsType(source, R.id.publish_add_topic_icon, "field 'publishAddTopicIcon'", ImageView.class);
    target.publishAddTopic = Utils.findRequiredViewAsType(source, R.id.publish_add_topic, "field 'publishAddTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish_add_topic_lay, "field 'publishAddTopicLay' and method 'onClick'");
    target.publishAddTopicLay = Utils.castView(view, R.id.publish_add_topic_lay, "field 'publishAddTopicLay'", RelativeLayout.class);
    publishAddTopicLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addTopicFlow = Utils.findRequiredViewAsType(source, R.id.add_topic_flow, "field 'addTopicFlow'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    TransmitActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops its references to the bound views.
    target.trabsmitNo = null;
    target.trabsmitYes = null;
    target.trabsmitEd = null;
    target.trabsmitImage = null;
    target.trabsmitSign = null;
    target.trabsmitSignName = null;
    target.transmitLl = null;
    target.publishAddTopicIcon = null;
    target.publishAddTopic = null;
    target.publishAddTopicLay = null;
    target.addTopicFlow = null;

    // Listeners are removed from the saved views first, then the saved references are cleared.
    trabsmitNoView.setOnClickListener(null);
    trabsmitNoView = null;
    trabsmitYesView.setOnClickListener(null);
    trabsmitYesView = null;
    trabsmitEdView.setOnClickListener(null);
    trabsmitEdView = null;
    publishAddTopicLayView.setOnClickListener(null);
    publishAddTopicLayView = null;
  }
}
