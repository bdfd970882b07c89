/*
 * Presents a bottom sheet where the user picks one SKU of a goods item and confirms it. The
 * constructor inflates the layout and wires the close icon, the picture preview, the SKU list
 * listener and the submit button. setData then supplies the goods, the callback and an optional
 * preselected SKU, and loads the list. The listeners read goodsDetailBean and priceFormat, which
 * only setData assigns. Selection events from scrollSkuList keep selectedSku, logoUrl, the stock
 * line, the price, the name and the submit button state in step. Submit hands the selected SKU and
 * a quantity of 1 to Callback.onAdded and closes the dialog.
 */
package com.tz.galaxy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.base.core.EmptyUtils;
import com.base.core.net.RxManager;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.data.GoodsDetailBean;
import com.tz.galaxy.data.SkuAttribute;
import com.tz.galaxy.data.SkuListBean;
import com.tz.galaxy.databinding.DialogGoodsSkuBinding;
import com.tz.galaxy.utils.NumberUtils;
import com.tz.galaxy.widget.skuDialog.OnSkuListener;

import java.util.ArrayList;

import pictureviewer.ImagePagerActivity;
import pictureviewer.PictureConfig;

public class GoodsSkuDialog extends Dialog {
    private DialogGoodsSkuBinding binding;
    private GoodsDetailBean goodsDetailBean;
    /**
     * The SKU the user currently has chosen, which submit reads; onUnselected sets it back to
     * null.
     */
    private SkuListBean selectedSku;
    private Callback callback;
    /**
     * Format string loaded from R.string.comm_price_format in setData; setPriceUI passes the
     * formatted number through it and prefixes ¥.
     */
    private String priceFormat;
    /**
     * Chooses the submit label: 0 gives 加入购物车 (add to cart), -1 gives 确定 (confirm), any other
     * value gives 立即购买 (buy now).
     */
    private int type;
    /**
     * URL of the picture currently shown in ivSkuLogo; while it is empty, tapping the picture does
     * nothing.
     */
    String logoUrl = "";
    private Context context;

