/*
 * Builds the concrete binding for activity_balance_withdraw by finding each view in the inflated
 * tree, passing it to the parent constructor, and then tracking a dirty flag for rebinding. A
 * static table gives each view id a slot in the array that mapBindings fills. The private
 * constructor reads those slots in the parent's parameter order. No variables or observed fields
 * are held, so executeBindings only clears the flag. The rebind cycle still runs once after
 * construction, because the constructor calls invalidateAll.
 */
package com.tz.galaxy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tz.galaxy.R;

public class ActivityBalanceWithdrawBindingImpl extends ActivityBalanceWithdrawBinding  {

    /**
     * sIncludes is null, so no included layouts are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id its slot in the bindings array; slot 0 is kept for the root, so
        // the ids take slots 1 to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_return, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_bg_top, 3);
        sViewsWithIds.put(R.id.tv_balance_txt, 4);
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.tv_withdraw_txt, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.view_custom_amount, 9);
        sViewsWithIds.put(R.id.tv_1, 10);
        sViewsWithIds.put(R.id.et_custom_amount, 11);
        sViewsWithIds.put(R.id.tv_ali_pay, 12);
        sViewsWithIds.put(R.id.tv_bank, 13);
        sViewsWithIds.put(R.id.line_ali_pay, 14);
        sViewsWithIds.put(R.id.line_bank, 15);
        sViewsWithIds.put(R.id.barrier, 16);
        sViewsWithIds.put(R.id.view_info, 17);
        sViewsWithIds.put(R.id.iv_pay_icon, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.tv_number, 20);
        sViewsWithIds.put(R.id.tv_withdraw_tips_txt, 21);
        sViewsWithIds.put(R.id.tv_withdraw_tips, 22);
        sViewsWithIds.put(R.id.tv_confirm, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBalanceWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the root at index 0 plus 23 mapped ids. Adding a view needs a new
        // slot number, a larger size and a matching index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the table above and with the parent's parameter order. For
        // example, R.id.tv_confirm was put at 23, so bindings[23] is cast to TextView and arrives
        // as tvConfirm. A wrong index throws ClassCastException when types differ, or silently
        // misassigns when both are TextViews.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            );
        // The root LinearLayout comes from slot 0. Its plain tag is cleared, and then setRootTag
        // attaches this binding to the root so the binding can later be found from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags goes from all ones to 0x1, and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read or write of mDirtyFlags locks on this object, so a call from another thread
        // and the pending rebind see one consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags. For example, it stays
            // true at 0x1 after invalidateAll and becomes false once the bindings run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the argument is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no fields to observe, and false
        // reports that no change needs a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running the bindings only clears the flags,
        // which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
