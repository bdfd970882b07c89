/*
 * Gives typed, final references to the views of the activity_balance_withdraw layout and the
 * static entry points that produce them. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so every instance is a subclass, such as ActivityBalanceWithdrawBindingImpl, which
 * supplies each view to the protected constructor.
 */
package com.tz.galaxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.galaxy.R;

public abstract class ActivityBalanceWithdrawBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so a reference never changes for the
   * life of the binding.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivPayIcon;

  /**
   * lineAliPay and lineBank are typed as plain View, so only View methods are available on them.
   */
  @NonNull
  public final View lineAliPay;

  @NonNull
  public final View lineBank;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAliPay;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTxt;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawTips;

  @NonNull
  public final TextView tvWithdrawTipsTxt;

  @NonNull
  public final TextView tvWithdrawTxt;

  @NonNull
  public final RelativeLayout viewCustomAmount;

  @NonNull
  public final LinearLayout viewInfo;

  /**
   * Subclasses must pass views in exactly this parameter order. Many share a type (thirteen
   * TextViews), so swapping two of them still compiles and silently wires the wrong view to a
   * field.
   */
  protected ActivityBalanceWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, EditText etCustomAmount, ImageView icReturn, ImageView ivBgTop,
      ImageView ivPayIcon, View lineAliPay, View lineBank, RecyclerView recyclerView, TextView tv1,
      TextView tvAliPay, TextView tvBalance, TextView tvBalanceTxt, TextView tvBank,
      TextView tvConfirm, TextView tvName, TextView tvNumber, TextView tvTip, TextView tvTitle,
      TextView tvWithdrawTips, TextView tvWithdrawTipsTxt, TextView tvWithdrawTxt,
      RelativeLayout viewCustomAmount, LinearLayout viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.etCustomAmount = etCustomAmount;
    this.icReturn = icReturn;
    this.ivBgTop = ivBgTop;
    this.ivPayIcon = ivPayIcon;
    this.lineAliPay = lineAliPay;
    this.lineBank = lineBank;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tvAliPay = tvAliPay;
    this.tvBalance = tvBalance;
    this.tvBalanceTxt = tvBalanceTxt;
    this.tvBank = tvBank;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWithdrawTips = tvWithdrawTips;
    this.tvWithdrawTipsTxt = tvWithdrawTipsTxt;
    this.tvWithdrawTxt = tvWithdrawTxt;
    this.viewCustomAmount = viewCustomAmount;
    this.viewInfo = viewInfo;
  }

  /**
   * Uses no parent and does not attach, so the caller must add the returned root to a hierarchy or
   * set it as content.
   */
  @NonNull
  public static ActivityBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With parent null, no container supplies layout params for the root, so the layout's root-level
   * layout attributes are not applied when it is inflated.
   */
  @NonNull
  @Deprecated
  public static ActivityBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityBalanceWithdrawBinding>inflateInternal(inflater, R.layout.activity_balance_withdraw, null, false, component);
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * params.
   */
  @NonNull
  public static ActivityBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ActivityBalanceWithdrawBinding>inflateInternal(inflater, R.layout.activity_balance_withdraw, parent, attachToParent, component);
  }

  /**
   * Binds to a view already inflated from activity_balance_withdraw, using the default component.
   */
  public static ActivityBalanceWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBalanceWithdrawBinding bind(@NonNull View view, Object component) {
    // The layout id ties the lookup to activity_balance_withdraw, and the generic result is cast
    // to this type.
    return (ActivityBalanceWithdrawBinding)bind(component, view, R.layout.activity_balance_withdraw);
  }
}
