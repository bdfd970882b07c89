/*
 * Connects PaymentSuccessfulActivity's annotated view fields and its onViewClicked handler to
 * views found by id, and removes those links again. The constructor looks up each required view
 * under the source view and assigns it to the target's field. For the back, home and order ids, it
 * also installs a debounced click listener that forwards to onViewClicked. unbind clears the
 * fields and the listeners, and it can run only once.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class PaymentSuccessfulActivity_ViewBinding implements Unbinder {
  private PaymentSuccessfulActivity target;

  /**
   * These three view references are kept only so unbind can remove the click listeners it set.
   */
  private View ivBackView;

  private View tvToHomeView;

  private View tvToOrderView;

  /**
   * Searches from the window's decor view, so the activity's content layout must be set before
   * this runs.
   */
  public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessfulActivity_ViewBinding(final PaymentSuccessfulActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout. The description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another accepted
    // one, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_home, "field 'tvToHome' and method 'onViewClicked'");
    target.tvToHome = Utils.castView(view, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    tvToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_order, "field 'tvToOrder' and method 'onViewClicked'");
    target.tvToOrder = Utils.castView(view, R.id.tv_to_order, "field 'tvToOrder'", TextView.class);
    tvToOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessfulActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ivStatus = null;
    target.tvAmount = null;
    target.payStatus = null;
    target.tvToHome = null;
    target.tvToOrder = null;

    // Removing the listeners stops the views from holding anonymous classes that keep a reference
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToHomeView.setOnClickListener(null);
    tvToHomeView = null;
    tvToOrderView.setOnClickListener(null);
    tvToOrderView = null;
  }
}
