/*
 * Gives typed, final references to the views of the dialog_goods_sku layout, plus static inflate
 * and bind entry points. Besides Android widgets, it holds a RoundedImageView and a
 * SkuSelectScrollView. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.dialog_goods_sku. The bind overloads cast the generic bind result for a view that is
 * already inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * class is abstract, so instances come from a subclass that supplies every view to the protected
 * constructor.
 */
package com.tz.galaxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.widget.skuDialog.SkuSelectScrollView;

public abstract class DialogGoodsSkuBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned once in the constructor, so the same view objects are returned
   * for the binding's whole life.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView diaCountTx;

  /**
   * ibSkuClose is typed RelativeLayout, so code using it gets only RelativeLayout and View
   * methods.
   */
  @NonNull
  public final RelativeLayout ibSkuClose;

  @NonNull
  public final ImageView imgPassCard;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final RoundedImageView ivSkuLogo;

  @NonNull
  public final LinearLayout llMendian;

  @NonNull
  public final RecyclerView rcyMendian;

  @NonNull
  public final SkuSelectScrollView scrollSkuList;

  @NonNull
  public final ImageView speCloseImg;

  @NonNull
  public final LinearLayout speHeadLl;

  @NonNull
  public final LinearLayout speNameLl;

  @NonNull
  public final TextView speNameTx;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvPassCard;

  @NonNull
  public final TextView tvPrice;

  /**
   * Subclasses must pass views in exactly this order. Five TextViews, three ImageViews and three
   * LinearLayouts share types, so a swap among them compiles and silently wires the wrong view.
   */
  protected DialogGoodsSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextView diaCountTx, RelativeLayout ibSkuClose, ImageView imgPassCard,
      ImageView imgPrice, RoundedImageView ivSkuLogo, LinearLayout llMendian,
      RecyclerView rcyMendian, SkuSelectScrollView scrollSkuList, ImageView speCloseImg,
      LinearLayout speHeadLl, LinearLayout speNameLl, TextView speNameTx, TextView tvAdd,
      TextView tvPassCard, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.diaCountTx = diaCountTx;
    this.ibSkuClose = ibSkuClose;
    this.imgPassCard = imgPassCard;
    this.imgPrice = imgPrice;
    this.ivSkuLogo = ivSkuLogo;
    this.llMendian = llMendian;
    this.rcyMendian = rcyMendian;
    this.scrollSkuList = scrollSkuList;
    this.speCloseImg = speCloseImg;
    this.speHeadLl = speHeadLl;
    this.speNameLl = speNameLl;
    this.speNameTx = speNameTx;
    this.tvAdd = tvAdd;
    this.tvPassCard = tvPassCard;
    this.tvPrice = tvPrice;
  }

  /**
   * Uses no parent and does not attach, so the caller must place the returned root into a
   * hierarchy.
   */
  @NonNull
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogGoodsSkuBinding>inflateInternal(inflater, R.layout.dialog_goods_sku, null, false, component);
  }

  /**
   * With attachToParent false, parent only supplies layout params; true also adds the root to
   * parent.
   */
  @NonNull
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<DialogGoodsSkuBinding>inflateInternal(inflater, R.layout.dialog_goods_sku, parent, attachToParent, component);
  }

  /**
   * Binds a view already inflated from dialog_goods_sku, using the default component.
   */
  public static DialogGoodsSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoodsSkuBinding bind(@NonNull View view, Object component) {
    return (DialogGoodsSkuBinding)bind(component, view, R.layout.dialog_goods_sku);
  }
}