    /**
     * Builds the whole view in initView right away, so type must be assigned before that call
     * because initView picks the button label from it.
     */
    public GoodsSkuDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        initView();
    }

    /**
     * Uses the CommonBottomDialogStyle theme.
     */
    public GoodsSkuDialog(Context context, int type) {
        this(context, R.style.CommonBottomDialogStyle,type);
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_goods_sku, null, false);
        setContentView(binding.getRoot());
        binding.ibSkuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹框
                dismiss();
            }
        });
        // Initial label; the selection listeners below repeat this same mapping whenever they
        // restore the label after a sold-out state.
        if(type==0){
            binding.btnSubmit.setText("加入购物车");
        }else if(type==-1){
            binding.btnSubmit.setText("确定");
        }else{
            binding.btnSubmit.setText("立即购买");
        }
        binding.ivSkuLogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The preview opens logoUrl, the picture shown: the selected SKU's own, or the
                // goods picture when no SKU is selected or the SKU has none.
                if (StringUtils.isEmpty(logoUrl)) {
                    return;
                }
                // The preview gets a one-item list, opened at index 0 with numbering and download
                // turned off.
                ArrayList<String> imgs = new ArrayList<>();

                imgs.add(logoUrl);
                PictureConfig pictureConfig = new PictureConfig.Builder()
                        .setListData(imgs)
                        .setPosition(0)//图片位置下标
                        .setDownloadPath("pictureviewer")//下载地址
                        .setIsShowNumber(false)//是否显示number
                        .needDownload(false)//是否需要下载
                        .setPlacrHolder(R.drawable.ic_default_img)//默认图片
                        .build();
                ImagePagerActivity.startActivity(context, pictureConfig);
            }
        });
        // Each event rewrites the shared state: onUnselected drops back to the goods-level view,
        // and onSkuSelected switches to the passed SKU.
        binding.scrollSkuList.setListener(new OnSkuListener() {

            @Override
            public void onSelect(SkuAttribute attribute) {
                MyLogUtils.i("-----------------------onSelect");
                binding.scrollSkuList.getFirstUnelectedAttributeName();
            }

            @Override
            public void onUnselected(SkuAttribute attribute) {
                MyLogUtils.i("-----------------------onUnselected");
                // With no SKU chosen, the dialog shows the goods-level view: stock summed over all
                // SKUs, the goods picture, the base price and the product name.
                selectedSku = null;
                // Example: SKU stocks of 2, 0 and 5 give 库存：7.
                int totalStocks = 0;
                for (SkuListBean skuListBean : goodsDetailBean.getSkuList()) {
                    totalStocks += skuListBean.getStocks();
                }
                binding.diaCountTx.setText("库存：" + totalStocks);

                GlideUtil.loadImagePlace(context, goodsDetailBean.getPic(), binding.ivSkuLogo);
                logoUrl = goodsDetailBean.getPic();
                setPriceUI(null);
                binding.speNameTx.setText(goodsDetailBean.getProdName());
                // Submit stays disabled without a SKU; only the label tells whether anything is
                // left, showing 已抢完 (sold out) when the total is 0.
                binding.btnSubmit.setEnabled(false);
                if (totalStocks > 0) {
                    if(type==0){
                        binding.btnSubmit.setText("加入购物车");
                    }else if(type==-1){
                        binding.btnSubmit.setText("确定");
                    }else{
                        binding.btnSubmit.setText("立即购买");
                    }

                } else {
                    binding.btnSubmit.setText("已抢完");
                }
            }

            @Override
            public void onSkuSelected(SkuListBean skuListBean) {
                MyLogUtils.i("-----------------------onSkuSelected");
                // The passed SKU becomes the one submit will use, and its own stock, picture,
                // price and name replace the goods-level values.
                selectedSku = skuListBean;
                binding.diaCountTx.setText("库存：" + selectedSku.getStocks());
                // Display and preview fall back to the goods picture when the SKU has none.
                logoUrl = EmptyUtils.isEmpty(selectedSku.getPic()) ? goodsDetailBean.getPic() : selectedSku.getPic();
                GlideUtil.loadImagePlace(context, EmptyUtils.isEmpty(selectedSku.getPic()) ? goodsDetailBean.getPic() : selectedSku.getPic(), binding.ivSkuLogo);
                setPriceUI(selectedSku);
                // A SKU with 0 stock disables submit and shows 已抢完; any other count re-enables it
                // and restores the label chosen by type.
                if (selectedSku.getStocks() == 0) {
                    binding.btnSubmit.setText("已抢完");
                    binding.btnSubmit.setEnabled(false);
                } else {
                    if(type==0){
                        binding.btnSubmit.setText("加入购物车");
                    }else if(type==-1){
                        binding.btnSubmit.setText("确定");
                    }else{
                        binding.btnSubmit.setText("立即购买");
                    }
                    binding.btnSubmit.setEnabled(true);
                }

                //规格
                binding.speNameTx.setText(skuListBean.getSkuName());
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity is fixed at 1, so the check passes only when the SKU has at least 1 in
                // stock. For example, stocks of 3 call onAdded(sku, 1) and close the dialog, while
                // stocks of 0 show the sold-out toast and keep it open.
                int shopCarNum = 1;
                if (shopCarNum <= selectedSku.getStocks()) {
                    //进行 添加购物车
                    callback.onAdded(selectedSku, shopCarNum);
                    dismiss();
                }else {
                    Toast.makeText(getContext(),"该商品已售罄",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Overrides the submit label; the next selection event sets it again from type or stock.
     */
    public void setBtnTxt(String btnTxt){
        binding.btnSubmit.setText(btnTxt);
    }
    /**
     * Stores the goods and the callback and loads priceFormat before calling updateSkuData, which
     * needs both goodsDetailBean and priceFormat through setPriceUI.
     */
    public void setData(GoodsDetailBean goodsDetailBean,SkuListBean selectedSku, int shopCarNum, Callback callback, RxManager rxManager) {
        this.goodsDetailBean = goodsDetailBean;
        this.callback = callback;
        priceFormat = context.getString(R.string.comm_price_format);

        updateSkuData(selectedSku);
    }

    /**
     * Fills the SKU list, then either marks the given SKU as selected and shows its details, or
     * shows the goods-level totals when none is given.
     */
    private void updateSkuData(SkuListBean selectedSku) {
        // The list must hold the SKUs before setSelectedSku can mark one of them.
        binding.scrollSkuList.setSkuList(goodsDetailBean.getSkuList());
        if (selectedSku != null) {
            this.selectedSku = selectedSku;
            binding.scrollSkuList.setSelectedSku(this.selectedSku);
            GlideUtil.loadImagePlace(context, EmptyUtils.isEmpty(this.selectedSku.getPic()) ? goodsDetailBean.getPic() : this.selectedSku.getPic(), binding.ivSkuLogo);
            logoUrl = EmptyUtils.isEmpty(this.selectedSku.getPic()) ? goodsDetailBean.getPic() : this.selectedSku.getPic();
            // Enabled only for a stock above 0; the label is left as it was.
            binding.btnSubmit.setEnabled(this.selectedSku.getStocks() > 0);
            binding.diaCountTx.setText("库存：" + this.selectedSku.getStocks());
            //规格
            binding.speNameTx.setText(selectedSku.getSkuName());
        } else {
            GlideUtil.loadImagePlace(context,goodsDetailBean.getPic(), binding.ivSkuLogo);
            logoUrl = goodsDetailBean.getPic();
            binding.btnSubmit.setEnabled(false);
            // Total stock across all SKUs. With 0, the list's selection states are cleared and the
            // button reads 已抢完; otherwise the label set by type stays.
            int totalStocks = 0;
            for (SkuListBean skuListBean : goodsDetailBean.getSkuList()) {
                totalStocks += skuListBean.getStocks();
            }
            if (totalStocks == 0) {
                binding.scrollSkuList.clearAllLayoutStatus();
                binding.btnSubmit.setText("已抢完");
            }
            binding.diaCountTx.setText("库存：" + totalStocks);
            //规格
            binding.speNameTx.setText(goodsDetailBean.getProdName());
        }
        // The price follows the field selectedSku: the SKU price when one is held, the goods price
        // otherwise.
        setPriceUI(this.selectedSku);
    }

    /**
     * A null argument selects the goods base price; either way the number is formatted, passed
     * through priceFormat and prefixed with ¥.
     */
    private void setPriceUI(SkuListBean selectedSku) {
        if (selectedSku == null) {
            binding.tvPrice.setText("¥" + String.format(priceFormat, NumberUtils.formatNumber(goodsDetailBean.getPrice())));
        } else {
            binding.tvPrice.setText("¥" + String.format(priceFormat, NumberUtils.formatNumber(selectedSku.getPrice())));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once the window exists: it anchors the window to the bottom at full width and
        // content height, and zeroes the decor padding so the sheet reaches the screen edges.
        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens.
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM); //位置底部
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Receives the chosen SKU and the quantity when submit passes its stock check; it is set
     * through setData.
     */
    public interface Callback {
        void onAdded(SkuListBean skuListBean, int purchaseNum);
    }
}
