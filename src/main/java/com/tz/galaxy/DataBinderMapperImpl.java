/*
 * Maps this module's two data-bound layouts to their generated binding classes. A layout resource
 * id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag is then checked against the expected tag string before the binding is built.
 * getLayoutId goes the other way, from tag to resource id, and collectDependencies names the
 * mappers of other modules.
 */
package com.tz.galaxy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tz.galaxy.databinding.ActivityBalanceWithdrawBindingImpl;
import com.tz.galaxy.databinding.DialogGoodsSkuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBALANCEWITHDRAW = 1;

  private static final int LAYOUT_DIALOGGOODSSKU = 2;

  /**
   * Filled once in the static block; SparseIntArray.get returns 0 for an unknown key, which the >
   * 0 checks below treat as not one of this module's layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_withdraw, LAYOUT_ACTIVITYBALANCEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goods_sku, LAYOUT_DIALOGGOODSSKU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.dialog_goods_sku maps to 2, so the view's tag must equal
    // "layout/dialog_goods_sku_0", or an IllegalArgumentException is thrown.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBALANCEWITHDRAW: {
          if ("layout/activity_balance_withdraw_0".equals(tag)) {
            return new ActivityBalanceWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOODSSKU: {
          if ("layout/dialog_goods_sku_0".equals(tag)) {
            return new DialogGoodsSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_goods_sku is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; for any layout id this method ends by returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both yield 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, the only key in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two mappers from other modules, so their layouts and ids can be resolved as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kotlin.core.fastbase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_balance_withdraw_0", com.tz.galaxy.R.layout.activity_balance_withdraw);
      sKeys.put("layout/dialog_goods_sku_0", com.tz.galaxy.R.layout.dialog_goods_sku);
    }
  }
}
